/*
 * Runs the second screen of a listing form. The user picks a property type, city, sub-district and
 * locality, room counts, and a price and an area with their units, and the screen then hands these
 * on or saves them as a Parse listing. Listener callbacks copy each selection into a field, and
 * the getter methods later turn any placeholder left in that field into an empty string. Submit
 * and More run the mandatory check, then the formatting steps, then write every value to the
 * "RexpropCrm" preferences, which also supply ResCom, Intention, TAG and the edit id this screen
 * reads. From there More opens FormThree, appMode 1 opens UploadType, and the other modes geocode
 * the address and save a ParseObject built from the stored values on a worker thread.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.SuperGlobal;
import com.solsalio.realestate.utils.Cities;
import com.solsalio.realestate.utils.CurrencyConverter;
import com.solsalio.realestate.utils.DataHolderClass;
import com.solsalio.realestate.utils.HackQueries;
import com.solsalio.realestate.utils.REConstants;
import com.iangclifton.android.floatlabel.FloatLabel;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the selection listener for the property type, bedroom and bathroom spinners and as the
 * click listener for Submit and More, telling them apart by view id in onItemSelected and onClick.
 */
public class FormTwo extends Activity implements Spinner.OnItemSelectedListener, View.OnClickListener {
    Spinner spinnerPropertyType, spinnerSubDistrict, spinnerNumberOfBedroom, spinnerNumberOfBathroom, spinnerTotalPriceUnits, spinnerSuperAreaUnits, spinnerDealType;
    /**
     * The sub-district and locality adapters are replaced each time a city or sub-district is
     * picked, so these fields hold whichever list is current. functionToFillFromDataHolder reads
     * adapterSubDistrict to test whether a stored area is one of its items.
     */
    ArrayAdapter adapterPropertyType, adapterSubDistrict, adapterNumberOfBedroom, adapterNumberOfBathroom, adapterTotalPriceUnits, adapterSuperAreaUnits, adapterDealType, adapterCityName, adapterLocality;
    EditText editTextHouseNumber, editTextStreetAddress, editTextSuperArea, editTextDeposits, editTextProjectName, editTextComments;
    FloatLabel floatLabelTotalPrice;
    /**
     * The visibility of these rows matters beyond layout. A hidden bedroom or bathroom row makes
     * its getter return an empty value, and a hidden bedroom row also drops the BHK requirement
     * from the mandatory check.
     */
    LinearLayout containerPropertyType, containerDistrictAndSubDistrict, containerLocalityAndStreetAddress, containerHouseNumber, containerNumberOfBedroom, ContainerNumberOfBathroom, conatinerSuperArea, ContainerDeposits, containerDealType, containerSubmitMoreButton;
    Button buttonSubmit, buttonMore;

    /**
     * Built by functionSettingPropertyTypeSpinner from the ResCom and Intention preferences. In
     * each list item 0 is the placeholder that functionToGetDetailOfPropertyType turns into an
     * empty string.
     */
    ArrayList listPropertyType;

    AutoCompleteTextView autoCompleteLocality, autoCompleteCityDistrict, autoCompleteSubDistrict;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Intent intentCallingActivity;
    /**
     * Stays "notSupplied" unless the starting intent carries the Globals.callingActivity extra.
     */
    String callingActivityName = "notSupplied";
    ProgressDialog progressDialog;
    /**
     * Written by the geocoding step in functionSettingDataOnparseObject. As a field it keeps its
     * value between a failed save and a Retry on the same screen.
     */
    ParseGeoPoint geoPoint = null;
    // Variables for setting values of user's type
    // actual values
    String propertyDetailType = "", totalPriceUnit = "", totalPrice = "", selectedCity = "", selectedSubDistrictGivenBySpinner = "", subDistrictValue = "", selectedLocality = "", selectedStreetAddress = "", numberofBathroom = "", numberofBedroom = "", houseNumber = "", settedTotalPrice = "", superAreaUnit = "", projectName = "", stringDealType = "", setttedComment = "", settedSuperArea = "", incompleteField = "", labelForTotalPriceOrApproxPrice = "";
    Intent intentForSendingTothirdForm;
    /**
     * bedroomRequired is null until functionToGetNumberOfBedroom first runs. cityIsCorrect starts
     * false and only the city validator changes it, so a city must pass validation before any
     * submit.
     */
    Boolean bedroomRequired, cityIsCorrect = false;
    /**
     * The city as it is stored, after functionToFormatCity maps a display name such as "Delhi /
     * New Delhi" to "Delhi".
     */
    String stringCityAfterDoingFormating = "";
    // Formatting variables
    Double doubleFormattedTotalPrice = 0.0;
    Long longFormattedTotalPrice = 0L;
    /**
     * String forms of the converted values: area in sq.ft, property type as its code, price in
     * hundreds of rupees and price per sq.ft. Deposits stay as typed.
     * functionToAddAllSuppliedValuesTosharedPreference writes all of them to the preferences.
     */
    String formattedsuperAreaInString = "", formattedPropertyType = "", stringFormattedtotalPrice = "", stringPricePerUnit = "", stringProvidedDeposits = "";
    /**
     * Object id of the listing just saved, sent as the push payload when appMode is 0 and TAG is
     * "R".
     */
    String data;
    /**
     * True from a Submit click until the city validator's fixText next runs. More never sets it,
     * so only Submit silences the invalid-city dialog.
     */
    boolean suppliedBySubmit = false;
    /**
     * Locality of a listing being edited. It is held until the sub-district spinner's first
     * selection callback writes it into the locality field and empties it.
     */
    String localityKeptForEdit = "";

