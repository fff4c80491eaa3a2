/*
 * Fills nine spinners and four text fields, checks each typed amount against its unit, and writes
 * every value to the shared "RexpropCrm" preferences before any navigation or upload, because the
 * final save builds its row from there rather than from the screen. Three pieces of state live
 * outside the screen: those preferences, the picture held in Globals, and SuperGlobal.appMode,
 * which chooses the Submit path. Uploading runs as functionToUpload, then
 * functionSettingDataOnparseObject on a worker thread, then the save callback. On success that
 * callback calls functionToSendPushAndCallMatching in appMode 0 and clears the preferences. A
 * failed save keeps the preferences, so Retry rebuilds the same row.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.SuperGlobal;
import com.solsalio.realestate.utils.DataHolderClass;
import com.solsalio.realestate.utils.HackQueries;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The third upload form, reached by FormTwo's More. It takes the listing's area, maintenance, age,
 * condition, floor and room details and an optional picture, and writes them to the "RexpropCrm"
 * preferences under the Globals keys. More then goes on to FormFour. Submit works as in FormTwo
 * and FormFour: appMode 1 hands over to UploadType, otherwise a PropertyDetails row is saved from
 * every stored value, with FormFour's amenities blank.
 */
public class FormThree extends Activity implements View.OnClickListener {
    /**
     * Request code of the picture picker; onActivityResult acts only on results carrying it.
     */
    static final int RESULT_LOAD_IMAGE = 1;
    EditText editTextBuiltUpArea, editTextCarpetArea, editTextMaintenance, editTextPropertyAge;
    Spinner spinnerBuiltUpAreaUnits, spinnerCarpetAreaUnits, spinnerMaintenanceUnits, spinnerCondition,
            spinnerFloor, spinnerTotalFloors, spinnerBalcony, spinnerStudyRooms, spinnerServantRooms;
    ImageView imageViewPicture;
    /**
     * The picked picture, null until one is picked.
     */
    ParseFile imageFile;
    /**
     * Created in functionToUpload just before the save thread starts and dismissed in the save
     * callback; each Retry creates a new one.
     */
    ProgressDialog progressDialog;
    /**
     * Set by functionToCheckAllSuppliedValues to the text of the first failing check and shown
     * after "Please "; a passing check leaves the old text in place.
     */
    String incompleteField = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a theme with an action bar, like FormTwo and FormFour.
        getActionBar().hide();
        setContentView(R.layout.form_three);
        editTextBuiltUpArea = (EditText) findViewById(R.id.editTextBuiltUpArea);
        editTextCarpetArea = (EditText) findViewById(R.id.editTextCarpetArea);
        editTextMaintenance = (EditText) findViewById(R.id.editTextMaintenance);
        editTextPropertyAge = (EditText) findViewById(R.id.editTextPropertyAge);
        imageViewPicture = (ImageView) findViewById(R.id.imageViewPicture);
        // Each list starts with a placeholder, which is stored as "".
        spinnerBuiltUpAreaUnits = settingSpinner(R.id.spinnerBuiltUpAreaUnits, Arrays.asList("Select", "sq.ft", "sq.mtr", "sq.yards", "acres"));
        spinnerCarpetAreaUnits = settingSpinner(R.id.spinnerCarpetAreaUnits, Arrays.asList("Select", "sq.ft", "sq.mtr", "sq.yards"));
        spinnerMaintenanceUnits = settingSpinner(R.id.spinnerMaintenanceUnits, Arrays.asList("Select", "Per Month", "Per Quarter", "Per Year"));
        spinnerCondition = settingSpinner(R.id.spinnerCondition, Arrays.asList("Select Condition", "New", "Old"));
        // Gives Select Floor, LGF, UGF, Multi, GF, 1 to 30, then 30+, which is 36 entries with the
        // placeholder at position 0.
        spinnerFloor = settingSpinner(R.id.spinnerFloor, counting(30, "Select Floor", "LGF", "UGF", "Multi", "GF"));
        // One placeholder, 1 to 30 and 30+: 32 entries.
        spinnerTotalFloors = settingSpinner(R.id.spinnerTotalFloors, counting(30, "Select Total Floors"));
        spinnerBalcony = settingSpinner(R.id.spinnerBalcony, counting(4, "Select Balconies", "0"));
        spinnerStudyRooms = settingSpinner(R.id.spinnerStudyRooms, counting(4, "Select Study Rooms", "0"));
        spinnerServantRooms = settingSpinner(R.id.spinnerServantRooms, counting(4, "Select Servant Rooms", "0"));
        // Commercial listings have no rooms row; its spinners stay on the placeholder.
        if (functionToFetchValueFromSharedPreference(Globals.keyResCom).equals("C")) {
            findViewById(R.id.containerRooms).setVisibility(View.GONE);
        }
        // Edit: the fields start from the listing in DataHolderClass.
        if (!functionToFetchValueFromSharedPreference(Globals.keyEditObjectId).equals("notSupplied")) {
            // An edit is recognised by keyEditObjectId holding anything other than "notSupplied",
            // the default returned when the key was never written.
            DataHolderClass holder = DataHolderClass.getInstance();
            editTextBuiltUpArea.setText(holder.get_builtarea());
            editTextCarpetArea.setText(holder.get_carpetarea());
            editTextMaintenance.setText(holder.get_maintenance());
            editTextPropertyAge.setText(holder.get_propertyage());
            // Each stored spinner value is handed to Globals.selecting together with its spinner,
            // after the adapters above are in place.
            Globals.selecting(spinnerBuiltUpAreaUnits, holder.get_builtareaunits());
            Globals.selecting(spinnerCarpetAreaUnits, holder.get_carpetareaunits());
            Globals.selecting(spinnerMaintenanceUnits, holder.get_maintenanceunits());
            Globals.selecting(spinnerCondition, holder.get_condition());
            Globals.selecting(spinnerFloor, holder.get_floorno());
            Globals.selecting(spinnerTotalFloors, holder.get_totalfloor());
            Globals.selecting(spinnerBalcony, holder.get_balcony());
            Globals.selecting(spinnerStudyRooms, holder.get_studyroom());
            Globals.selecting(spinnerServantRooms, holder.get_servantroom());
        }
        ((Button) findViewById(R.id.buttonAddPicture)).setOnClickListener(this);
        ((Button) findViewById(R.id.buttonSubmit)).setOnClickListener(this);
        ((Button) findViewById(R.id.buttonMore)).setOnClickListener(this);
    }

    /**
     * Binds items to the spinner with that id, using spinner_detail for the closed view and the
     * platform's dropdown row for the open list; with a new adapter the spinner starts on item 0,
     * the placeholder.
     */
    public Spinner settingSpinner(int id, List<String> items) {
        Spinner spinner = (Spinner) findViewById(id);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_detail, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return spinner;
    }

    /**
     * The given first entries, then "1" to last, then last + "+": counting(4, "Select", "0") gives
     * Select, 0, 1, 2, 3, 4, 4+.
     */
    public static List<String> counting(int last, String... first) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and could
        // not take the added numbers.
        List<String> items = new ArrayList<>(Arrays.asList(first));
        for (int i = 1; i <= last; i++) {
            items.add(String.valueOf(i));
        }
        // The open-ended entry, such as "4+", is stored as that text, like the plain numbers.
        items.add(last + "+");
        return items;
    }

    public String selected(Spinner spinner) {
        // Position 0 is the placeholder, and -1 means nothing is selected, so both give "".
        // Choosing "sq.mtr" (position 2) gives "sq.mtr".
        return spinner.getSelectedItemPosition() > 0 ? spinner.getSelectedItem().toString() : "";
    }

    public String text(EditText editText) {
        // Trimmed, so a field holding only spaces counts as empty in the checks and is stored as
        // "".
        return editText.getText().toString().trim();
    }

    public String functionToFetchValueFromSharedPreference(String Key) {
        // The same file name is used for every read and write in this class; any key not yet
        // written comes back as "notSupplied".
        return getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE).getString(Key, "notSupplied");
    }

    /**
     * Nothing here is mandatory, but a typed area or maintenance needs its unit.
     */
    public Boolean functionToCheckAllSuppliedValues() {
        // Checks run in order and stop at the first failure. A built-up area of "1200" with its
        // unit still on "Select" sets "Select Built Up Area Units", while a unit chosen with no
        // amount passes.
        Boolean ok = false;
        if (!text(editTextBuiltUpArea).equals("") && selected(spinnerBuiltUpAreaUnits).equals("")) {
            incompleteField = "Select Built Up Area Units";
        } else if (!text(editTextCarpetArea).equals("") && selected(spinnerCarpetAreaUnits).equals("")) {
            incompleteField = "Select Carpet Area Units";
        } else if (!text(editTextMaintenance).equals("") && selected(spinnerMaintenanceUnits).equals("")) {
            incompleteField = "Select Maintenance Units";
        } else {
            ok = true;
        }
        return ok;
    }

    /**
     * Every key of this form is overwritten, so a cleared field or a spinner back on its
     * placeholder stores "" instead of keeping an earlier value.
     */
    public void functionForAddingAllValuesToSharedPreference() {
        SharedPreferences.Editor editor = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE).edit();
        editor.putString(Globals.keyBuiltUpArea, text(editTextBuiltUpArea));
        editor.putString(Globals.keyBuitupAreaUnit, selected(spinnerBuiltUpAreaUnits));
        editor.putString(Globals.keyCarpetArea, text(editTextCarpetArea));
        editor.putString(Globals.keyCarpetAreaUnit, selected(spinnerCarpetAreaUnits));
        editor.putString(Globals.keyMaintenance, text(editTextMaintenance));
        editor.putString(Globals.keyMaintenanceUnit, selected(spinnerMaintenanceUnits));
        editor.putString(Globals.KeyPropertyAge, text(editTextPropertyAge));
        editor.putString(Globals.KeyCondition, selected(spinnerCondition));
        editor.putString(Globals.KeyFloor, selected(spinnerFloor));
        editor.putString(Globals.KeyTotalFloors, selected(spinnerTotalFloors));
        editor.putString(Globals.KeyBalcony, selected(spinnerBalcony));
        editor.putString(Globals.keyStudyRooms, selected(spinnerStudyRooms));
        editor.putString(Globals.keyServantRooms, selected(spinnerServantRooms));
        // FormTwo works the price per unit out per sq.ft.
        editor.putString(Globals.keyPricePerUnitUnit, "sq.ft");
        // The picture waits in Globals; the flag tells the saving screen to attach it.
        Globals.getInstance().setImageFile(imageFile);
        editor.putBoolean(Globals.keyImageFlag, imageFile != null);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new values, so the next screen and the upload see them at once.
        editor.apply();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonAddPicture:
                // The chosen picture comes back through onActivityResult with RESULT_LOAD_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
                break;
            case R.id.buttonSubmit:
                if (functionToCheckAllSuppliedValues()) {
                    // Stored before either branch because UploadType and the save both take their
                    // values from the preferences.
                    functionForAddingAllValuesToSharedPreference();
                    if (SuperGlobal.appMode == 1) {
                        Intent intentSendingToUploadType = new Intent(this, UploadType.class);
                        // The extra names this form as the caller for UploadType.
                        intentSendingToUploadType.putExtra(Globals.keycallingActivity, "FormThree");
                        startActivity(intentSendingToUploadType);
                        finish();
                    } else {
                        // Other modes ask first. Only Ok starts the upload; Cancel leaves the form
                        // open with its values already stored.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Submit Listing?").setMessage("Are you sure you want to submit the listing?");
                        builder.setNegativeButton("Cancel", null);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                functionToUpload();
                            }
                        });
                        builder.show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please " + incompleteField, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.buttonMore:
                if (functionToCheckAllSuppliedValues()) {
                    functionForAddingAllValuesToSharedPreference();
                    startActivity(new Intent(this, FormFour.class));
                    // finish closes this form, but what it stored stays in the preferences for
                    // FormFour and the final save.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please " + incompleteField, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The picture is scaled down until both sides are under 512 px, as ForSaleAndRentUpload does,
     * and kept as PNG bytes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves any earlier picture as it was.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the picture's size into outWidth and outHeight,
                // without loading pixels.
                options.inJustDecodeBounds = true;
                InputStream in = getContentResolver().openInputStream(data.getData());
                BitmapFactory.decodeStream(in, null, options);
                in.close();
                options.inSampleSize = 1;
                // Doubles the sample size until both scaled sides fall under 512. A 3000×2000
                // picture goes 1, 2 (1500×1000), 4 (750×500), 8 (375×250), so inSampleSize ends at
                // 8.
                while (options.outWidth / options.inSampleSize >= 512 || options.outHeight / options.inSampleSize >= 512) {
                    options.inSampleSize *= 2;
                }
                // This second pass decodes the pixels at the chosen sample size. It reads from a
                // newly opened stream, because the bounds pass used up the first one.
                options.inJustDecodeBounds = false;
                in = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // A new pick replaces the earlier file. It reaches the saved row only after
                // functionForAddingAllValuesToSharedPreference runs on Submit or More.
                imageFile = new ParseFile("propic.png", stream.toByteArray());
                imageViewPicture.setImageBitmap(bitmap);
                imageViewPicture.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.e("picture not read", "" + e);
                Toast.makeText(getApplicationContext(), "Could not read the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called from the confirm dialog and from Retry; each call shows a fresh, non-cancellable
     * progress dialog before the save thread starts.
     */
    public void functionToUpload() {
        if (isNetworkAvailable()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Uploading...");
            progressDialog.setMessage("Submitting Data");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Off the main thread, since its geocoder lookups wait on the network.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    functionSettingDataOnparseObject();
                }
            }).start();
        } else {
            // When offline nothing is saved, and the stored values remain for another Submit.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Connection Unavailable").setMessage("No Internet Connection Available");
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    /**
     * Only checks that an active network reports itself connected; it says nothing about whether
     * the server can be reached.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the row from the "RexpropCrm" preferences as FormFour does: the values FormTwo and
     * this form stored, the three numbers as Doubles, FormFour's amenities as "" (as UploadType
     * does for FormThree), the picture if one was picked, the owner, and a geocoded Location when
     * one is found. On success it sends the push for a requirement, calls Matching, clears the
     * preferences and goes to HomePage; on failure Retry repeats it.
     */
    public void functionSettingDataOnparseObject() {
        SharedPreferences preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        final ParseObject parseObjectForsavingDataToParse = Globals.listingToSave(this);
        for (String key : new String[]{Globals.keyTAG, Globals.keyResCom, Globals.keySelectedCity, Globals.keyDeposits,
                Globals.keySubDistrict, Globals.keyLocality, Globals.keyStreetAddress, Globals.keyHouseNumber,
                Globals.keyBathroom, Globals.keyBedrooms, Globals.keyTotalPriceUnits, Globals.keySuperAreaUnits,
                Globals.keyProjectName, Globals.keyDealType, Globals.keyComments, Globals.keyBuiltUpArea,
                Globals.keyCarpetArea, Globals.keyMaintenance, Globals.keyMaintenanceUnit, Globals.KeyPropertyAge,
                Globals.KeyCondition, Globals.KeyFloor, Globals.KeyTotalFloors, Globals.KeyBalcony,
                Globals.keyStudyRooms, Globals.keyServantRooms, Globals.keyCarpetAreaUnit, Globals.keyBuitupAreaUnit,
                Globals.keyPricePerUnitUnit}) {
            // Copied as stored. A key no form wrote arrives as "notSupplied", and a spinner left
            // on its placeholder arrives as "".
            parseObjectForsavingDataToParse.put(key, preferences.getString(key, "notSupplied"));
        }
        for (String key : new String[]{Globals.keyTotalPrice, Globals.keySuperArea, Globals.keyPricePerUnit}) {
            // Each value goes through Double.parseDouble, so the stored text must be numeric:
            // "4500000" becomes 4500000.0.
            parseObjectForsavingDataToParse.put(key, Double.parseDouble(preferences.getString(key, "notSupplied")));
        }
        // These values are stored under column names that differ from their preference keys; the
        // city is also copied into CityCrm.
        parseObjectForsavingDataToParse.put(Globals.keyINTENTIONForSaving, preferences.getString(Globals.keyINTENTION, "notSupplied"));
        parseObjectForsavingDataToParse.put(Globals.keyPropertyTypesMain, preferences.getString(Globals.keyPropertyType, "notSupplied"));
        parseObjectForsavingDataToParse.put("CityCrm", preferences.getString(Globals.keySelectedCity, "notSupplied"));
        for (String key : new String[]{Globals.keyOwnership, Globals.keyVastuFacing, Globals.keyPowerBackUp,
                Globals.keySecurity, Globals.keyVastu, Globals.keyLift, Globals.keyWifi, Globals.keyParking,
                Globals.keyConfRoom, Globals.keyMaintStaff, Globals.keyBank, Globals.keyWasteDesp,
                Globals.keyFurnishing, Globals.keyAc, Globals.keyBeds, Globals.keyGeyser, Globals.keyFacing,
                Globals.keyWardrobe, Globals.keyModularKitchen, Globals.keyRefrigerator, Globals.keyWashingMachine,
                Globals.keyRWaterRO, Globals.keyPipedGas, Globals.keySwimmingPool, Globals.keyClubGym,
                Globals.keyPoojaRoom}) {
            parseObjectForsavingDataToParse.put(key, "");
        }
        // The flag and the file in Globals were set together by
        // functionForAddingAllValuesToSharedPreference, so the flag tells whether a picture
        // exists.
        if (preferences.getBoolean(Globals.keyImageFlag, false)) {
            parseObjectForsavingDataToParse.put(Globals.KeyImage1, Globals.getInstance().getImageFile());
        }
        // AppMode 1 never saves here (it goes to UploadType). AppMode 2 records the data coder as
        // FormFour does.
        if (SuperGlobal.appMode == 2 && "No".equals(ParseUser.getCurrentUser().getString("RexFlag"))) {
            parseObjectForsavingDataToParse.put("DataCoder", ParseUser.getCurrentUser().getString("AuthCode"));
            parseObjectForsavingDataToParse.put("RexFlag", "No");
        } else {
            parseObjectForsavingDataToParse.put("RexFlag", "Yes");
        }
        // Only appMode 0 is marked "Rex"; every other mode is marked "Data".
        parseObjectForsavingDataToParse.put("AppFlag", SuperGlobal.appMode == 0 ? "Rex" : "Data");
        // Owner details come from the signed-in Parse user; the mobile number is that user's
        // username.
        parseObjectForsavingDataToParse.put("Name", ParseUser.getCurrentUser().getString("Name"));
        parseObjectForsavingDataToParse.put("Company", ParseUser.getCurrentUser().getString("CompanyName"));
        parseObjectForsavingDataToParse.put("MobileNo", ParseUser.getCurrentUser().getUsername());
        parseObjectForsavingDataToParse.put("ParseUser", ParseUser.getCurrentUser().getObjectId());
        // Street, locality and city first, then locality and city alone, as FormTwo and FormFour do.
        String city = preferences.getString(Globals.keySelectedCity, "notSupplied");
        String locality = preferences.getString(Globals.keyLocality, "notSupplied");
        for (String address : new String[]{preferences.getString(Globals.keyStreetAddress, "notSupplied") + ", " + locality + "," + city, locality + "," + city}) {
            try {
                // Asks for up to two matches and keeps the first. An IOException or an empty
                // result moves on to the shorter address; if neither matches, the row is saved
                // without a Location.
                List<Address> found = new Geocoder(this).getFromLocationName(address, 2);
                if (found != null && !found.isEmpty()) {
                    parseObjectForsavingDataToParse.put("Location", new ParseGeoPoint(found.get(0).getLatitude(), found.get(0).getLongitude()));
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        parseObjectForsavingDataToParse.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                progressDialog.dismiss();
                // Push and Matching read the saved object rather than the preferences, so clearing
                // right after starting them does not change their parameters.
                if (e == null) {
                    if (SuperGlobal.appMode == 0) {
                        functionToSendPushAndCallMatching(parseObjectForsavingDataToParse);
                    }
                    clearingSharedPreferences();
                    // Every flag closes the form, whose stored values are cleared.
                    if (SuperGlobal.appMode == 0) {
                        startActivity(new Intent(FormThree.this, HomePage.class));
                    }
                    finish();
                } else {
                    Log.e("Not saved due to", "" + e);
                    // On failure the preferences are kept. Retry calls functionToUpload again,
                    // which rebuilds the same row from them, and Cancel leaves them in place for
                    // another Submit.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FormThree.this);
                    builder.setTitle("Please Try again").setMessage("Could not save due to network error");
                    builder.setNegativeButton("Cancel", null);
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            functionToUpload();
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * As in FormTwo: a requirement (TAG "R") saved between 9:00 and 19:59 device time is pushed to
     * the city, and every saved row is sent to Matching.
     */
    public void functionToSendPushAndCallMatching(ParseObject savedObject) {
        // Only the stored TAG "R" can send a push; any other TAG goes straight to Matching.
        if (savedObject.getString(Globals.keyTAG).equals("R")) {
            int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // HOUR_OF_DAY runs from 0 to 23, so 19:45 passes and 20:00 does not.
            if (time <= 19 && time >= 9) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("message", "New Requirement on REXPROP for " + HackQueries.reverseTypeCode(savedObject.getString(Globals.keyPropertyTypesMain)) + " in " + savedObject.getString(Globals.keySelectedCity));
                // The new row's objectId is set once the save has succeeded, which is why this
                // runs from the save callback.
                params.put("data", savedObject.getObjectId());
                params.put("city", savedObject.getString(Globals.keySelectedCity));
                ParseCloud.callFunctionInBackground("sendPushToUser", params, new FunctionCallback<String>() {
                    public void done(String result, ParseException e) {
                    }
                });
            }
        }
        // Columns are read by literal names here, not through Globals keys. GeoPoint is null when
        // geocoding found nothing.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Property", savedObject.getObjectId());
        params.put("TAG", savedObject.getString("TAG"));
        params.put("TYPE", savedObject.getString("TYPE"));
        params.put("TotalPrice", savedObject.getDouble("TotalPrice"));
        params.put("SuperArea", savedObject.getNumber("SuperArea"));
        params.put("GeoPoint", savedObject.getParseGeoPoint("Location"));
        params.put("ParseUser", ParseUser.getCurrentUser().getObjectId());
        params.put("Locality", savedObject.getString("Locality"));
        // The result is only logged, so a Matching failure never reaches the user.
        ParseCloud.callFunctionInBackground("Matching", params, new FunctionCallback<String>() {
            public void done(String result, ParseException e) {
                if (e == null) {
                    Log.e("Matching called", "daa");
                } else {
                    Log.e("exception", e.getMessage());
                }
            }
        });
    }

    public void clearingSharedPreferences() {
        // Clears every key in the file, including those FormTwo and FormFour wrote and
        // keyEditObjectId, so the next listing starts fresh.
        getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Back asks first; Yes drops the whole listing, as in FormTwo and FormFour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the form stays open until Yes is chosen; No changes
        // nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Cancel?");
            builder.setMessage("Are you sure you want to cancel the listing?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    clearingSharedPreferences();
                    finish();
                }
            });
            builder.setNegativeButton("No", null);
            builder.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
