/*
 * Runs the first step of the listing form, where three pairs of radio buttons are answered in
 * order: deal type (property or requirement), then property type (residential or commercial), then
 * listing type (sale or rent). Each answer stores a one-letter code in the private "RexpropCrm"
 * preferences file and unlocks the next pair. onCreate first wipes that file, then restores an
 * enquiry id passed in the intent and writes defaults; for an edit it also stores the listing's id
 * and replays the saved answers. Picking sale or rent stores the last code and hands over to
 * FormTwo, and the back key asks before closing.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.SuperGlobal;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.utils.DataHolderClass;
import com.parse.ParseUser;

/**
 * Handles all six radio buttons' clicks itself through onClick, switching on the view id.
 */
public class FormOne extends Activity implements View.OnClickListener {
    /**
     * Each label turns the theme colour once a button in its pair has been picked.
     */
    TextView textViewLabelDealType, textViewLabelPropertyType, textViewLabelListingType;
    RadioButton radioButtonProperty, radioButtonRequirment, radioButtonResidential,
            radioButtonCommercial, radioButtonSale, radioButtonRent;
    /**
     * Set by clearingSharedPreferences, or lazily by sharedPreferenceAdding if that runs first,
     * and then reused by every later write.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Null when the calling intent carries no enquiry id, in which case nothing is stored for it.
     */
    String stringEnquiryObjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_one);

        // The screen event is labelled with the current Parse user's objectId and username joined
        // by "_", so a logged-in user is required here.
        Utils.pushOpenScreenEvent(FormOne.this, "Form One Screen", ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());


        ActionBar actionBar = getActionBar();
        actionBar.hide();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));

        Intent intentCallingActivity = getIntent();
        stringEnquiryObjectId = intentCallingActivity.getStringExtra(SuperGlobal.keyForEnquiryObjectId);
        if (stringEnquiryObjectId != null) {
            sharedPreferenceAdding(Globals.keyEnquiryObjectId, stringEnquiryObjectId);
        }
        // Wipes every key in the file so that codes from an earlier run of the forms are not
        // carried into this one; the enquiry id written just above goes with them, which is why it
        // is written again right after.
        clearingSharedPreferences();
        if (stringEnquiryObjectId != null) {
            sharedPreferenceAdding(Globals.keyEnquiryObjectId, stringEnquiryObjectId);
        }
        initializeViews();
        // The defaults are written after the clear so that they survive it; the views must be
        // found before they are disabled and given listeners.
        initializingDefaultSharedPreference();
        initiallyDisablingViews();
        settingListners();
        // Edit from My Listings (ProfileAdapter filled DataHolderClass): the listing's id is kept
        // for the later forms, which start from the holder and save over that row; the choices
        // here start from it too, and picking the listing type goes on as usual.
        if ("edit".equals(intentCallingActivity.getStringExtra("case"))) {
            // Written after the clear and the defaults so neither removes it;
            // Globals.listingToSave reads this key to decide which row the save overwrites.
            sharedPreferenceAdding(Globals.keyEditObjectId, intentCallingActivity.getStringExtra("objectid"));
            // The clicks below go through onClick, so they store the codes and enable the next
            // pair in turn; the deal-type click must come first because it enables the
            // property-type buttons. Sale or rent is only checked, not clicked, so FormTwo does
            // not start until the user picks it.
            DataHolderClass holder = DataHolderClass.getInstance();
            ("I".equals(holder.get_tag()) ? radioButtonProperty : radioButtonRequirment).performClick();
            ("R".equals(holder.get_rescom()) ? radioButtonResidential : radioButtonCommercial).performClick();
            ("S".equals(holder.get_intention()) ? radioButtonSale : radioButtonRent).setChecked(true);
        }
    }

    /**
     * Every id comes from the form_one layout; this must run before any method that touches the
     * buttons or labels.
     */
    public void initializeViews() {
        radioButtonProperty = (RadioButton) findViewById(R.id.radioButtonProperty);
        radioButtonRequirment = (RadioButton) findViewById(R.id.radioButtonRequirment);
        radioButtonResidential = (RadioButton) findViewById(R.id.radioButtonResidential);
        radioButtonCommercial = (RadioButton) findViewById(R.id.radioButtonCommercial);
        radioButtonSale = (RadioButton) findViewById(R.id.radioButtonSale);
        radioButtonRent = (RadioButton) findViewById(R.id.radioButtonRent);
        textViewLabelDealType = (TextView) findViewById(R.id.textViewLabelDealType);
        textViewLabelPropertyType = (TextView) findViewById(R.id.textViewLabelPropertyType);
        textViewLabelListingType = (TextView) findViewById(R.id.textViewLabelListingType);
    }

    public void settingListners() {
        radioButtonProperty.setOnClickListener(this);
        radioButtonRequirment.setOnClickListener(this);
        radioButtonResidential.setOnClickListener(this);
        radioButtonCommercial.setOnClickListener(this);
        radioButtonSale.setOnClickListener(this);
        radioButtonRent.setOnClickListener(this);
    }

    /**
     * Only the deal-type pair can be picked at first; each later pair is enabled by a pick in the
     * pair before it.
     */
    public void initiallyDisablingViews() {
        radioButtonResidential.setEnabled(false);
        radioButtonCommercial.setEnabled(false);
        radioButtonSale.setEnabled(false);
        radioButtonRent.setEnabled(false);
    }

    public void enablingPropertyTypeButtons() {
        radioButtonResidential.setEnabled(true);
        radioButtonCommercial.setEnabled(true);
    }

    public void enablingListingTypeButtons() {
        radioButtonSale.setEnabled(true);
        radioButtonRent.setEnabled(true);
    }

    /**
     * Only the button text changes with the deal type; the stored Intention code is still "S" or
     * "R" either way.
     */
    public void updatingTextOfListingTypeForProperty() {
        radioButtonSale.setText("FOR SALE");
        radioButtonRent.setText("FOR RENT");
    }

    public void updatingTextOfListingTypeForRent() {
        radioButtonSale.setText("To Buy");
        radioButtonRent.setText("To RENT");
    }

    /**
     * finish() removes this screen after FormTwo starts, so going back from FormTwo does not
     * return here; the extra tells FormTwo it was opened by "FormOne".
     */
    public void startingFormTwoActivity() {
        Intent intentToFormTwo = new Intent(getApplicationContext(), FormTwo.class);
        intentToFormTwo.putExtra(Globals.callingActivity, "FormOne");
        startActivity(intentToFormTwo);
        finish();
    }

    /**
     * Opens the file lazily when the clear has not run yet; apply() updates the in-memory values
     * at once and writes to disk in the background.
     */
    public void sharedPreferenceAdding(String key, String value) {
        if (preferences == null) {
            preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        editor.putString(key, value);
        editor.apply();
    }

    public void clearingSharedPreferences() {
        preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void initializingDefaultSharedPreference() {
        SharedPreferenceForDefaultInitializing sharedPreferenceForDefaultInitializing = new SharedPreferenceForDefaultInitializing(getApplicationContext());
        sharedPreferenceForDefaultInitializing.preferenceDefaultInitializing();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            functionShowingAlert();
            // Let the dialog decide whether the screen closes
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * "Yes" closes the screen, while "No" has no listener and only dismisses the dialog, leaving
     * the form as it was.
     */
    public void functionShowingAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cancel?");
        builder.setMessage("Are you sure you want to cancel the listing?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", null);
        builder.show();
    }

    /**
     * Returns true only when there is an active network that reports itself connected;
     * getActiveNetworkInfo gives null when there is none.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Stored codes: TAG is "I" for property and "R" for requirement, ResCom is "R" or "C", and
     * Intention is "S" or "R". The literal keys equal the values of Globals.keyTAG, keyResCom and
     * keyINTENTION, and picking again in a pair overwrites the earlier code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radioButtonProperty:
                updatingTextOfListingTypeForProperty();
                enablingPropertyTypeButtons();
                textViewLabelDealType.setTextColor(getResources().getColor(R.color.rexovotheme_color));
                sharedPreferenceAdding("TAG", "I");
                break;
            case R.id.radioButtonRequirment:
                updatingTextOfListingTypeForRent();
                enablingPropertyTypeButtons();
                textViewLabelDealType.setTextColor(getResources().getColor(R.color.rexovotheme_color));
                sharedPreferenceAdding("TAG", "R");
                break;
            case R.id.radioButtonResidential:
                enablingListingTypeButtons();
                textViewLabelPropertyType.setTextColor(getResources().getColor(R.color.rexovotheme_color));
                sharedPreferenceAdding("ResCom", "R");
                break;
            case R.id.radioButtonCommercial:
                enablingListingTypeButtons();
                textViewLabelPropertyType.setTextColor(getResources().getColor(R.color.rexovotheme_color));
                sharedPreferenceAdding("ResCom", "C");
                break;
            // The code is stored before FormTwo starts, so it is already in the shared file when
            // that screen opens.
            case R.id.radioButtonSale:
                textViewLabelListingType.setTextColor(getResources().getColor(R.color.rexovotheme_color));
                sharedPreferenceAdding("Intention", "S");
                startingFormTwoActivity();
                break;
            case R.id.radioButtonRent:
                textViewLabelListingType.setTextColor(getResources().getColor(R.color.rexovotheme_color));
                sharedPreferenceAdding("Intention", "R");
                startingFormTwoActivity();
                break;
        }
    }
}