    /**
     * Order matters here. The views must exist before any adapter is set. The placeholder
     * sub-district adapter must be in place before a city is chosen. The city and sub-district
     * listeners must be installed before the edit fill fakes a city click and selects a
     * sub-district, which is why the fill runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        functionToGetCallingActivityName();
        tohideActionBar();
        setContentView(R.layout.list_up_two);
        functionToInitializeViews();
        functionSettingPropertyTypeSpinner();
        initializingAndSettingCityAdapter();
        functionToChangeLabelOfTotalPriceAndSuperArea();
        functionToInitializeSubDistrictAdapter();
        settingAdapterOfSubDistrictWhenCityIsSelected();
        functionToSetLocalityOnSubDistrictSelection();

        // Hides the bathroom row for residential listings and the bedroom row otherwise, before
        // the spinners are filled. toDisableMoreButtonOnSomePropertyType may change these rows
        // again when a land type is chosen.
        functionToDisableBathroomOrBedroomContainer();

        functionToSetBathroomSpinner();
        functionToSetBedroomSpinner();
        functionToSetTotalPriceUnitsAdapter();
        functionToSetSuperAreaUnitsAdapter();
        functionToSetDealTypeAdapter();
        functionFloatLabelChangedListner();
        settingListnersOnSubmitAndMoreButton();
        functionForDisablingHouseNumber();
        // A missing edit id comes back as the "notSupplied" default, so only a stored id starts
        // the fill.
        if (!functionToFetchValueFromSharedPreference(Globals.keyEditObjectId).equals("notSupplied")) {
            functionToFillFromDataHolder();
        }
    }

    /**
     * Edit (FormOne kept the listing's id): the fields start from the listing that ProfileAdapter
     * put in DataHolderClass. The city is chosen as from its dropdown, and the price is shown in
     * its unit (the stored figure is in hundreds of rupees).
     */
    public void functionToFillFromDataHolder() {
        DataHolderClass holder = DataHolderClass.getInstance();
        Globals.selecting(spinnerPropertyType, HackQueries.reverseTypeCode(holder.get_propertytype()));
        for (String city : Cities.allCities) {
            // Matches on the text before any "/", with spaces trimmed. Stored "Delhi" therefore
            // picks "Delhi / New Delhi" and stored "Nashik" picks "Nashik/ Nasik", which reverses
            // functionToFormatCity for those names. A name with no slash, such as "Thane- Mumbai",
            // must match in full.
            if (city.split("/")[0].trim().equals(holder.get_city())) {
                // Passing false sets the text without filtering, so the dropdown does not open
                // while the city is filled in.
                autoCompleteCityDistrict.setText(city, false);
                // A one-item list stands in for the dropdown, so the city click listener reads the
                // city at position 0 and loads that city's sub-district and locality adapters just
                // as a tap would. The listener never reads the view, so null is passed. The
                // validator does not run here. The mandatory check's performValidation sets
                // cityIsCorrect when the user submits.
                ListView cityChosen = new ListView(this);
                cityChosen.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, new String[]{city}));
                autoCompleteCityDistrict.getOnItemClickListener().onItemClick(cityChosen, null, 0, 0);
            }
        }
        String area = holder.get_area();
        // After the faked city click, adapterSubDistrict holds that city's list. An area found in
        // it, or an empty one, is selected directly. Any other area is treated as "Other", whose
        // selection swaps in the free-text sub-district field. The text is set on the next line in
        // either case.
        Globals.selecting(spinnerSubDistrict, adapterSubDistrict.getPosition(area) >= 0 || TextUtils.isEmpty(area) ? area : "Other");
        autoCompleteSubDistrict.setText(area);
        // Kept aside instead of written now, because the sub-district selection callback that
        // follows clears the locality field and then writes this value back.
        localityKeptForEdit = holder.get_locality();
        editTextStreetAddress.setText(holder.get_address());
        Globals.selecting(spinnerNumberOfBedroom, holder.get_bedrooms());
        Globals.selecting(spinnerNumberOfBathroom, holder.get_bathrooms());
        Globals.selecting(spinnerTotalPriceUnits, holder.get_totalpriceunits());
        // Turns the stored figure back into the unit the user typed. With 50000 stored and unit
        // "Lac", 50000 * 100 / 100000 gives 50. stripTrailingZeros and toPlainString then show
        // "50" instead of "50.0" or "5E+1".
        floatLabelTotalPrice.getEditText().setText(BigDecimal.valueOf(holder.get_totalprice() * 100 / actualPrice(1, holder.get_totalpriceunits())).stripTrailingZeros().toPlainString());
        // Commas are stripped because the text must pass Double.parseDouble at submit.
        editTextSuperArea.setText(holder.get_stringSuperArea().replace(",", ""));
        Globals.selecting(spinnerSuperAreaUnits, holder.get_superareaunits());
        editTextDeposits.setText(holder.get_deposits());
        editTextProjectName.setText(holder.get_projectname());
        Globals.selecting(spinnerDealType, holder.get_dealType());
        editTextComments.setText(holder.get_comments());
    }

    public void functionToGetCallingActivityName() {
        intentCallingActivity = getIntent();
        if (intentCallingActivity.hasExtra(Globals.callingActivity)) {
            callingActivityName = intentCallingActivity.getStringExtra(Globals.callingActivity);
        }
    }

    public void functionForDisablingHouseNumber() {
        // The house number row is shown only when SuperGlobal.appMode is 1. Its text is still read
        // and stored either way.
        if (SuperGlobal.appMode != 1) {
            containerHouseNumber.setVisibility(View.GONE);
        }
    }

    //  function for initializing views with view
    public void functionToInitializeViews() {
        // Must run after setContentView. Every later setup method in onCreate uses these
        // references.
        containerPropertyType = (LinearLayout) findViewById(R.id.containerPropertyType);
        containerDistrictAndSubDistrict = (LinearLayout) findViewById(R.id.containerDistrictAndSubDistrict);
        containerLocalityAndStreetAddress = (LinearLayout) findViewById(R.id.containerLocalityAndStreetAddress);
        containerHouseNumber = (LinearLayout) findViewById(R.id.containerHouseNumber);
        containerNumberOfBedroom = (LinearLayout) findViewById(R.id.containerNumberOfBedroom);
        ContainerNumberOfBathroom = (LinearLayout) findViewById(R.id.ContainerNumberOfBathroom);
        conatinerSuperArea = (LinearLayout) findViewById(R.id.conatinerSuperArea);
        ContainerDeposits = (LinearLayout) findViewById(R.id.ContainerDeposits);
        containerDealType = (LinearLayout) findViewById(R.id.containerDealType);
        containerSubmitMoreButton = (LinearLayout) findViewById(R.id.containerSubmitMoreButton);

        spinnerPropertyType = (Spinner) findViewById(R.id.spinnerPropertyType);
        spinnerSubDistrict = (Spinner) findViewById(R.id.spinnerSubDistrict);
        spinnerNumberOfBedroom = (Spinner) findViewById(R.id.spinnerNumberOfBedroom);
        spinnerNumberOfBathroom = (Spinner) findViewById(R.id.spinnerNumberOfBathroom);
        spinnerTotalPriceUnits = (Spinner) findViewById(R.id.spinnerTotalPriceUnits);
        spinnerSuperAreaUnits = (Spinner) findViewById(R.id.spinnerSuperAreaUnits);
        spinnerDealType = (Spinner) findViewById(R.id.spinnerDealType);

        autoCompleteCityDistrict = (AutoCompleteTextView) findViewById(R.id.autoCompleteCityDistrict);
        autoCompleteSubDistrict = (AutoCompleteTextView) findViewById(R.id.autoCompleteSubDistrict);
        autoCompleteLocality = (AutoCompleteTextView) findViewById(R.id.autoCompleteLocality);

        editTextStreetAddress = (EditText) findViewById(R.id.editTextStreetAddress);
        editTextHouseNumber = (EditText) findViewById(R.id.editTextHouseNumber);
        editTextSuperArea = (EditText) findViewById(R.id.editTextSuperArea);
        editTextDeposits = (EditText) findViewById(R.id.editTextDeposits);
        editTextProjectName = (EditText) findViewById(R.id.editTextProjectName);
        editTextComments = (EditText) findViewById(R.id.editTextComments);

        floatLabelTotalPrice = (FloatLabel) findViewById(R.id.floatLabelTotalPrice);

        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        buttonMore = (Button) findViewById(R.id.buttonMore);
    }

    // Function for setting property type adapter values according to property type
    public void functionSettingPropertyTypeSpinner() {

        // The ResCom preference picks the list: "R" for residential types and "C" for commercial
        // ones. Any other value, including the "notSupplied" default, leaves the spinner without
        // an adapter.
        String propertyType = functionToGetPropertyType();
        switch (propertyType) {
            case "R":

                // For residential listings, Intention decides whether plot and land types appear.
                // "R" offers six building types, and "S" adds the two land types after them.
                String intention = functionToFetchValueFromSharedPreference("Intention");

                if (intention.equals("R")) {
                    listPropertyType = new ArrayList();
                    listPropertyType.add("Select Property Type*");
                    listPropertyType.add("Apartment");
                    listPropertyType.add("Villa/House");
                    listPropertyType.add("Builder Floor");
                    listPropertyType.add("Farm House");
                    listPropertyType.add("Serviced Apt.");
                    listPropertyType.add("Studio Apt.");
                } else if (intention.equals("S")) {
                    listPropertyType = new ArrayList();
                    listPropertyType.add("Select Property Type*");
                    listPropertyType.add("Apartment");
                    listPropertyType.add("Villa/House");
                    listPropertyType.add("Builder Floor");
                    listPropertyType.add("Farm House");
                    listPropertyType.add("Serviced Apt.");
                    listPropertyType.add("Studio Apt.");
                    // These two strings are compared letter for letter in
                    // toDisableMoreButtonOnSomePropertyType. Renaming one here stops it from
                    // hiding More and the BHK row.
                    listPropertyType.add("Plot (< 1 acre)");
                    listPropertyType.add("Land Parcel (> 1 acre)");


                }


                // The activity itself receives the selection through onItemSelected, which stores
                // it and updates the rows for land types.
                adapterPropertyType = new ArrayAdapter(this, R.layout.spinner_detail, listPropertyType);
                adapterPropertyType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerPropertyType.setAdapter(adapterPropertyType);
                spinnerPropertyType.setOnItemSelectedListener(this);


                break;
            case "C":
                listPropertyType = new ArrayList();
                listPropertyType.add("Select Property Type*");
                listPropertyType.add("Commercial Office /Space");
                listPropertyType.add("Office in IT Park");
                listPropertyType.add("Office in Business Park");
                listPropertyType.add("Commercial Shops (Standalone)");
                listPropertyType.add("Commercial Space in Retail Mall");
                listPropertyType.add("Commercial Showroom");
                // These four land and plot names are compared letter for letter in
                // toDisableMoreButtonOnSomePropertyType, which hides More and the bathroom row for
                // them. The displayed text is also what Globals.changingPropertyTypeInDetailToCode
                // receives.
                listPropertyType.add("Commercial Plot (< 4840 sq yards)");
                listPropertyType.add("Commercial Land (> 1 acres)");
                listPropertyType.add("Agriculture/Farm Land");
                listPropertyType.add("Industrial Land/Plots");
                listPropertyType.add("Manufacturing/Factory");
                listPropertyType.add("Warehouse");
                listPropertyType.add("Cold Storage");
                listPropertyType.add("Guest-House/Hotel/Resort");
                listPropertyType.add("Banquet Hall");
                listPropertyType.add("Business Centre");
                listPropertyType.add("Time Share");
                listPropertyType.add("Other");

                adapterPropertyType = new ArrayAdapter(this, R.layout.spinner_detail, listPropertyType);
                adapterPropertyType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerPropertyType.setAdapter(adapterPropertyType);
                spinnerPropertyType.setOnItemSelectedListener(this);

                break;
        }

    }

    // Methods to add values to shared preferences
    public void sharedPreferenceAdding(String key, String value) {
        // The preferences and a single editor are opened on first use and reused. Each put is
        // followed by apply, which updates memory at once and writes to disk in the background.
        if (preferences == null) {
            preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        editor.putString(key, value);
        editor.apply();

    }

    //  for Long (different Method name)
    public void sharedPreferenceAddingForValuesinLong(String key, Long value) {
        // Uses the same lazy setup and shared editor as sharedPreferenceAdding, but stores a long
        // instead of a string.
        if (preferences == null) {
            preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        editor.putLong(key, value);
        editor.apply();

    }


    public void tohideActionBar() {
        // getActionBar returns null when the theme has no action bar, so this call needs the
        // activity's theme to provide one.
        getActionBar().hide();
    }


    //  Functions to get values from shared preferences
    public String functionToGetPropertyType() {
        // This class handles ResCom values of "R" and "C". A missing key yields "notSupplied",
        // which matches neither.
        return functionToFetchValueFromSharedPreference("ResCom");
    }

    public String functionToFetchValueFromSharedPreference(String Key) {
        SharedPreferences sharedPreferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);

        // Every preference read in this class goes through here, so a missing key comes back as
        // "notSupplied" instead of null, and callers compare against that string.
        return sharedPreferences.getString(Key, "notSupplied");
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Values are stored as shown, placeholders included. The getters later turn "Select
        // Property Type*", "Select BHK*" and "Select Bathrooms" into empty strings.
        switch (parent.getId()) {
            case R.id.spinnerPropertyType:
                propertyDetailType = parent.getItemAtPosition(position).toString();
                // Runs on every property type change, including the initial placeholder selection,
                // so More and the bedroom or bathroom row follow the current type.
                toDisableMoreButtonOnSomePropertyType();

                break;
            case R.id.spinnerNumberOfBedroom:
                numberofBedroom = parent.getItemAtPosition(position).toString();

                break;
            case R.id.spinnerNumberOfBathroom:
                numberofBathroom = parent.getItemAtPosition(position).toString();

                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // Function to disable more button on some property type

    public void toDisableMoreButtonOnSomePropertyType() {

        // Residential listings change only when Intention is "S". There the two land types hide
        // More and the BHK row, and a hidden BHK row stops functionToGetNumberOfBedroom from
        // demanding a value. For commercial listings, the four land and plot types hide More and
        // the bathroom row.
        switch (functionToGetPropertyType()) {
            case "R":
                String intention = functionToFetchValueFromSharedPreference("Intention");
                if (intention.equals("S")) {
                    if (propertyDetailType.equals("Plot (< 1 acre)") || propertyDetailType.equals("Land Parcel (> 1 acre)")) {

                        // The BHK row is shown or hidden only when More itself flips, so the two
                        // stay in step. If More is already gone, the row is left as it is.
                        if (buttonMore.getVisibility() == View.VISIBLE) {
                            buttonMore.setVisibility(View.GONE);

                            containerNumberOfBedroom.setVisibility(View.GONE);

                        }


                    } else {
                        if (buttonMore.getVisibility() == View.GONE) {

                            buttonMore.setVisibility(View.VISIBLE);

                            containerNumberOfBedroom.setVisibility(View.VISIBLE);


                            buttonMore.invalidate();

                        }


                    }
                }

                break;
            case "C":
                // Unlike the residential branch, the bathroom row is set on every call, whatever
                // state More was in.
                if (propertyDetailType.equals("Commercial Plot (< 4840 sq yards)") || propertyDetailType.equals("Commercial Land (> 1 acres)") || propertyDetailType.equals("Agriculture/Farm Land") || propertyDetailType.equals("Industrial Land/Plots")) {
                    ContainerNumberOfBathroom.setVisibility(View.GONE);
                    if (buttonMore.getVisibility() == View.VISIBLE) {
                        buttonMore.setVisibility(View.GONE);
                    }
                } else {
                    if (buttonMore.getVisibility() == View.GONE) {

                        buttonMore.setVisibility(View.VISIBLE);


                        buttonMore.invalidate();
                    }
                    ContainerNumberOfBathroom.setVisibility(View.VISIBLE);


                }
                break;
        }

    }


    // Function to initialize and setting city adapter
    public void initializingAndSettingCityAdapter() {

        // The same Cities.allCities array backs this adapter and the validator below, which sorts
        // that array in place before searching it.
        adapterCityName = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, Cities.allCities);
        autoCompleteCityDistrict.setAdapter(adapterCityName);
        autoCompleteCityDistrict.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field runs the validator, so a name not in the list is cleared as
                // soon as focus moves.
                if (hasFocus == false) {
                    autoCompleteCityDistrict.performValidation();
                }

            }

        });
        autoCompleteCityDistrict.setValidator(new AutoCompleteTextView.Validator() {


            @Override
            public boolean isValid(CharSequence text) {

                boolean valid = true;
                // binarySearch needs a sorted array, hence the sort first. The match is exact and
                // case-sensitive, so a name that differs only in letter case is rejected.
                Arrays.sort(Cities.allCities);
                if (Arrays.binarySearch(Cities.allCities, text.toString()) >= 0) {
                    // A valid name is also recorded as the selected city and marks the city as
                    // correct for the mandatory check.
                    selectedCity = text.toString();
                    cityIsCorrect = true;

                } else {
                    cityIsCorrect = false;
                    valid = false;
                }

                return valid;

            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                // Leaving the field with an invalid city shows the dialog. During a Submit check
                // the dialog is skipped and the flag is reset, so the "Please provide Valid City"
                // toast is the only message.
                if (!suppliedBySubmit) {

                    functionToShwoAlertDialog();
                } else {
                    suppliedBySubmit = false;
                    cityIsCorrect = false;
                }
                // Returning "" makes performValidation replace the invalid text with an empty
                // field.
                return "";
            }


        });
    }

    // Function to set Adapter of Sub-District and Locality When city Is Selected
    public void settingAdapterOfSubDistrictWhenCityIsSelected() {
        // Fires on a tap in the city dropdown and, during an edit, from the faked click in
        // functionToFillFromDataHolder.
        autoCompleteCityDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This local name shadows the selectedCity field, which only the validator and
                // functionToGetCity set.
                String selectedCity = parent.getItemAtPosition(position).toString();

                // initialize adapter when city selection is changed
                functionToInitializeSubDistrictAdapter();
                functionToDefaultInitializeLocatilityAutoCompletetView();

                // Both resets above run before this switch. A city with no case keeps the two-item
                // placeholder sub-district list and an empty locality list. Cities such as Noida,
                // Jaipur or Surat get localities but keep the placeholder sub-districts.
                switch (selectedCity) {
                    case "Gurgaon":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_GURGAON);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_GURGAON);

                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Ahmedabad":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_AHMEDABAD);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_AHMEDABAD);

                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    // The case labels are the display names from the dropdown, so this matches
                    // "Delhi / New Delhi" and not the stored "Delhi".
                    case "Delhi / New Delhi":
                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_DELHI);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);


                        break;
                    case "Noida":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NOIDA);
                        autoCompleteLocality.setAdapter(adapterLocality);

                        break;
                    case "Greater Noida":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_GRT_NOIDA);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Faridabad":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_FARIDABAD);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Chennai":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_CHENNAI);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_CHENNAI);

                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Mumbai":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_MUMBAI);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_MUMBAI);

                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Navi Mumbai":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NAVIMUMBAI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Pune":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_PUNE);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_PUNE);

                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Kolkata":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_KOLKATA);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_KOLKATA);

                        autoCompleteLocality.setAdapter(adapterLocality);

                        break;
                    case "Bengaluru / Bangalore":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_BENGALURU);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_BENGALURU);

                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Jaipur":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_JAIPUR);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Indore":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_INDORE);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Vishakhapatanam":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_VISHAKHAPATNAM);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Chandigarh":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_CHANDIGARH);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Ghaziabad":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_GAZIABAD);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Hyderabad":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_HYDERABAD);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Thane- Mumbai":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_THANE);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_THANE);

                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Palghar- Thane- Mumbai":

                        adapterSubDistrict = new ArrayAdapter(FormTwo.this, R.layout.spinner_detail, REConstants.SUBDISTRICT_PALGHAR);
                        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerSubDistrict.setAdapter(adapterSubDistrict);

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_PALGHAR);

                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Surat":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_SURAT);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Bhiwadi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_BHIWADI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Neemrana":
                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NEEMRANA);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "Mohali":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_MOHALI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                }

            }
        });
    }

    //  function to change label of total price and super area according to intention
    public void functionToChangeLabelOfTotalPriceAndSuperArea() {
        // The TAG preference, not ResCom, decides the labels. "R" shows an approximate price and
        // area. Any other value asks for total price and super area. The mandatory check requires
        // a numeric area either way.
        if (functionToFetchValueFromSharedPreference("TAG").equals("R")) {
            // Kept in a field because the price text watcher restores this label when the price
            // field is emptied.
            labelForTotalPriceOrApproxPrice = "Approx Price*";
            editTextSuperArea.setHint("Approx Area");
            floatLabelTotalPrice.setLabel("Approx Price*");

        } else {
            labelForTotalPriceOrApproxPrice = "Total Price *";
            editTextSuperArea.setHint("Enter Super Area*");
            floatLabelTotalPrice.setLabel("Total Price *");

        }
    }

    public void functionToInitializeSubDistrictAdapter() {

        // An earlier "Other" choice leaves the spinner hidden and the free-text field shown. This
        // puts the spinner back before its list is reset.
        if (spinnerSubDistrict.getVisibility() == View.GONE) {
            spinnerSubDistrict.setVisibility(View.VISIBLE);
            autoCompleteSubDistrict.setVisibility(View.GONE);
        }

        // The fallback offers only the placeholder and "Other". For a city without its own
        // sub-districts, the user either leaves the sub-district unset or types one.
        ArrayList listOfSubDistrictWhenUserHaveNotSelectedCity = new ArrayList();
        listOfSubDistrictWhenUserHaveNotSelectedCity.add("Select Sub-District");
        listOfSubDistrictWhenUserHaveNotSelectedCity.add("Other");
        adapterSubDistrict = new ArrayAdapter(this, R.layout.spinner_detail, listOfSubDistrictWhenUserHaveNotSelectedCity);
        adapterSubDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSubDistrict.setAdapter(adapterSubDistrict);
    }


    public void functionToDefaultInitializeLocatilityAutoCompletetView() {
        // An empty list means the locality field offers no suggestions but still accepts typed
        // text, which the mandatory check requires to be non-empty.
        ArrayList listWithoutValues = new ArrayList();
        adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, listWithoutValues);
        autoCompleteLocality.setAdapter(adapterLocality);

    }


    //  function to set locality on sub-district selection
    public void functionToSetLocalityOnSubDistrictSelection() {
        spinnerSubDistrict.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any sub-district change, including the initial placeholder selection, clears the
                // locality, so it cannot keep a value from another area; an edit's first selection
                // puts back the listing's locality.
                autoCompleteLocality.setText(localityKeptForEdit);
                localityKeptForEdit = "";
                // Recorded for functionToGetValueOfSubDistrict, which uses it only while the
                // spinner is visible.
                selectedSubDistrictGivenBySpinner = parent.getItemAtPosition(position).toString();
                // The placeholder, and any sub-district with no case here, leaves the locality
                // adapter the city set. The cases narrow the suggestions to that sub-district.
                switch (parent.getItemAtPosition(position).toString()) {

                    case "North West Delhi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NORTH_WEST_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    case "North Delhi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NORTH_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "North East Delhi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NORTH_EAST_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "New Delhi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NEW_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "South Delhi":
                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_SOUTH_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "West Delhi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_WEST_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Central Delhi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_CENTRAL_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "East Delhi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_EAST_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "South West Delhi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_SOUTH_WEST_DELHI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Mumbai-Western Suburbs":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_MUMBAI_WESTERN_SUB);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Mumbai-Central Suburbs":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_MUMBAI_CENTRAL_SUB);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Mumbai-Harbour Suburbs":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_MUMBAI_HARBOUR_SUB);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Mumbai-South":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_MUMBAI_SOUTH);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "South Chennai":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_SOUTH_CHENNAI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "North Chennai":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NORTH_CHENNAI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Central Chennai":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_CENTRAL_CHENNAI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "West Chennai":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_WEST_CHENNAI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Greater Chennai":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_GREATER_CHENNAI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Thane- Kalyan":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_THANE_KALYAN);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Thane- Bhiwandi":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_THANE_BHIWANDI);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;

                    case "Thane- Ulhasnagar":

                        adapterLocality = new ArrayAdapter(FormTwo.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_THANE_ULHASNAGAR);
                        autoCompleteLocality.setAdapter(adapterLocality);
                        break;
                    // Choosing "Other" swaps the spinner for free text.
                    // functionToGetValueOfSubDistrict then reads the typed text, and the mandatory
                    // check requires it. Picking a city again brings the spinner back through
                    // functionToInitializeSubDistrictAdapter.
                    case "Other":
                        spinnerSubDistrict.setVisibility(View.GONE);
                        autoCompleteSubDistrict.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //  disable Bathroom or bedroom container according to property type
    public void functionToDisableBathroomOrBedroomContainer() {
        // Residential listings ask for BHK and hide bathrooms. Every other ResCom value, including
        // a missing one, hides bedrooms and shows bathrooms.
        if (functionToGetPropertyType().equals("R")) {
            ContainerNumberOfBathroom.setVisibility(View.GONE);

        } else {

            containerNumberOfBedroom.setVisibility(View.GONE);
        }
    }

    // function to set bathroom adapter
    public void functionToSetBathroomSpinner() {
        // Item 0 is the placeholder the getter blanks. "Not Available" and "Shared" are stored as
        // text, just like the counts.
        List<String> bathrooms = new ArrayList<String>();
        bathrooms.add("Select Bathrooms");
        bathrooms.add("Not Available");
        bathrooms.add("Shared");
        bathrooms.add("1");
        bathrooms.add("2");
        bathrooms.add("3");
        bathrooms.add("4");
        bathrooms.add("5");
        bathrooms.add("6");
        bathrooms.add("7");
        bathrooms.add("8");
        bathrooms.add("9");
        bathrooms.add("10");
        adapterNumberOfBathroom = new ArrayAdapter(this, R.layout.spinner_detail, bathrooms);
        adapterNumberOfBathroom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNumberOfBathroom.setAdapter(adapterNumberOfBathroom);

        spinnerNumberOfBathroom.setOnItemSelectedListener(this);
    }

    // function to set bedroom adapter
    public void functionToSetBedroomSpinner() {
        // Item 0 is the placeholder. While the BHK row is visible, leaving it selected fails the
        // mandatory check with "Select BHK".
        List<String> bedrooms = new ArrayList<String>();
        bedrooms.add("Select BHK*");
        bedrooms.add("1");
        bedrooms.add("2");
        bedrooms.add("3");
        bedrooms.add("4");
        bedrooms.add("5");
        bedrooms.add("6");
        bedrooms.add("7");
        bedrooms.add("8");
        bedrooms.add("9");
        bedrooms.add("10");
        adapterNumberOfBedroom = new ArrayAdapter(this, R.layout.spinner_detail, bedrooms);
        adapterNumberOfBedroom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNumberOfBedroom.setAdapter(adapterNumberOfBedroom);

        spinnerNumberOfBedroom.setOnItemSelectedListener(this);
    }

    // function to set totalPrice units adapter
    public void functionToSetTotalPriceUnitsAdapter() {
        // These three unit names are the cases in functionToFormatPriceDependUponUserUnit and
        // actualPrice. A unit without a case there keeps its price unscaled, and actualPrice
        // returns 0 for it.
        List<String> listTotalPriceUnits = new ArrayList<String>();
        listTotalPriceUnits.add("Select*");
        listTotalPriceUnits.add("Th");
        listTotalPriceUnits.add("Lac");
        listTotalPriceUnits.add("Cr");
        adapterTotalPriceUnits = new ArrayAdapter(this, R.layout.spinner_detail, listTotalPriceUnits);
        adapterTotalPriceUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTotalPriceUnits.setAdapter(adapterTotalPriceUnits);
        spinnerTotalPriceUnits.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback brings "Select*" with an empty price. That matches neither
                // branch, so the label is left alone.
                totalPriceUnit = parent.getItemAtPosition(position).toString();

                // With a price typed, the label shows it with the unit, such as "50 Lac". Going
                // back to the placeholder shows the bare number.
                if (!totalPriceUnit.equals("Select*") && !totalPrice.equals("")) {


                    floatLabelTotalPrice.setLabel(totalPrice + " " + totalPriceUnit);


                } else if (!totalPrice.equals("")) {
                    floatLabelTotalPrice.setLabel(totalPrice);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    //function to set super area units adapter
    public void functionToSetSuperAreaUnitsAdapter() {
        // Every name except "sq.ft" has a factor in actualArea. "sq.ft" passes through there
        // unchanged.
        List<String> superUnits = new ArrayList<String>();
        superUnits.add("Select*");
        superUnits.add("sq.ft");
        superUnits.add("sq.mtr");
        superUnits.add("sq.yards");
        superUnits.add("acres");
        superUnits.add("hectares");
        superUnits.add("cents");
        superUnits.add("kattha/kottah");
        superUnits.add("guntha");
        superUnits.add("aankadam");
        superUnits.add("rood");
        superUnits.add("ares");

        adapterSuperAreaUnits = new ArrayAdapter(this, R.layout.spinner_detail, superUnits);
        adapterSuperAreaUnits.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSuperAreaUnits.setAdapter(adapterSuperAreaUnits);
        spinnerSuperAreaUnits.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                superAreaUnit = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // function to set deal type adapter


    public void functionToSetDealTypeAdapter() {
        // Deal type is optional. The placeholder is stored as an empty string, and the mandatory
        // check never looks at it.
        List<String> listDealType = new ArrayList<String>();
        listDealType.add("Select Deal Type");
        listDealType.add("File");
        listDealType.add("Through");
        listDealType.add("Direct");
        listDealType.add("Other");

        adapterDealType = new ArrayAdapter(this, R.layout.spinner_detail, listDealType);
        adapterDealType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDealType.setAdapter(adapterDealType);
        spinnerDealType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                stringDealType = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    public void functionFloatLabelChangedListner() {

        floatLabelTotalPrice.getEditText().addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        String stringUnitForFloatLabel = "";

                        // Kept in a field so the unit spinner's listener can rebuild the label
                        // when only the unit changes.
                        totalPrice = s.toString();
                        // deciding what should be appended on floatlabel depend whether user has selected total price unit or not
                        if (!totalPriceUnit.equals("Select*")) {


                            stringUnitForFloatLabel = totalPriceUnit;
                        }
                        // Before a unit is chosen this gives the number with a trailing space,
                        // such as "50 ". With "Lac" chosen it gives "50 Lac".
                        floatLabelTotalPrice.setLabel(s + " " + stringUnitForFloatLabel);
                        // An emptied field gets back the base label set by
                        // functionToChangeLabelOfTotalPriceAndSuperArea.
                        if ((s.toString()).equals("")) {
                            floatLabelTotalPrice.setLabel(labelForTotalPriceOrApproxPrice);
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                });

    }


    /////////////////////// Functions to get provided values/////////////////////

    // function to get detail of property type

    public String functionToGetDetailOfPropertyType() {

        // Rewrites the field itself, so the placeholder stays gone from propertyDetailType until
        // the spinner fires again.
        if (propertyDetailType.equals("Select Property Type*")) {
            propertyDetailType = "";
        }
        return propertyDetailType;
    }
    // function to get selected City
    public String functionToGetCity() {
        // Reads the text as shown, so a display name such as "Delhi / New Delhi" comes back
        // unchanged. functionToFormatCity maps it.
        selectedCity = autoCompleteCityDistrict.getText().toString();
        return selectedCity;
    }

    // function to get value of sub district
    public String functionToGetValueOfSubDistrict() {

        subDistrictValue = "";
        // Spinner visibility says which input is live. Visible means a listed sub-district or
        // nothing. Hidden means the user chose "Other" and typed one.
        if (spinnerSubDistrict.getVisibility() == View.VISIBLE) {
            subDistrictValue = selectedSubDistrictGivenBySpinner;
            if (subDistrictValue.equals("Select Sub-District")) {
                subDistrictValue = "";
            }

        } else {
            subDistrictValue = autoCompleteSubDistrict.getText().toString();
            HackQueries.exceptionalQuery("Sub-District", "Form", subDistrictValue);

        }
        return subDistrictValue;
    }

    public String functionToGetValueOfLocailty() {


        selectedLocality = autoCompleteLocality.getText().toString();
        return selectedLocality;
    }

    // Function to get value of street address
    public String functionToGetDetailsofStreetAddress() {
        selectedStreetAddress = editTextStreetAddress.getText().toString();
        return selectedStreetAddress;
    }

    // Function to get value of HouseNumber
    public String functionToGetHouseNumber() {
        houseNumber = editTextHouseNumber.getText().toString();
        return houseNumber;
    }

    // Function to get number of bathroom for helping user not to submit bathroom spinner values
    public String functionToGetNumberOfBathroom() {
        // A hidden bathroom row yields an empty value even if a count was picked before the row
        // was hidden.
        if (ContainerNumberOfBathroom.getVisibility() == View.GONE) {
            numberofBathroom = "";
        } else if (numberofBathroom.equals("Select Bathrooms")) {
            numberofBathroom = "";
        }
        return numberofBathroom;
    }

    // Function to get number of bedroom for helping user not to submit bedroom spinner values
    public String functionToGetNumberOfBedroom() {
        // There are three outcomes. A hidden row gives "" and no requirement. The placeholder
        // gives "" and a requirement. A chosen count is returned as is.
        if (containerNumberOfBedroom.getVisibility() == View.GONE) {
            numberofBedroom = "";
            bedroomRequired = false;
        } else if (numberofBedroom.equals("Select BHK*")) {
            numberofBedroom = "";
            bedroomRequired = true;
        } else {
            bedroomRequired = false;
        }
        return numberofBedroom;
    }

    public Boolean functionTocheckBedroomRequired() {
        // Called only for its side effect on bedroomRequired, which is then returned.
        functionToGetNumberOfBedroom();
        return bedroomRequired;
    }

    // function to get selected total price units
    public String functionToGetTotalPriceUnits() {
        if (totalPriceUnit.equals("Select*")) {
            totalPriceUnit = "";
        }
        return totalPriceUnit;
    }

    // function to get value of entered total price
    public String functionToGetTotalPrice() {
        // Reads the price as typed, before any unit scaling. The scaled value lives in
        // doubleFormattedTotalPrice.
        settedTotalPrice = floatLabelTotalPrice.getEditText().getText().toString();
        return settedTotalPrice;
    }

    // function to get super area units
    public String functionToGetSuperAreaUnits() {
        if (superAreaUnit.equals("Select*")) {
            superAreaUnit = "";
        }
        return superAreaUnit;
    }

    // function to get super area
    public String functionToGetSuperArea() {
        settedSuperArea = "";
        if (editTextSuperArea.getText().toString().equals("")) {
            settedSuperArea = "";

        } else {
            settedSuperArea = editTextSuperArea.getText().toString();
        }
        return settedSuperArea;
    }

    // function to get project name
    public String functionToGetProjectname() {
        projectName = editTextProjectName.getText().toString();

        return projectName;
    }

    // function to get stringDealType

    public String functionToGetDealType() {
        if (stringDealType.equals("Select Deal Type")) {
            stringDealType = "";
        }
        return stringDealType;
    }

    // function to get value of comment
    public String functionToGetComment() {
        setttedComment = editTextComments.getText().toString();
        return setttedComment;
    }

    // function to get value of Deposits
    public String functionToGetDeposits() {
        // Deposits are kept and saved as raw text, unlike price and area, which are parsed to
        // numbers.
        stringProvidedDeposits = editTextDeposits.getText().toString();
        return stringProvidedDeposits;
    }

    // Function for formatting All the formatted fields value according to data type
    public void functionForFormattingAlltheFormattedFieldValues() {
        // Fills the fields that functionToAddAllSuppliedValuesTosharedPreference writes. Locality
        // and bedrooms are not read here because the mandatory check already stored them, so the
        // check must run first in the same click. The price and area steps call Double.parseDouble
        // and rely on that check having passed.
        functionToGetValueOfSubDistrict();
        functionToGetDetailsofStreetAddress();
        functionToGetNumberOfBathroom();
        functionToGetProjectname();
        functionToGetDealType();
        functionToGetComment();
        // Mapping the city also refreshes selectedCity from the field.
        functionToFormatCity();
        functionToFormatPriceDependUponUserUnit();
        functionToFormatSuperAreaForParseDatabase();
        functionToFormatPropertyTypeForParseDatabase();
        functionToGetHouseNumber();
        functionToGetDeposits();
    }

    // function to check all necessary values are provided by user
    public Boolean functionToCheckAllMandatoryFieldsAreSuppliedByUser() {

        // Validation comes first so cityIsCorrect reflects the current text, and an invalid name
        // is cleared here. performValidation skips empty text, so an emptied field keeps the
        // earlier flag, and the "Enter City" test below catches it.
        autoCompleteCityDistrict.performValidation();
        Boolean ok;
        // The tests run in a fixed order and stop at the first failure, whose text goes into the
        // "Please ..." toast. The getters called here also store their cleaned values in fields
        // that the later steps use.
        if (functionToGetDetailOfPropertyType().equals("")) {
            incompleteField = "Select Property Type";
            ok = false;
        } else if (!cityIsCorrect) {
            incompleteField = "provide Valid City";
            ok = false;
        } else if (functionToGetCity().equals("")) {
            incompleteField = "Enter City";
            ok = false;
        } else if (autoCompleteSubDistrict.getVisibility() == View.VISIBLE
                && autoCompleteSubDistrict.getText().toString().equals("")) {

            // Only the free-text sub-district is required. The spinner may stay at its
            // placeholder.
            incompleteField = "Enter Sub District";
            ok = false;

        } else if (functionToGetValueOfLocailty().equals("")) {

            incompleteField = "Enter Locality";
            ok = false;

        } else if (functionTocheckBedroomRequired()) {

            incompleteField = "Select BHK";
            ok = false;

        } else if (!CurrencyConverter.isNumber(functionToGetTotalPrice())) {
            // Price is tested before its unit, so when both are missing the user is asked for the
            // price first.
            incompleteField = "Enter Total Price";
            ok = false;

        } else if (functionToGetTotalPriceUnits().equals("")) {

            incompleteField = "Select Total Price units";
            ok = false;
        } else if (!CurrencyConverter.isNumber(functionToGetSuperArea())) {

            incompleteField = "Enter Super Area";
            ok = false;

        } else if (functionToGetSuperAreaUnits().equals("")) {

            incompleteField = "Select Super Area Units";
            ok = false;
        } else {
            ok = true;
        }
        return ok;
    }

    // function to send user to third form
    public void functionToSendUserToThirdForm() {
        // Values reach FormThree through the stored preferences, not through extras. finish
        // removes this screen, so Back from FormThree does not return here.
        intentForSendingTothirdForm = new Intent(this, FormThree.class);
        startActivity(intentForSendingTothirdForm);
        finish();


    }

    // function to format total price depend upon its unit
    public String functionToFormatPriceDependUponUserUnit() {

        // The unit comes from functionToGetTotalPriceUnits, which has already turned the
        // placeholder into an empty string, so an unchosen unit falls to default and the raw
        // number is kept. The mandatory check let only numbers through, so parseDouble reads it.
        switch (functionToGetTotalPriceUnits()) {
            // An amount of at least one full unit is taken as already in rupees and divided by
            // 100. A smaller amount is treated as a count of the unit. 50 Th gives 50 * 10 = 500,
            // and 5000 Th gives 5000 / 100 = 50.
            case "Th":
                if (Double.parseDouble(functionToGetTotalPrice()) / 1000 >= 1) {
                    doubleFormattedTotalPrice = Double.parseDouble(functionToGetTotalPrice()) / 100;
                } else {
                    doubleFormattedTotalPrice = Double.parseDouble(functionToGetTotalPrice()) * 10;
                }
                break;
            // 50 Lac gives 50 * 1000 = 50000, which is 5000000 rupees in hundreds. A figure of
            // 100000 or more is read as rupees, so 500000 gives 5000.
            case "Lac":
                if (Double.parseDouble(functionToGetTotalPrice()) / 100000 >= 1) {
                    doubleFormattedTotalPrice = Double.parseDouble(functionToGetTotalPrice()) / 100;

                } else {
                    doubleFormattedTotalPrice = Double.parseDouble(functionToGetTotalPrice()) * 1000;
                }
                break;
            // 2 Cr gives 2 * 100000 = 200000. A figure of 10000000 or more is read as rupees and
            // divided by 100.
            case "Cr":
                if (Double.parseDouble(functionToGetTotalPrice()) / 10000000 >= 1) {
                    doubleFormattedTotalPrice = Double.parseDouble(functionToGetTotalPrice()) / 100;

                } else {
                    doubleFormattedTotalPrice = Double.parseDouble(functionToGetTotalPrice()) * 100000;
                }
                break;
            default:
                doubleFormattedTotalPrice = Double.parseDouble(functionToGetTotalPrice());
                break;
        }
        // Double.toString switches to exponent form from 10000000 upward, so 100 Cr becomes
        // "1.0E7". The save step reads this back with Double.parseDouble, which accepts that form.
        stringFormattedtotalPrice = doubleFormattedTotalPrice.toString();
        return stringFormattedtotalPrice;
    }

    //function to calculate price per unit
    public void functionToCalculatePricePerUnit() {
        // Uses the total price as functionForFormattingAlltheFormattedFieldValues scaled it (in
        // hundreds of rupees, so a typed amount in rupees counts as rupees here too) and gives the
        // full price per sq.ft. 50 Lac over 1000 sq.yards is 5000000 / 9000, about 555.56. The
        // area text must parse as a number, so callers run this only after the mandatory check.
        Double pricePerUnitInDouble = automaticPriceUnit(doubleFormattedTotalPrice * 100, actualArea(Double.parseDouble(editTextSuperArea.getText().toString()), superAreaUnit));

        // Stored as text and parsed back with Double.parseDouble when the listing is saved.
        stringPricePerUnit = pricePerUnitInDouble.toString();
    }

    // function to format String City

    public String functionToFormatCity() {

        // replacing display names of cities with the names to be stored
        switch (functionToGetCity()) {
            case "Bengaluru / Bangalore":
                stringCityAfterDoingFormating = "Bengaluru";
                break;
            case "Delhi / New Delhi":
                stringCityAfterDoingFormating = "Delhi";
                break;

            case "Nashik/ Nasik":
                stringCityAfterDoingFormating = "Nashik";
                break;
            case "Mangalooru / Mangalore":
                stringCityAfterDoingFormating = "Mangalooru";
                break;

            case "Mysooru / Mysore":
                stringCityAfterDoingFormating = "Mysooru";
                break;

            case "Kozhikode/ Calicut":
                stringCityAfterDoingFormating = "Kozhikode";

                break;
            // A name without a slash alias, such as "Thane- Mumbai", is stored as displayed.
            default:
                stringCityAfterDoingFormating = functionToGetCity();
                break;
        }
        return stringCityAfterDoingFormating;

    }

    // Function to convert area to actual unit for price per sq.ft calculation
    public double actualArea(double value, String unit) {

        // sq.ft is the base unit. Each case multiplies by the number of sq.ft in one unit, and
        // "sq.ft" or any unlisted text returns the value unchanged. 2 acres gives 2 * 43560 =
        // 87120.
        switch (unit) {


            case "sq.mtr":
                value = value * 10.8;
                break;
            case "sq.yards":
                value = value * 9;
                break;
            case "acres":
                value = value * 43560;

                break;

            case "hectares":
                value = value * 107639;

                break;
            case "guntha":
                value = value * 1089;

                break;
            case "cents":
                value = value * 435.54;

                break;
            case "rood":
                value = value * 10893.24;

                break;
            case "kattha/kottah":
                value = value * 720;

                break;
            case "aankadam":
                value = value * 72;

                break;
            case "ares":
                value = value * 1076.078;

                break;

        }
        return value;
    }
//Function to convert price to actual unit
public double actualPrice(double value, String unit){
    double price = 0;

    // Returns rupees for one of the three price units. Any other unit, including "", gives 0.
    switch(unit){
        case "Lac":
            price = value*100000;
            break;
        case "Cr":
            price=value*10000000;
            break;
        case "Th":
            price=value*1000;
            break;

    }
    return  price;
}

    /**
     * Plain division of doubles, so an area of 0 gives Infinity, or NaN when the price is also 0.
     */
    public double automaticPriceUnit(double actualPriceValue, double actualAreaValue){
        return actualPriceValue/actualAreaValue;

    }

    // function to format super area depend upon user value
    public void functionToFormatSuperAreaForParseDatabase() {
        // convert area to sq.ft
        Double superArea = actualArea(Double.parseDouble(functionToGetSuperArea()), functionToGetSuperAreaUnits());
        // 1000 sq.yards becomes 9000.0 and is saved as "9000.0". The unit name saved beside it
        // stays "sq.yards".
        formattedsuperAreaInString = superArea.toString();


    }

    // function for changing property type value to its code before saving it in parse

    public void functionToFormatPropertyTypeForParseDatabase() {
        // The code, not the display text, is what gets stored under Globals.keyPropertyType.
        formattedPropertyType = Globals.changingPropertyTypeInDetailToCode(functionToGetDetailOfPropertyType());
    }

    // Function for adding All supplied Values To shared preference on Submit or More Button click
    public void functionToAddAllSuppliedValuesTosharedPreference() {
        // Writes the fields filled by the check, the formatting steps and
        // functionToCalculatePricePerUnit, so it must follow all three. totalPriceUnit and
        // superAreaUnit keep the names the user chose, while price and area hold the converted
        // figures.
        sharedPreferenceAdding(Globals.keyPropertyType, formattedPropertyType);
        sharedPreferenceAdding(Globals.keySelectedCity, stringCityAfterDoingFormating);
        sharedPreferenceAdding(Globals.keySubDistrict, subDistrictValue);
        sharedPreferenceAdding(Globals.keyLocality, selectedLocality);
        sharedPreferenceAdding(Globals.keyHouseNumber, houseNumber);
        sharedPreferenceAdding(Globals.keyBathroom, numberofBathroom);
        sharedPreferenceAdding(Globals.keyBedrooms, numberofBedroom);
        sharedPreferenceAdding(Globals.keyTotalPriceUnits, totalPriceUnit);
        sharedPreferenceAdding(Globals.keyTotalPrice, stringFormattedtotalPrice);
        sharedPreferenceAdding(Globals.keySuperArea, formattedsuperAreaInString);
        sharedPreferenceAdding(Globals.keySuperAreaUnits, superAreaUnit);
        sharedPreferenceAdding(Globals.keyProjectName, projectName);
        sharedPreferenceAdding(Globals.keyDealType, stringDealType);
        sharedPreferenceAdding(Globals.keyComments, setttedComment);
        sharedPreferenceAdding(Globals.keyPricePerUnit, stringPricePerUnit);
        sharedPreferenceAdding(Globals.keyDeposits, stringProvidedDeposits);
        sharedPreferenceAdding(Globals.keyStreetAddress, selectedStreetAddress);
    }

    // function for setting listner on Submit and more button
    public void settingListnersOnSubmitAndMoreButton() {
        buttonSubmit.setOnClickListener(this);
        buttonMore.setOnClickListener(this);
    }


    public boolean networkAvailable() {
        // Uses the application context. isNetworkAvailable below makes the same check through the
        // activity.
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    // function for setting values on parse object
    public void functionSettingDataOnparseObject() {


        // Builds the record from the values stored in the "RexpropCrm" preferences, not from the
        // views, so functionToAddAllSuppliedValuesTosharedPreference must have
        // run first. The Retry button calls this again and reads the same stored values.
        final ParseObject parseObjectForsavingDataToParse = Globals.listingToSave(this);
        // TAG, Intention and ResCom are read from the preferences. No method in this class writes
        // them.
        parseObjectForsavingDataToParse.put(Globals.keyTAG, functionToFetchValueFromSharedPreference(Globals.keyTAG));
        parseObjectForsavingDataToParse.put(Globals.keyINTENTIONForSaving, functionToFetchValueFromSharedPreference(Globals.keyINTENTION));
        parseObjectForsavingDataToParse.put(Globals.keyResCom, functionToFetchValueFromSharedPreference(Globals.keyResCom));
        parseObjectForsavingDataToParse.put(Globals.keyPropertyTypesMain, functionToFetchValueFromSharedPreference(Globals.keyPropertyType));


        // Sending address to function to get Geopoint
        String address = functionToFetchValueFromSharedPreference(Globals.keyStreetAddress) + ", " + functionToFetchValueFromSharedPreference(Globals.keyLocality) + "," + functionToFetchValueFromSharedPreference(Globals.keySelectedCity);


        // The first lookup uses street, locality and city. If it gives no point, the second lookup
        // drops the street.
        try {
            // getLocationFromAddress throws IndexOutOfBoundsException when the geocoder returns an
            // empty list. The catch here then leaves geoPoint as it was.
            geoPoint = getLocationFromAddress(address);
        } catch (Exception e) {
            Log.e("exception", "skhdn");
            e.printStackTrace();
        }
        // Without a point the listing is saved with no Location field, and the Matching call later
        // passes null for GeoPoint.
        if (geoPoint != null) {
            parseObjectForsavingDataToParse.put("Location", geoPoint);

            // if street address is wrong
        } else {
            address = functionToFetchValueFromSharedPreference(Globals.keyLocality) + "," + functionToFetchValueFromSharedPreference(Globals.keySelectedCity);
            try {
                geoPoint = getLocationFromAddress(address);
            } catch (Exception e) {
                Log.e("exception", "skhdn");
                e.printStackTrace();
            }
            Log.e("entered  locality", address);
            if (geoPoint != null) {
                parseObjectForsavingDataToParse.put("Location", geoPoint);

            }
        }
        // With appMode 1 the city is kept only in CityCrm and the SelectedCity field is saved blank.
        // Other flags store it in both.
        if (SuperGlobal.appMode == 1) {
            parseObjectForsavingDataToParse.put("CityCrm", functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
            parseObjectForsavingDataToParse.put(Globals.keySelectedCity, "");

        } else {
            parseObjectForsavingDataToParse.put("CityCrm", functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
            parseObjectForsavingDataToParse.put(Globals.keySelectedCity, functionToFetchValueFromSharedPreference(Globals.keySelectedCity));

        }



        // RexFlag follows the mode. In appMode 2 a user flag of "No" is copied, with the user's
        // AuthCode saved as DataCoder, and any other user flag saves "Yes". appMode 0 always saves
        // "Yes". Any other mode saves "Yes" only when the user's flag is exactly "Yes".
        if (SuperGlobal.appMode == 2) {
            String rexflag = ParseUser.getCurrentUser().getString("RexFlag");

            if (rexflag.equals("No")) {
                parseObjectForsavingDataToParse.put("DataCoder", ParseUser.getCurrentUser().getString("AuthCode"));
                parseObjectForsavingDataToParse.put("RexFlag", "No");
            } else {
                parseObjectForsavingDataToParse.put("RexFlag", "Yes");
            }
        } else if (SuperGlobal.appMode == 0) {
            parseObjectForsavingDataToParse.put("RexFlag", "Yes");
        } else {
            String rexflag = ParseUser.getCurrentUser().getString("RexFlag");
            if (rexflag.equals("Yes")) {


                parseObjectForsavingDataToParse.put("RexFlag", "Yes");
            } else {
                parseObjectForsavingDataToParse.put("RexFlag", "No");


            }

        }
        // AppFlag names the mode: 0 is "Rex", 1 is "Crm", and any other is "Data".
        if (SuperGlobal.appMode == 0) {
            parseObjectForsavingDataToParse.put("AppFlag", "Rex");
        } else if (SuperGlobal.appMode == 1) {
            parseObjectForsavingDataToParse.put("AppFlag", "Crm");
            Log.e("Appflag", "parseput");
        } else {
            parseObjectForsavingDataToParse.put("AppFlag", "Data");

        }


        parseObjectForsavingDataToParse.put(Globals.keyDeposits, functionToFetchValueFromSharedPreference(Globals.keyDeposits));

        parseObjectForsavingDataToParse.put(Globals.keySubDistrict, functionToFetchValueFromSharedPreference(Globals.keySubDistrict));
        parseObjectForsavingDataToParse.put(Globals.keyLocality, functionToFetchValueFromSharedPreference(Globals.keyLocality));
        parseObjectForsavingDataToParse.put(Globals.keyStreetAddress, functionToFetchValueFromSharedPreference(Globals.keyStreetAddress));
        parseObjectForsavingDataToParse.put(Globals.keyHouseNumber, functionToFetchValueFromSharedPreference(Globals.keyHouseNumber));
        parseObjectForsavingDataToParse.put(Globals.keyBathroom, functionToFetchValueFromSharedPreference(Globals.keyBathroom));
        parseObjectForsavingDataToParse.put(Globals.keyBedrooms, functionToFetchValueFromSharedPreference(Globals.keyBedrooms));
        // Price and area were stored as text and become numbers here. The price is the scaled
        // figure in hundreds of rupees, and the area is in sq.ft.
        parseObjectForsavingDataToParse.put(Globals.keyTotalPrice, Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyTotalPrice)));
        parseObjectForsavingDataToParse.put(Globals.keyTotalPriceUnits, functionToFetchValueFromSharedPreference(Globals.keyTotalPriceUnits));

        parseObjectForsavingDataToParse.put(Globals.keySuperArea, Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keySuperArea)));
        parseObjectForsavingDataToParse.put(Globals.keySuperAreaUnits, functionToFetchValueFromSharedPreference(Globals.keySuperAreaUnits));
        parseObjectForsavingDataToParse.put(Globals.keyProjectName, functionToFetchValueFromSharedPreference(Globals.keyProjectName));
        parseObjectForsavingDataToParse.put(Globals.keyDealType, functionToFetchValueFromSharedPreference(Globals.keyDealType));

        parseObjectForsavingDataToParse.put(Globals.keyComments, functionToFetchValueFromSharedPreference(Globals.keyComments));
        parseObjectForsavingDataToParse.put(Globals.keySuperArea, Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keySuperArea)));
        // Price per unit comes from the field, not the preferences. A Retry still has it because
        // it runs in the same activity.
        parseObjectForsavingDataToParse.put(Globals.keyPricePerUnit, Double.parseDouble(stringPricePerUnit));

        // Every detail field this form does not collect is saved as an empty string.
        parseObjectForsavingDataToParse.put(Globals.keyBuiltUpArea, "");
        parseObjectForsavingDataToParse.put(Globals.keyCarpetArea, "");
        parseObjectForsavingDataToParse.put(Globals.keyMaintenance, "");
        parseObjectForsavingDataToParse.put(Globals.keyMaintenanceUnit, "");
        parseObjectForsavingDataToParse.put(Globals.KeyPropertyAge, "");
        parseObjectForsavingDataToParse.put(Globals.KeyCondition, "");
        parseObjectForsavingDataToParse.put(Globals.KeyFloor, "");
        parseObjectForsavingDataToParse.put(Globals.KeyTotalFloors, "");
        parseObjectForsavingDataToParse.put(Globals.KeyBalcony, "");
        parseObjectForsavingDataToParse.put(Globals.keyStudyRooms, "");
        parseObjectForsavingDataToParse.put(Globals.keyServantRooms, "");
        parseObjectForsavingDataToParse.put(Globals.keyCarpetAreaUnit, "");
        parseObjectForsavingDataToParse.put(Globals.keyBuitupAreaUnit, "");
        parseObjectForsavingDataToParse.put(Globals.keyPricePerUnitUnit, "");
        parseObjectForsavingDataToParse.put(Globals.keyOwnership, "");

        parseObjectForsavingDataToParse.put(Globals.keyVastuFacing, "");
        parseObjectForsavingDataToParse.put(Globals.keyPowerBackUp, "");
        parseObjectForsavingDataToParse.put(Globals.keySecurity, "");
        parseObjectForsavingDataToParse.put(Globals.keyVastu, "");
        parseObjectForsavingDataToParse.put(Globals.keyLift, "");
        parseObjectForsavingDataToParse.put(Globals.keyParking, "");
        parseObjectForsavingDataToParse.put(Globals.keyConfRoom, "");
        parseObjectForsavingDataToParse.put(Globals.keyMaintStaff, "");
        parseObjectForsavingDataToParse.put(Globals.keyBank, "");
        parseObjectForsavingDataToParse.put(Globals.keyWasteDesp, "");
        parseObjectForsavingDataToParse.put(Globals.keyFurnishing, "");
        parseObjectForsavingDataToParse.put(Globals.keyAc, "");
        parseObjectForsavingDataToParse.put(Globals.keyBeds, "");
        parseObjectForsavingDataToParse.put(Globals.keyGeyser, "");
        parseObjectForsavingDataToParse.put(Globals.keyPowerBackUp, "");
        parseObjectForsavingDataToParse.put(Globals.keyFacing, "");
        parseObjectForsavingDataToParse.put(Globals.keyWardrobe, "");
        parseObjectForsavingDataToParse.put(Globals.keyModularKitchen, "");
        parseObjectForsavingDataToParse.put(Globals.keyRefrigerator, "");
        parseObjectForsavingDataToParse.put(Globals.keyWashingMachine, "");
        parseObjectForsavingDataToParse.put(Globals.keyRWaterRO, "");
        parseObjectForsavingDataToParse.put(Globals.keyPipedGas, "");
        parseObjectForsavingDataToParse.put(Globals.keySwimmingPool, "");
        parseObjectForsavingDataToParse.put(Globals.keyClubGym, "");
        parseObjectForsavingDataToParse.put(Globals.keyPoojaRoom, "");
        parseObjectForsavingDataToParse.put(Globals.keyWifi, "");
        // adding All broker details in parseobject
        parseObjectForsavingDataToParse.put("Name", ParseUser.getCurrentUser().getString("Name"));
        // The broker fields, Name included, come from the logged-in ParseUser, with the username
        // saved as MobileNo. A user must therefore be logged in before saving.
        parseObjectForsavingDataToParse.put("Company", ParseUser.getCurrentUser().getString("CompanyName"));
        parseObjectForsavingDataToParse.put("MobileNo", ParseUser.getCurrentUser().getUsername());
        parseObjectForsavingDataToParse.put("ParseUser", ParseUser.getCurrentUser().getObjectId().toString());


        // The save runs in the background. The callback first closes the progress dialog, whether
        // the save succeeded or failed.
        parseObjectForsavingDataToParse.saveInBackground(new SaveCallback() {

            @Override
            public void done(ParseException e) {
                if (e == null) {
                    progressDialog.dismiss();

                    // Push and matching happen only for appMode 0. Other appModes just clear the stored
                    // values.
                    if (SuperGlobal.appMode == 0) {

                        if (functionToFetchValueFromSharedPreference(Globals.keyTAG).equals("R")) {
                            // The object id exists only after a successful save, which is why it
                            // is read inside the callback.
                            data = parseObjectForsavingDataToParse.getObjectId();

                            Log.e("objectId", data);
                            String text = "New Requirement on REXPROP for " + HackQueries.reverseTypeCode(functionToFetchValueFromSharedPreference(Globals.keyPropertyType)) + " in " + functionToFetchValueFromSharedPreference(Globals.keySelectedCity);
                            // push is only sent between 9 am and 7 pm
                            Calendar calander = Calendar.getInstance();
                            int time = calander.get(Calendar.HOUR_OF_DAY);
                            Log.e("timeform", "" + time);
                            // HOUR_OF_DAY runs from 0 to 23, so hours 9 through 19 pass. At 19:45
                            // the push is sent. At 20:05 it is not.
                            if (time <= 19 && time >= 9) {
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                params.put("message", text);
                                params.put("data", data);
                                params.put("city", functionToFetchValueFromSharedPreference(Globals.keySelectedCity));

                                ParseCloud.callFunctionInBackground("sendPushToUser", params, new FunctionCallback<String>() {
                                    public void done(String result, ParseException e) {
                                    }
                                });
                            }


                        }

                        // The Matching call gets values read back from the saved object. It runs
                        // for every TAG in appMode 0, not only for "R".
                        Double totalPrice = parseObjectForsavingDataToParse.getDouble("TotalPrice");
                        final HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("Property", parseObjectForsavingDataToParse.getObjectId());
                        params.put("TAG", parseObjectForsavingDataToParse.getString("TAG"));
                        params.put("TYPE", parseObjectForsavingDataToParse.getString("TYPE"));
                        params.put("TotalPrice", totalPrice);
                        params.put("SuperArea", parseObjectForsavingDataToParse.getNumber("SuperArea"));
                        params.put("GeoPoint", parseObjectForsavingDataToParse.getParseGeoPoint("Location"));
                        params.put("ParseUser", ParseUser.getCurrentUser().getObjectId());
                        params.put("Locality", parseObjectForsavingDataToParse.getString("Locality"));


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
                    // to clear sharedPreferrences on Saving Data
                    clearingSharedPreferences();

                    // Only appMode 0 leaves for HomePage. Every appMode closes the form after a
                    // successful save, since the stored values it submits are cleared.
                    if (SuperGlobal.appMode == 0) {

                        // go back to home page after saving
                        Intent i = new Intent(FormTwo.this, HomePage.class);
                        startActivity(i);

                    }
                    finish();


                } else {
                    // Failed
                    progressDialog.dismiss();

                    Log.e("Not saved due to", "" + e);
                    // On failure the stored values are left in place, so Retry can rebuild the
                    // same record. Cancel keeps the form open with those values.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FormTwo.this);
                    builder.setTitle("Please Try again").setMessage("Could not save due to network error");
                    builder.setNegativeButton("Cancel", null);
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // calling function for saving data on parse
                            if (isNetworkAvailable() == true) {
                                // A new progress dialog replaces the one the callback already
                                // dismissed.
                                progressDialog = new ProgressDialog(FormTwo.this);
                                progressDialog.setTitle("Uploading...");
                                progressDialog.setMessage("Submitting Data");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                // off the main thread as on submit
                                new Thread(new Runnable() {
                                    public void run() {
                                        functionSettingDataOnparseObject();
                                    }
                                }).start();
                            } else {
                                functionForShowingNetworkUnavailableAlert();
                            }


                        }
                    });
                    builder.show();
                }


            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves at once. Only Yes in the dialog clears the stored values and closes
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            functionShowingAlert();

            // Let the dialog decide whether the screen closes
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //  function for Showing Alert before leaving form page
    public void functionShowingAlert() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("Cancel?");
        builder.setMessage("Are you sure you want to cancel the listing?");
        // Yes clears every stored key, including the ResCom, Intention, TAG and edit id values
        // read at the start, before closing.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //to clear sharedPreferrences onBack Click
                clearingSharedPreferences();
                finish();


            }

        });
        builder.setNegativeButton("No", null);

        builder.show();

    }

    // function to clear shared preferences
    public void clearingSharedPreferences() {
        // clear wipes every key in the "RexpropCrm" file, not just this form's. This method also
        // replaces the cached preferences and editor that sharedPreferenceAdding reuses.
        preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    // function to show alert dialog on Submit Button click if all Mandatory Fields Are supplied
    public void functionToShowAlertDialogOnSubmitButtonClick() {


        // Shown only after onClick has run the check, formatting and storing steps, so confirming
        // saves the values stored at that moment.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Submit Listing?").setMessage("Are you sure you want to submit the listing?");
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // calling function for saving data on parse
                if (isNetworkAvailable() == true) {
                    progressDialog = new ProgressDialog(FormTwo.this);
                    progressDialog.setTitle("Uploading...");
                    progressDialog.setMessage("Submitting Data");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // off the main thread, since its geocoder lookups wait on the network
                    new Thread(new Runnable() {
                        public void run() {
                            functionSettingDataOnparseObject();
                        }
                    }).start();
                } else {
                    functionForShowingNetworkUnavailableAlert();
                }


            }
        });
        builder.show();

    }

    // function for showing network unavailable alert
    public void functionForShowingNetworkUnavailableAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Connection Unavailable").setMessage("No Internet Connection Available");
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Do nothing but close the dialog
                dialog.cancel();


            }
        });
        builder.show();
    }


    // function to check internet reachability
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    //// Button Click

    @Override
    public void onClick(View v) {
        // Submit and More share the check, formatting and storing steps, in that order. They
        // differ only in where the user goes next.
        switch (v.getId()) {
            // Function to occur on Submit Button Click
            case R.id.buttonSubmit:
                suppliedBySubmit = true;
                if (functionToCheckAllMandatoryFieldsAreSuppliedByUser()) {

                    functionForFormattingAlltheFormattedFieldValues();
                    functionToCalculatePricePerUnit();
                    functionToAddAllSuppliedValuesTosharedPreference();
                    // appMode 1 hands the stored values on to UploadType instead of saving here.
                    if (SuperGlobal.appMode == 1) {
                        functionCallingUploadTypeActivity();

                    } else {
                        functionToShowAlertDialogOnSubmitButtonClick();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please " + incompleteField, Toast.LENGTH_SHORT).show();
                }
                break;

            // Function to occur on More Button Click
            case R.id.buttonMore:
                // More does not set suppliedBySubmit, so an invalid city here shows the dialog as
                // well as the toast.
                if (functionToCheckAllMandatoryFieldsAreSuppliedByUser()) {
                    functionForFormattingAlltheFormattedFieldValues();
                    functionToCalculatePricePerUnit();
                    functionToAddAllSuppliedValuesTosharedPreference();
                    functionToSendUserToThirdForm();
                } else {
                    Toast.makeText(getApplicationContext(), "Please " + incompleteField, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    // function to call UploadType activity
    public void functionCallingUploadTypeActivity() {
        // Tells UploadType that FormTwo sent it. The listing values themselves stay in the
        // preferences.
        Intent intentSendingToUploadType = new Intent(this, UploadType.class);
        intentSendingToUploadType.putExtra(Globals.keycallingActivity, "FormTwo");
        startActivity(intentSendingToUploadType);
        finish();
    }

    // Function to show Alert
    public void functionToShwoAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Invalid City Name").setMessage("Please Provide the Valid City");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Do nothing but close the dialog
                dialog.cancel();


            }
        });
        builder.show();
    }

    // function to getgeopoint
    public ParseGeoPoint getLocationFromAddress(String strAddress) {

        // Called from the worker thread started on submit or Retry.
        Geocoder coder = new Geocoder(this);
        List<Address> address;

        ParseGeoPoint geoPoint = null;

        try {
            // Asks for at most two matches and uses only the first. A null list gives null, and an
            // IOException is logged and also gives null. An empty list makes get(0) throw, which
            // is not caught here and reaches the caller's catch.
            address = coder.getFromLocationName(strAddress, 2);
            if (address == null) {
                geoPoint = null;
            } else {
                Address location = address.get(0);
                location.getLatitude();
                location.getLongitude();

                geoPoint = new ParseGeoPoint(location.getLatitude(), location.getLongitude());


            }

        } catch (IOException ex) {

            ex.printStackTrace();
        }


        return geoPoint;
    }


}
