/*
 * Shows the signed-in user's profile in an editable form and writes the edits back to Parse.
 * onCreate builds the form, fills the business-type spinner and starts loadProfileFromParse, which
 * fetches the user and copies each stored column into its view before the hidden form is shown.
 * The submit button calls saveNewDataToParse, which fetches the same record again, checks the
 * required fields and puts every view's value back under the same keys before saving. The
 * spinner's listener keeps nextType in step with the chosen label, and the save reads it from
 * there. Load and save share the progressDialog field, and each callback dismisses it.
 */
package com.solsalio.realestate.auth_ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.utils.Cities;
import com.solsalio.realestate.utils.REConstants;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

public class UserRegenActivty extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Form fields, one per stored profile column; onCreate binds them all before either Parse
     * callback can read or write them.
     */
    EditText name, email, company, phn1, phn2;
    AutoCompleteTextView city1, city2, city3, city4, city5, city6;
    TextView primaryPhn;
    CheckBox buySell, rent, comm, resd;
    Button submit;
    /**
     * One suggestion adapter over Cities.allCities, shared by all six city fields.
     */
    ArrayAdapter<String> cityAd;
    Spinner type;
    ProgressDialog progressDialog;
    /**
     * Backs the business-type spinner; loadProfileFromParse also uses it to turn a stored Type
     * string back into a spinner position.
     */
    ArrayAdapter<String> userBuisTypeAdapter;
    ScrollView myAC;
    RelativeLayout myACRex;
    /**
     * Label of the spinner's current selection, written only by onItemSelected and read by
     * saveNewDataToParse as the Type value.
     */
    String nextType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_regen_activty);
        cityAd = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, Cities.allCities);
        // Reports the screen opening through Utils, tagging it with the current user's object ID
        // and username joined by an underscore.
        Utils.pushOpenScreenEvent(this, "OTP Screen 2", ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());

        //form layout
        name = (EditText) findViewById(R.id.nameFieldsign);
        email = (EditText) findViewById(R.id.emailFieldsign);
        company = (EditText) findViewById(R.id.companyNameFieldsign);
        phn1 = (EditText) findViewById(R.id.otherPhoneDet1);
        phn2 = (EditText) findViewById(R.id.otherPhoneDet2);
        comm = (CheckBox) findViewById(R.id.commercial);
        resd = (CheckBox) findViewById(R.id.residential);
        city1 = (AutoCompleteTextView) findViewById(R.id.cityFieldsign);
        city1.setAdapter(cityAd);
        city2 = (AutoCompleteTextView) findViewById(R.id.city2);
        city2.setAdapter(cityAd);
        city3 = (AutoCompleteTextView) findViewById(R.id.city3);
        city3.setAdapter(cityAd);
        city4 = (AutoCompleteTextView) findViewById(R.id.city4);
        city4.setAdapter(cityAd);
        city5 = (AutoCompleteTextView) findViewById(R.id.city5);
        city5.setAdapter(cityAd);
        city6 = (AutoCompleteTextView) findViewById(R.id.city6);
        city6.setAdapter(cityAd);
        myAC = (ScrollView) findViewById(R.id.scrollRex);
        myACRex = (RelativeLayout) findViewById(R.id.mainMYAc);
        // hidden until the profile has been fetched
        myACRex.setVisibility(View.INVISIBLE);

        primaryPhn = (TextView) findViewById(R.id.primaryPhn);

        type = (Spinner) findViewById(R.id.userTypeSpinner);

        buySell = (CheckBox) findViewById(R.id.buySellcheck);
        rent = (CheckBox) findViewById(R.id.rentcheck);


        submit = (Button) findViewById(R.id.submissionButton);
        // adapter for spinner



        type.setOnItemSelectedListener(this);
        // The first entry is a prompt, not a type: saveNewDataToParse refuses to save while it is
        // selected. The other four labels are stored verbatim as Type and matched back by
        // getPosition on load, so changing their wording breaks that match for existing users.
        List<String> buisType = new ArrayList<String>();
        buisType.add("Select your Business Type:");
        buisType.add("Property Consultant/ Broker");
        buisType.add("Unit Developer");
        buisType.add("Large Developer");
        buisType.add("Unit Developer and Property Consultant");
        userBuisTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, buisType);
        userBuisTypeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(userBuisTypeAdapter);
        // Loading runs after the spinner adapter is set, because the load callback looks up the
        // stored Type in that adapter.
        loadProfileFromParse();
        //submission button
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveNewDataToParse();

            }
        });
    }
    public void loadProfileFromParse(){
        // Indeterminate and held in the shared field so the callback below can dismiss it on
        // either outcome.
        progressDialog = ProgressDialog.show(UserRegenActivty.this, "", "Fetching your profile information", true);
        ParseQuery<ParseUser> query = ParseUser.getQuery();
        // Fetches the current user's record by object ID. The callback fills the views, so it must
        // only run after onCreate has bound them, which it does since this call comes last there.
        query.getInBackground(ParseUser.getCurrentUser().getObjectId(), new GetCallback<ParseUser>() {

            @Override
            public void done(ParseUser object, ParseException e) {
                if (e == null) {

                        // Name, City and Company are copied without checks. The optional columns
                        // below are checked both for null and for the literal text "null", and
                        // either case counts as absent.
                        name.setText(object
                                .getString("Name"));
                        if (object
                                .getString("Email") != null && !object
                                .getString("Email").equals("null")) {
                            email.setText(object
                                    .getString("Email"));
                        } else {
                            email.setText("");
                        }


                    company.setText(object
                            .getString("Company"));
                        String phone1 = object.getString("phone1");


                    object.getString("phone2");

                        // An absent phone gets a hint instead of text. A stored empty string
                        // passes both checks and is set as empty text, so the "Phone 1" hint is
                        // not applied then.
                        if (phone1 != null && !phone1.equals("null")) {
                            phn1.setText(object
                                    .getString("phone1"));
                        } else {
                            phn1.setHint("Phone 1");
                        }
                        if (object
                                .getString("phone2") != null && !object
                                .getString("phone2").equals("null")) {
                            phn2.setText(object
                                    .getString("phone2"));
                        } else {
                            phn2.setHint("Phone 2");
                        }

                        // City is the one required city field, so it is written as fetched. City2
                        // to City6 follow the same absent-gets-hint rule as the phones.
                        city1.setText(object
                                .getString("City"));

                        if (object
                                .getString("City2") != null && !object
                                .getString("City2").equals("null")) {
                            city2.setText(object
                                    .getString("City2"));
                        } else {
                            city2.setHint("City 2");
                        }
                        if (object
                                .getString("City3") != null && !object
                                .getString("City3").equals("null")) {
                            city3.setText(object
                                    .getString("City3"));
                        } else {
                            city3.setHint("City 3");
                        }
                        if (object
                                .getString("City4") != null && !object
                                .getString("City4").equals("null")) {
                            city4.setText(object
                                    .getString("City4"));
                        } else {
                            city4.setHint("City 4");
                        }
                        if (object
                                .getString("City5") != null && !object
                                .getString("City5").equals("null")) {
                            city5.setText(object
                                    .getString("City5"));
                        } else {
                            city5.setHint("City 5");
                        }
                        if (object
                                .getString("City6") != null && !object
                                .getString("City6").equals("null")) {
                            city6.setText(object
                                    .getString("City6"));
                        } else {
                            city6.setHint("City 6");
                        }
                        // The account's username is shown as the primary phone and is not an
                        // editable field, so saveNewDataToParse never writes it.
                        primaryPhn.setText("Primary Phone : "
                                + object.getUsername());

                        // getPosition matches the exact label. For example, a stored "Large
                        // Developer" selects position 3, and the spinner's listener then sets
                        // nextType to that label.
                        String compareValue = object.getString("Type");
                        if (compareValue != null) {
                            int spinnerPostion = userBuisTypeAdapter.getPosition(compareValue);
                            type.setSelection(spinnerPostion);
                        }
                        // Starts as a single space, which matches no case below, so any failure
                        // reading DealsIn leaves both deal boxes unchecked.
                        String deal = " ";
                        try {

                            deal = object.getString("DealsIn");
                        } catch (Exception e1) {
                            Log.d("wwwwwwwwwwww", e1.getMessage());
                        }
                        // Maps the stored DealsIn string to an index and then to checkbox states.
                        // If DealsIn is missing, switching on a null string throws and the catch
                        // leaves both boxes unchecked. An empty string, which the save writes when
                        // neither box is ticked, matches no case and gives the same result.
                        int dealIndex = -1;
                        try {
                            switch (deal) {
                                case "Buy/Sell":
                                    dealIndex = 0;
                                    break;
                                case "Rent":
                                    dealIndex = 1;
                                    break;
                                case "Buy/Sell & Rent":
                                    dealIndex = 2;
                                    break;

                            }
                            // Index 2 sets both boxes, the inverse of the save's "Buy/Sell & Rent"
                            // branch, so the boxes round-trip through one string.
                            switch (dealIndex) {
                                case 0:
                                    buySell.setChecked(true);
                                    break;
                                case 1:
                                    rent.setChecked(true);
                                    break;
                                case 2:
                                    buySell.setChecked(true);
                                    rent.setChecked(true);
                                    break;
                            }
                        } catch (Exception e1) {

                        }
                        // Same pattern as DealsIn: the blank default matches no case, so an absent
                        // or "null" DealType leaves Commercial and Residential unchecked.
                        String dealtype = " ";
                        try {
                            if (!object.getString("DealType").isEmpty() && object
                                    .getString("DealType") != null && !object
                                    .getString("DealType").equals("null"))

                                dealtype = object.getString("DealType");

                            else
                                dealtype = " ";
                        } catch (Exception e1) {
                            Log.d("wwwwwwwwwwww", e1.getMessage());
                        }
                        // The three cases mirror the three non-empty strings that
                        // saveNewDataToParse writes for DealType.
                        switch (dealtype) {
                            case "Commercial":
                                comm.setChecked(true);
                                break;
                            case "Residential":
                                resd.setChecked(true);
                                break;
                            case "Commercial & Residential":
                                comm.setChecked(true);
                                resd.setChecked(true);
                                break;
                        }
                        // Overwrites the Company value set earlier with CompanyName, the column
                        // the save writes. The field therefore ends up showing CompanyName, even
                        // when it is null.
                        company.setText(object
                                .getString("CompanyName"));


                    // The form becomes visible only here, after every view holds the fetched
                    // values, so the user never edits half-filled fields.
                    myACRex.setVisibility(View.VISIBLE);

                    // Dismissed last on success. On failure the branch below dismisses it before
                    // finishing.
                    progressDialog.dismiss();
                } else {
                    // Without the profile there is nothing to edit: the message is shown and the
                    // screen closes, as a failed fetch on save does.
                    Log.e("PPPPPPPPPPPPPP", e.getMessage());
                    Toast.makeText(UserRegenActivty.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    finish();
                }
            }
        });

    }
    public void saveNewDataToParse() {
        progressDialog = ProgressDialog.show(UserRegenActivty.this, "", "Updating your profile information", true);
        // Queries the current user's class by object ID to get a plain ParseObject for the same
        // record that loadProfileFromParse read.
        ParseQuery<ParseObject> query = ParseQuery.getQuery(ParseUser.getCurrentUser().getClassName());
        Log.e("query", "->" + query);
        // The save starts from a fresh fetch, so any column this form does not set stays as the
        // server holds it when the record is saved.
        query.getInBackground(ParseUser.getCurrentUser().getObjectId(), new GetCallback<ParseObject>() {

            @Override
            public void done(final ParseObject newdata, ParseException exception) {
                if (exception == null) {

                    // Required fields are name, company, first city and a real business type. If
                    // any is missing, nothing is put or saved and a message is shown.
                    if (!name.getText().toString().isEmpty() && !company.getText().toString().isEmpty() && !city1.getText().toString().isEmpty() && !nextType.equals("Select your Business Type:")) {

                        newdata.put("Name", name.getText().toString());
                        newdata.put("CompanyName", company.getText().toString());
                        newdata.put("City", city1.getText().toString());
                        newdata.put("Type", nextType);
                        // Email is written even when blank, as the empty string, and on the next
                        // load an empty string passes the null checks and shows as empty text.
                        newdata.put("Email",email.getText().toString());
                        // Phones are trimmed before storing, while names and cities are stored as
                        // typed. An empty field is stored as "" rather than removed.
                        if (phn1.getText().toString().isEmpty())
                            newdata.put("phone1", "");
                        else  newdata.put("phone1", phn1.getText().toString().trim());
                        if (phn2.getText().toString().isEmpty())
                            newdata.put("phone2", "");
                        else
                            newdata.put("phone2", phn2.getText().toString().trim());

                       // Each optional city is stored as "" when empty, so clearing a field in the
                       // form clears the column on the server.
                       if(city2.getText().toString().isEmpty())
                           newdata.put("City2", "");
                       else newdata.put("City2", city2.getText().toString());
                       if(city3.getText().toString().isEmpty())
                           newdata.put("City3", "");
                        else  newdata.put("City3", city3.getText().toString());
                        if(city4.getText().toString().isEmpty())
                            newdata.put("City4", "");
                        else newdata.put("City4", city4.getText().toString());
                        if(city5.getText().toString().isEmpty())
                            newdata.put("City5", "");
                        else newdata.put("City5", city5.getText().toString());
                        if(city6.getText().toString().isEmpty())
                            newdata.put("City6", "");
                        else newdata.put("City6", city6.getText().toString());

                        // check boxes for the deals
                        if (buySell.isChecked() && rent.isChecked()) {
                            // Two checkboxes fold into one string: both give "Buy/Sell & Rent",
                            // neither gives "", and one gives its own label. For example, only
                            // rent ticked stores "Rent", which loadProfileFromParse maps to index
                            // 1 and ticks rent again.
                            newdata.put("DealsIn",
                                    "Buy/Sell & Rent");
                        } else if (!buySell.isChecked() && !rent.isChecked()) {
                            newdata.put("DealsIn", "");
                        } else  if (buySell.isChecked()) {
                            newdata.put("DealsIn", "Buy/Sell");
                        } else if (rent.isChecked()) {
                            newdata.put("DealsIn",
                                    "Rent");
                        }
                        // Same folding for the property kind: both boxes give "Commercial &
                        // Residential", neither gives "", and one gives "Commercial" or
                        // "Residential", the strings the load switch expects.
                        if (comm.isChecked() && resd.isChecked()) {
                            newdata.put("DealType",
                                    "Commercial & Residential");
                        } else if (!comm.isChecked() && !resd.isChecked()) {
                            newdata.put("DealType",  "");

                        } else if (comm.isChecked()) {
                            newdata.put("DealType", "Commercial");

                        } else if (resd.isChecked()) {
                            newdata.put("DealType",
                                    "Residential");
                        }


                            // The activity finishes once the save is done, and the signed-in user
                            // and My Account's title take the new details. A failed save is shown
                            // and the form stays open.
                            newdata.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(ParseException e) {
                                    // Dismissed before checking the result, so after a failed save
                                    // the dialog is gone and the user can retry from the
                                    // still-open form.
                                    progressDialog.dismiss();
                                    if (e == null) {
                                        ParseUser.getCurrentUser().fetchInBackground();
                                        REConstants.currentUserName = newdata.getString("Name");
                                        finish();
                                    } else {
                                        Toast.makeText(UserRegenActivty.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    }
                    else{
                            // No request is made on this path. Only the progress dialog opened at
                            // the start of the save needs closing.
                            Toast.makeText(UserRegenActivty.this,"Please fill the required fields",Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                }
                else {
                    // The record could not be fetched to update it, so the error is shown and the
                    // screen closes without saving, as a failed load does.
                    Log.e("exception", "->" + exception);
                    Toast.makeText(UserRegenActivty.this,exception.getMessage(),Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Runs for the spinner's initial selection and for setSelection from the load, as well as
        // for user picks, so nextType tracks whatever label is shown.
        nextType = parent.getItemAtPosition(position).toString();
    }
    /**
     * Leaves nextType at its last value; the adapter's list is fixed, so the spinner always has a
     * selection to report.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
