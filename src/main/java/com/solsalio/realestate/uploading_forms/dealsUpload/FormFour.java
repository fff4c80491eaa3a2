/*
 * Gathers the last page of listing details and shows only the widgets that fit the intention and
 * the residential or commercial choice that earlier screens stored. Spinners report their text
 * through onItemSelected as the user picks. Checkboxes are read only when submit is pressed.
 * Submit runs four steps in order: format, format the boxes, combine, then store in the
 * "RexpropCrm" preferences. It then either opens UploadType, or confirms, checks the network and
 * rebuilds a Parse listing on a worker thread from those preferences alone, geocoding the address
 * before the save. A successful save may call cloud functions and clears the preferences, while a
 * failed save offers a retry of the whole build.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import android.app.ActionBar;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.SuperGlobal;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.utils.DataHolderClass;
import com.solsalio.realestate.utils.HackQueries;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * This is the fourth upload form. It collects ownership or furnishing type, vastu facing and the
 * amenity spinners and checkboxes, and writes them to the "RexpropCrm" preferences. With
 * SuperGlobal.appMode 1 it then hands off to UploadType. Otherwise it builds and saves a
 * PropertyDetails Parse object from every value stored in those preferences, including those
 * stored by earlier forms.
 */
public class FormFour extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /*
    This Activity represents the fourth upload form which has choice of spinners
     */



    //Declaring Views

    //Declaring Linear Layout

    LinearLayout
            containerOwnership,
            containerFurnishingType,
            containerVastuFacing,
            containerResidentialFeatures,
            containerAC,
            containerFurniture,
            containerGeysers,
            conatinerPowerBackup,
            containerFacing,
            containerWardrobeModularKitchen,
            containerRefrigeratorWashingMachine,
            containerWaterpurifierGasPipleline,
            containerSwimmingPoolLift,
            containerClubGymPoojaRoom,
            containerCommercialFeatures,
            containerPowerBackupSecurity,
            containerVastuAndServiceLift,
            containerWifiAndParking,
            containerconferenceRoomAndMaintainenceStaff,
            containerBankAttachedWasteDisposal,
            containerSubmitButton;


    //Declaring Spinner
    Spinner
            spinnerOwnership,
            spinnerFurnishingType,
            spinnerVastuFacing,
            spinnerAc,
            spinnerFurniture,
            spinnerGeysers,
            spinnerPowerBackup,
            spinnerFacing;


    //Declaring TextView
    TextView
            textViewFeature,
            textViewAc,
            textViewFurniture,
            textViewGeysers,
            textViewPowerBackup,
            textViewFacing;


    //Declaring CheckBoxes
    CheckBox
            checkBoxWardrobe,
            checkboxModularKitchen,
            checkboxRefrigerator,
            checkboxWashingMachine,
            checkboxWaterPurifier,
            checkboxPipeGas,
            checkboxSwimmingPool,
            checkboxLift,
            checkboxClubGym,
            checkboxPoojaRoom,
            checkboxPowerBackup,
            checkboxSecurity,
            checkboxVastu,
            checkboxSecurityLift,
            checkboxWifiCheck,
            checkboxParkingCheck,
            checkboxConferenceRoom,
            checkboxMaintainenceStaff,
            checkboxBankAttached,
            checkboxWasteDisposal;

    //Declaring EditTexts
    EditText
            editTextAdditionalInformation;


//Declaring Button

    Button
            buttonSubmit;

    //Declaring ProgressDialog
    ProgressDialog progressDialog;
    //Declaring Adapters


    ArrayAdapter adapterOwnershipType;
    /**
     * Each adapter holds the fixed choice list for one spinner and is used only inside
     * functionToShowSpinnerOfOwnershipTypeOrFurnishingTypeDependUponBuySaleOrRent.
     */
    ArrayAdapter adapterFacing;
    ArrayAdapter adapterFurnishingType;
    ArrayAdapter adapterVastuFacing;
    ArrayAdapter adapterNumberOfAc;
    ArrayAdapter adapterFurniture;
    ArrayAdapter adapterGeyser;
    ArrayAdapter adapterPower;


    /**
     * String variables for storing the values which are fetched from spinner
     **/

    String stringSelectedSpinnerOwnershipvalue = "";
    /**
     * Raw text of the current row of each spinner, written by onItemSelected. Before any selection
     * event they stay empty, and the formatting step turns that into an empty value too.
     */
    String stringSelectedSpinnerFurnishingType = "";
    String stringSelectedSpinnerVastuFacing = "";
    String stringSelectedSpinnerAc = "";
    String stringSelectedSpinnerFurniture = "";
    String stringSelectedSpinnerGeysers = "";
    String stringSelectedSpinnerPowerBackup = "";
    String stringSelectedSpinnerFacing = "";

    /**
     * Copies made at submit time. Placeholder rows become "" and power backup becomes its
     * one-letter code. These copies, not the raw texts, are what reach the preferences.
     */
    String stringFormattedSpinnerOwnershipvalue = "";
    String stringFormattedSpinnerFurnishingType = "";
    String stringFormattedSpinnerVastuFacing = "";
    String stringFormattedSpinnerAc = "";
    String stringFormattedSpinnerFurniture = "";
    String stringFormattedSpinnerGeysers = "";
    String stringFormattedSpinnerPowerBackup = "";
    String stringFormattedSpinnerFacing = "";

    /**
     * String variables for storing the values which are fetched from edit Text
     **/
    String stringProvidedAdditionalInformation = "", stringStoredComments = "";

    /**
     * String variables for holding the values of checkBoxes
     **/

    String
            stringSelectedCheckBoxWardrobe = "",
            stringSelectedCheckboxModularKitchen = "",
            stringSelectedCheckboxRefrigerator = "",
            stringSelectedCheckboxWashingMachine = "",
            stringSelectedCheckboxWaterPurifier = "",
            stringSelectedCheckboxPipeGas = "",
            stringSelectedCheckboxSwimmingPool = "",
            stringSelectedCheckboxLift = "",
            stringSelectedCheckboxClubGym = "",
            stringSelectedCheckboxPoojaRoom = "",
            stringSelectedCheckboxPowerBackup = "",
            stringSelectedCheckboxSecurity = "",
            stringSelectedCheckboxVastu = "",
            stringSelectedCheckboxServiceLift = "",
            stringSelectedCheckboxWifiCheck = "",
            stringSelectedCheckboxParkingCheck = "",
            stringSelectedCheckboxConferenceRoom = "",
            stringSelectedCheckboxMaintainenceStaff = "",
            stringSelectedCheckboxBankAttached = "",
            stringSelectedCheckboxWasteDisposal = "";

    /**
     * Values for the two keys whose source widget depends on residential or commercial: power
     * backup and lift. They are set by functionForFormattingFieldsWhichArePresentInBothFields.
     * With any other res/com value they keep what they held before, which starts as the empty
     * string.
     */
    String
            stringFormattedPowerBackupDependUponRescom = "",
            stringFormattedLiftDependUponRescom = "";
    /**
     * Sharedpreference Variables
     **/
    SharedPreferences preferences;
    /**
     * Created lazily by sharedPreferenceAdding and replaced by clearingSharedPreferences. Both
     * fields always refer to the "RexpropCrm" file.
     */
    SharedPreferences.Editor editor;

    // for parse query
    ParseObject parseObjectForsavingDataToParse;
    //Geoponit
    ParseGeoPoint geoPoint;
    /**
     * Copy of the boolean keyImageFlag preference, read again on every build of the listing. It
     * decides whether the image file is attached.
     */
    boolean imageFlag = false;
//String variable for storing Object Id
    String data;


    /**
     * Setup order matters here. Views must be found before the visibility, listener and adapter
     * steps touch them. The edit prefill runs last, so the spinners already hold their choice
     * lists when stored values are applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //For Hiding Action bar
        tohideActionBar();

        super.onCreate(savedInstanceState);

        // The layout must be set before functionForInitializingViews looks up its ids.
        setContentView(R.layout.form_four);
        // Sends a screen-open event tagged with the current user's object id and username joined
        // by an underscore. Both are read from ParseUser.getCurrentUser(), so a logged-in user is
        // expected here.
        Utils.pushOpenScreenEvent(this, "Form Four Screen", ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());
        // Initializing Views
        functionForInitializingViews();
       /*
       To enable Ownership or Furnishing Type Spinner depend on user intention
        */
        functionToEnableViewsOfOwnershipOrFurnishingTypeDependUponIntention();
       /*
       To enable features view depend on user selected ,Residential Or Commercial
        */
        functionForEnablingFeaturesViewDependUponRescom();

        /*
        Setting listner on Check Boxes
         */
        functionForSettingListnerOnCheckBoxes();
        /*
        Setting listner on Buttons
         */
        functionForSettingListnerOnButtons();
                /*
        Setting listner on Spinners
         */
        functionSettingListnerOnSpinners();
              /*
       Filling the spinners with their choices
        */
        functionToShowSpinnerOfOwnershipTypeOrFurnishingTypeDependUponBuySaleOrRent();
        // FormTwo's comments, to which the additional information is added on every submit
        stringStoredComments = functionToFetchValueFromSharedPreference(Globals.keyComments);
        // A stored edit object id, that is anything but the "notSupplied" default, means an
        // existing listing is being changed, so its saved choices prefill the widgets.
        if (!functionToFetchValueFromSharedPreference(Globals.keyEditObjectId).equals("notSupplied")) {
            functionToFillFromDataHolder();
        }
    }

    /**
     * Edit: the choices start from the listing in DataHolderClass (power backup from its
     * one-letter code, each box from "Y"; lift feeds both the residential and the commercial box).
     */
    public void functionToFillFromDataHolder() {
        // The DataHolderClass singleton supplies the listing being edited. Its values are matched
        // against spinner text and checkbox flags below.
        DataHolderClass holder = DataHolderClass.getInstance();
        // Spinner values are handed over as the row text, so they must match the texts in the
        // choice lists built earlier in onCreate.
        Globals.selecting(spinnerOwnership, holder.get_ownershiptype());
        Globals.selecting(spinnerFurnishingType, holder.get_furnishing());
        Globals.selecting(spinnerVastuFacing, holder.get_vastuFacing());
        Globals.selecting(spinnerAc, holder.get_ac());
        Globals.selecting(spinnerFurniture, holder.get_furniture());
        Globals.selecting(spinnerGeysers, holder.get_geyser());
        Globals.selecting(spinnerFacing, holder.get_facing());
        // Maps the stored code back to a row by its first letter: "F" picks Full Backup, "P"
        // Partial Backup, and "N" No. Any other value, null included, selects nothing and leaves
        // the spinner where it was.
        for (String backup : new String[]{"Full Backup", "Partial Backup", "No"}) {
            if (backup.substring(0, 1).equals(holder.get_powerbackup())) {
                Globals.selecting(spinnerPowerBackup, backup);
            }
        }
        // Boxes and values are paired by index, so both arrays must keep the same order and the
        // same twenty entries. Inserting a box without its value at the same place would shift
        // every later pairing.
        CheckBox[] boxes = {checkBoxWardrobe, checkboxModularKitchen, checkboxRefrigerator, checkboxWashingMachine,
                checkboxWaterPurifier, checkboxPipeGas, checkboxSwimmingPool, checkboxLift, checkboxClubGym,
                checkboxPoojaRoom, checkboxPowerBackup, checkboxSecurity, checkboxVastu, checkboxSecurityLift,
                checkboxWifiCheck, checkboxParkingCheck, checkboxConferenceRoom, checkboxMaintainenceStaff,
                checkboxBankAttached, checkboxWasteDisposal};
        // get_powerbackup also feeds the commercial power backup box. That box is ticked only when
        // the stored value is "Y", so a residential letter code such as "F" leaves it clear.
        String[] values = {holder.get_wardrobe(), holder.get_kitchen(), holder.get_refrigerator(), holder.get_washingmachine(),
                holder.get_waterpurify(), holder.get_pipegas(), holder.get_pool(), holder.get_lift(), holder.get_gym(),
                holder.get_poojaroom(), holder.get_powerbackup(), holder.get_security(), holder.get_vastu(), holder.get_lift(),
                holder.get_wifi(), holder.get_parking(), holder.get_confRoom(), holder.get_maintStaff(),
                holder.get_bank(), holder.get_wasteDes()};
        for (int i = 0; i < boxes.length; i++) {
            // "Y".equals is used so that a null value just leaves the box unchecked instead of
            // throwing.
            boxes[i].setChecked("Y".equals(values[i]));
        }
    }

    /**
     * Binds every field to its view in form_four. Later methods call into these views without null
     * checks, so the ids must stay in the layout even for sections that get hidden.
     */
    public void functionForInitializingViews() {
        //Initializing linear layouts
        containerOwnership = (LinearLayout) findViewById(R.id.containerOwnership);
        containerFurnishingType = (LinearLayout) findViewById(R.id.containerFurnishingType);
        containerVastuFacing = (LinearLayout) findViewById(R.id.containerVastuFacing);
        containerResidentialFeatures = (LinearLayout) findViewById(R.id.containerResidentialFeatures);
        containerAC = (LinearLayout) findViewById(R.id.containerAC);
        containerFurniture = (LinearLayout) findViewById(R.id.containerFurniture);
        containerGeysers = (LinearLayout) findViewById(R.id.containerGeysers);
        conatinerPowerBackup = (LinearLayout) findViewById(R.id.conatinerPowerBackup);
        containerFacing = (LinearLayout) findViewById(R.id.containerFacing);
        containerWardrobeModularKitchen = (LinearLayout) findViewById(R.id.containerWardrobeModularKitchen);
        containerRefrigeratorWashingMachine = (LinearLayout) findViewById(R.id.containerRefrigeratorWashingMachine);
        containerWaterpurifierGasPipleline = (LinearLayout) findViewById(R.id.containerWaterpurifierGasPipleline);
        containerSwimmingPoolLift = (LinearLayout) findViewById(R.id.containerSwimmingPoolLift);
        containerClubGymPoojaRoom = (LinearLayout) findViewById(R.id.containerClubGymPoojaRoom);
        containerCommercialFeatures = (LinearLayout) findViewById(R.id.containerCommercialFeatures);
        containerPowerBackupSecurity = (LinearLayout) findViewById(R.id.containerPowerBackupSecurity);
        containerVastuAndServiceLift = (LinearLayout) findViewById(R.id.containerVastuAndServiceLift);
        containerWifiAndParking = (LinearLayout) findViewById(R.id.containerWifiAndParking);
        containerconferenceRoomAndMaintainenceStaff = (LinearLayout) findViewById(R.id.containerconferenceRoomAndMaintainenceStaff);
        containerBankAttachedWasteDisposal = (LinearLayout) findViewById(R.id.containerBankAttachedWasteDisposal);
        containerSubmitButton = (LinearLayout) findViewById(R.id.containerSubmitButton);
        //Initializing Spinners
        spinnerOwnership = (Spinner) findViewById(R.id.spinnerOwnership);
        spinnerFurnishingType = (Spinner) findViewById(R.id.spinnerFurnishingType);
        spinnerVastuFacing = (Spinner) findViewById(R.id.spinnerVastuFacing);
        spinnerAc = (Spinner) findViewById(R.id.spinnerAc);
        spinnerFurniture = (Spinner) findViewById(R.id.spinnerFurniture);
        spinnerGeysers = (Spinner) findViewById(R.id.spinnerGeysers);
        spinnerPowerBackup = (Spinner) findViewById(R.id.spinnerPowerBackup);
        spinnerFacing = (Spinner) findViewById(R.id.spinnerFacing);
        //Initializing TextView
        textViewFeature = (TextView) findViewById(R.id.textViewFeature);
        textViewAc =(TextView) findViewById(R.id.textViewFeature);
        textViewFurniture =(TextView) findViewById(R.id.textViewFeature);
        textViewGeysers =(TextView) findViewById(R.id.textViewFeature);
        textViewPowerBackup =(TextView) findViewById(R.id.textViewFeature);
        textViewFacing =(TextView) findViewById(R.id.textViewFeature);

        //Initializing CheckBoxes
        checkBoxWardrobe = (CheckBox) findViewById(R.id.checkBoxWardrobe);
        checkboxModularKitchen = (CheckBox) findViewById(R.id.checkboxModularKitchen);
        checkboxRefrigerator = (CheckBox) findViewById(R.id.checkboxRefrigerator);
        checkboxWashingMachine = (CheckBox) findViewById(R.id.checkboxWashingMachine);
        checkboxWaterPurifier = (CheckBox) findViewById(R.id.checkboxWaterPurifier);
        checkboxPipeGas = (CheckBox) findViewById(R.id.checkboxPipeGas);
        checkboxSwimmingPool = (CheckBox) findViewById(R.id.checkboxSwimmingPool);
        checkboxLift = (CheckBox) findViewById(R.id.checkboxLift);
        checkboxClubGym = (CheckBox) findViewById(R.id.checkboxClubGym);
        checkboxPoojaRoom = (CheckBox) findViewById(R.id.checkboxPoojaRoom);
        checkboxPowerBackup = (CheckBox) findViewById(R.id.checkboxPowerBackup);
        checkboxSecurity = (CheckBox) findViewById(R.id.checkboxSecurity);
        checkboxVastu = (CheckBox) findViewById(R.id.checkboxVastu);
        checkboxSecurityLift = (CheckBox) findViewById(R.id.checkboxSecurityLift);
        checkboxWifiCheck = (CheckBox) findViewById(R.id.checkboxWifiCheck);
        checkboxParkingCheck = (CheckBox) findViewById(R.id.checkboxParkingCheck);
        checkboxConferenceRoom = (CheckBox) findViewById(R.id.checkboxConferenceRoom);
        checkboxMaintainenceStaff = (CheckBox) findViewById(R.id.checkboxMaintainenceStaff);
        checkboxBankAttached = (CheckBox) findViewById(R.id.checkboxBankAttached);
        checkboxWasteDisposal = (CheckBox) findViewById(R.id.checkboxWasteDisposal);

        //Initializing EditText
        editTextAdditionalInformation = (EditText) findViewById(R.id.editTextAdditionalInformation);

        //Initializing Button
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);

    }

    /**
     * Checkbox clicks land in onClick, but only the submit case acts there. The boxes' state is
     * read with isChecked at submit, so these listeners record nothing themselves.
     */
    public void functionForSettingListnerOnCheckBoxes() {
        checkBoxWardrobe.setOnClickListener(this);
        checkboxModularKitchen.setOnClickListener(this);
        checkboxRefrigerator.setOnClickListener(this);
        checkboxWashingMachine.setOnClickListener(this);
        checkboxWaterPurifier.setOnClickListener(this);
        checkboxPipeGas.setOnClickListener(this);
        checkboxSwimmingPool.setOnClickListener(this);
        checkboxLift.setOnClickListener(this);
        checkboxClubGym.setOnClickListener(this);
        checkboxPoojaRoom.setOnClickListener(this);
        checkboxPowerBackup.setOnClickListener(this);
        checkboxSecurity.setOnClickListener(this);
        checkboxVastu.setOnClickListener(this);
        checkboxSecurityLift.setOnClickListener(this);
        checkboxWifiCheck.setOnClickListener(this);
        checkboxParkingCheck.setOnClickListener(this);
        checkboxConferenceRoom.setOnClickListener(this);
        checkboxMaintainenceStaff.setOnClickListener(this);
        checkboxBankAttached.setOnClickListener(this);
        checkboxWasteDisposal.setOnClickListener(this);
    }

    public void functionForSettingListnerOnButtons() {
        // The submit button is the only control that starts formatting, storing and uploading.
        buttonSubmit.setOnClickListener(this);
    }

    /**
     * Reads the same "RexpropCrm" file that sharedPreferenceAdding writes.
     * A missing key gives "notSupplied", and that text is then uploaded as the field's value.
     */
    public String functionToFetchValueFromSharedPreference(String Key) {
        // A new lookup on every read. SharedPreferences serves the same in-memory data that
        // apply() has already updated, so values written moments earlier by sharedPreferenceAdding
        // are visible here.
        SharedPreferences preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        return preferences.getString(Key, "notSupplied");
    }

    /**
     * A missing key gives false, so without a stored image flag no image is attached.
     */
    public boolean functionToFetchValueFromSharedPreferenceInBoolean(String Key) {
        SharedPreferences preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        return preferences.getBoolean(Key, false);
    }

    /**
     * Writes one string and applies it at once. Each call is its own apply, so every write updates
     * memory immediately and reaches disk asynchronously.
     */
    public void sharedPreferenceAdding(String key, String value) {

        // The editor is made once and reused. After clearingSharedPreferences replaces both
        // fields, further writes go through the new editor.
        if (preferences == null) {
            preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        editor.putString(key, value);
        editor.apply();

    }

    public void tohideActionBar() {
//hiding action bar
        ActionBar actionBar = getActionBar();
        // Hides the action bar for this screen only.
        actionBar.hide();
    }

    /**
     * Fills all eight spinners from fixed lists whose first row is a placeholder.
     * functionForFormattingAllTheFieldValues compares against these exact placeholder texts, so
     * renaming one here means changing the check there as well.
     */
    public void functionToShowSpinnerOfOwnershipTypeOrFurnishingTypeDependUponBuySaleOrRent() {
        //Spinner for ownership of spinner
        List<String> listOwnershipType = new ArrayList<>();
        listOwnershipType.add("Select Ownership Type");
        listOwnershipType.add("Freehold");
        listOwnershipType.add("Leasehold");
        listOwnershipType.add("Co-operative Society");
        // The trailing space is part of the choice text, so it is stored with the ownership value.
        listOwnershipType.add("Power of Attorney ");


        // spinner_detail draws the closed spinner, and the platform's simple dropdown item draws
        // the open list.
        adapterOwnershipType = new ArrayAdapter<>(this, R.layout.spinner_detail, listOwnershipType);
        adapterOwnershipType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOwnership.setAdapter(adapterOwnershipType);

        // Furnishing type is shown only for intention "R", and ownership type only for "S". Both
        // lists are still built, whatever the intention.
        List<String> listFurnishingType = new ArrayList<>();
        listFurnishingType.add("Select Furnishing Type");
        listFurnishingType.add("Un-Furnished");
        listFurnishingType.add("Semi-Furnished");
        listFurnishingType.add("Fully-Furnished");


        adapterFurnishingType = new ArrayAdapter<>(this, R.layout.spinner_detail, listFurnishingType);
        adapterFurnishingType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFurnishingType.setAdapter(adapterFurnishingType);

        // spinner for vastu facing

        List<String> listVastuFacing = new ArrayList<>();
        listVastuFacing.add("Select Vastu Facing");
        listVastuFacing.add("North");
        listVastuFacing.add("South");
        listVastuFacing.add("East");
        listVastuFacing.add("West");
        listVastuFacing.add("North-East");
        listVastuFacing.add("North-West");
        listVastuFacing.add("South-East");
        listVastuFacing.add("South-West");


        adapterVastuFacing = new ArrayAdapter<>(this, R.layout.spinner_detail, listVastuFacing);
        adapterVastuFacing.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVastuFacing.setAdapter(adapterVastuFacing);


        // spinner for number of ac's

        List<String> listNumberOfAC = new ArrayList<>();
        // Count choices are stored as their text, so "No", "1" through "4+" reach Parse unchanged.
        listNumberOfAC.add("Select");
        listNumberOfAC.add("No");
        listNumberOfAC.add("1");
        listNumberOfAC.add("2");
        listNumberOfAC.add("3");
        listNumberOfAC.add("4");
        listNumberOfAC.add("4+");


        adapterNumberOfAc = new ArrayAdapter<>(this, R.layout.spinner_detail, listNumberOfAC);
        adapterNumberOfAc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAc.setAdapter(adapterNumberOfAc);


        // spinner for furniture

        List<String> listFurniture = new ArrayList<>();
        // Furniture offers both "No" and "0" as separate choices. Whichever is picked is saved
        // under keyBeds.
        listFurniture.add("Select");
        listFurniture.add("No");
        listFurniture.add("0");
        listFurniture.add("1");
        listFurniture.add("2");
        listFurniture.add("3");
        listFurniture.add("4");
        listFurniture.add("4+");


        adapterFurniture = new ArrayAdapter<>(this, R.layout.spinner_detail, listFurniture);
        adapterFurniture.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFurniture.setAdapter(adapterFurniture);


        // spinner for number of geysers
        List<String> listNumberOfGeysers = new ArrayList<>();
        listNumberOfGeysers.add("Select");
        listNumberOfGeysers.add("No");
        listNumberOfGeysers.add("1");
        listNumberOfGeysers.add("2");
        listNumberOfGeysers.add("3");
        listNumberOfGeysers.add("4");
        listNumberOfGeysers.add("4+");


        adapterGeyser = new ArrayAdapter<>(this, R.layout.spinner_detail, listNumberOfGeysers);
        adapterGeyser.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGeysers.setAdapter(adapterGeyser);


        // spinner for power backup

        List<String> listPowerBackup = new ArrayList<>();
        // Only these three texts have letter codes in the formatter, and their first letters also
        // drive the edit prefill, so the first letters must stay distinct.
        listPowerBackup.add("Select");
        listPowerBackup.add("Full Backup");
        listPowerBackup.add("Partial Backup");
        listPowerBackup.add("No");


        adapterPower = new ArrayAdapter<>(this, R.layout.spinner_detail, listPowerBackup);
        adapterPower.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPowerBackup.setAdapter(adapterPower);

        // spinner for facing
        List<String> listFacingType = new ArrayList<>();
        // Facing choices are stored exactly as shown.
        listFacingType.add("Select");
        listFacingType.add("Park");
        listFacingType.add("Club");
        listFacingType.add("Road");
        listFacingType.add("Pool");
        listFacingType.add("Special");


        adapterFacing = new ArrayAdapter<>(this, R.layout.spinner_detail, listFacingType);
        adapterFacing.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFacing.setAdapter(adapterFacing);

    }

    /**
     * Intention "R" shows furnishing type and hides ownership, and "S" does the reverse. The
     * missing-key default "notSupplied", or any other value, leaves both containers as the layout
     * declares them.
     */
    public void functionToEnableViewsOfOwnershipOrFurnishingTypeDependUponIntention() {
        /*
        For determining Which user Intention is
         */
        String UserIntention = functionToFetchValueFromSharedPreference(Globals.keyINTENTION);
        switch (UserIntention) {
            case "R":
                /*
                Disabling Container Ownership
                 */
                if (containerOwnership.getVisibility() == View.VISIBLE)
                    containerOwnership.setVisibility(View.GONE);
                /*
                Enabling Container furnishing type
                 */
                containerFurnishingType.setVisibility(View.VISIBLE);
                break;
            /*----------------------------------------------------------------------------------*/
            case "S":
                /**
                 * Disabling Container furnishing type
                 */
                if (containerFurnishingType.getVisibility() == View.VISIBLE)
                    containerFurnishingType.setVisibility(View.GONE);
                /**
                 * Enabling Container Ownership
                 */
                containerOwnership.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the submit button and every checkbox. The cases are told apart by view id, and
     * only submit does any work.
     */
    @Override
    public void onClick(View v) {
        // For formatting value to be stored in shared preference
        switch (v.getId()) {
            // The steps must run in this order. The combine step reads the outputs of both
            // formatting steps, and the store step writes the combined power backup and lift
            // values. Reordering them would store values left over from an earlier submit or empty
            // ones.
            case R.id.buttonSubmit:
                //Formatting spinner and edit text values
                functionForFormattingAllTheFieldValues();
                //Formatting CheckBoxes Values
                functionToFormatCheckBoxesValues();
                //Formatting the fields which are present in both residential and commercial
                functionForFormattingFieldsWhichArePresentInBothFields();
                //Sending Data To SharedPReference
                functionForAddingAllValuesToSharedPreference();
                /**
                 * For Checking Whether User is Uploading through the CRM module
                 */
                if (SuperGlobal.appMode == 1) {
                    /*
                    Opening the upload type screen
                     */
                    functionCallingUploadTypeActivity();

                } else {

                    // Every other appMode asks for confirmation and then saves the listing from
                    // this screen.
                    functionToShowAlertDialogOnSubmitButtonClick();
                }
                break;
            default:

               break;

        }
    }

    /**
     * Every spinner reports to onItemSelected, which tells them apart by view id.
     */
    public void functionSettingListnerOnSpinners() {

        spinnerOwnership.setOnItemSelectedListener(this);
        spinnerFurnishingType.setOnItemSelectedListener(this);
        spinnerVastuFacing.setOnItemSelectedListener(this);
        spinnerAc.setOnItemSelectedListener(this);
        spinnerFurniture.setOnItemSelectedListener(this);
        spinnerGeysers.setOnItemSelectedListener(this);
        spinnerPowerBackup.setOnItemSelectedListener(this);
        spinnerFacing.setOnItemSelectedListener(this);
    }

    /**
     * Residential "R" shows only the residential feature block, and commercial "C" only the
     * commercial one. Any other stored value leaves both as laid out. The same key later decides
     * which boxes feed the power backup and lift values.
     */
    public void functionForEnablingFeaturesViewDependUponRescom() {
        /*
        For Determining features on the basis of Residential,Commercial
         */

        String residentialOrCommercial = functionToFetchValueFromSharedPreference(Globals.keyResCom);
        switch (residentialOrCommercial) {
            case "R":
                /*
                Disabling Commercial Features
                 */
                if (containerCommercialFeatures.getVisibility() == View.VISIBLE)
                    containerCommercialFeatures.setVisibility(View.GONE);
                /*
                Enabling Residential Features
                 */
                containerResidentialFeatures.setVisibility(View.VISIBLE);
                break;
            /*----------------------------------------------------------------------------------*/
            case "C":
                /**
                 * Disabling Residential Features
                 */
                if (containerResidentialFeatures.getVisibility() == View.VISIBLE)
                    containerResidentialFeatures.setVisibility(View.GONE);
                /**
                 * Enabling Commercial Features
                 */
                containerCommercialFeatures.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the text of the chosen row for each spinner. The platform also reports the initial
     * selection once the spinner is laid out, usually the placeholder, which formatting turns into
     * an empty value.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinnerOwnership:
                /*
                Fetching Value from Spinner using string variables
                 */
                stringSelectedSpinnerOwnershipvalue = parent.getItemAtPosition(position).toString();
                break;
            case R.id.spinnerFurnishingType:
                /*
                Fetching Value from Spinner using string variables
                 */
                stringSelectedSpinnerFurnishingType = parent.getItemAtPosition(position).toString();
                break;
            case R.id.spinnerVastuFacing:
                /*
                Fetching Value from Spinner using string variables
                 */
                stringSelectedSpinnerVastuFacing = parent.getItemAtPosition(position).toString();

                break;
            case R.id.spinnerAc:
                /*
                Fetching Value from Spinner using string variables
                 */
                stringSelectedSpinnerAc = parent.getItemAtPosition(position).toString();
                break;
            case R.id.spinnerFurniture:
                /*
                Fetching Value from Spinner using string variables
                 */
                stringSelectedSpinnerFurniture = parent.getItemAtPosition(position).toString();
                break;
            case R.id.spinnerGeysers:
                /*
                Fetching Value from Spinner using string variables
                 */
                stringSelectedSpinnerGeysers = parent.getItemAtPosition(position).toString();
                break;
            case R.id.spinnerPowerBackup:
                /*
                Fetching Value from Spinner using string variables
                 */
                stringSelectedSpinnerPowerBackup = parent.getItemAtPosition(position).toString();
                break;
            case R.id.spinnerFacing:
                /*
                Fetching Value from Spinner using string variables
                 */
                stringSelectedSpinnerFacing = parent.getItemAtPosition(position).toString();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing to do here: the last reported text stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The formatted copies are reset first, so a value formatted on an earlier submit cannot leak
     * into this one when its spinner now shows the placeholder.
     */
    public void functionForFormattingAllTheFieldValues() {
        //Initializing the string variables with empty values

        stringFormattedSpinnerOwnershipvalue = "";
        stringFormattedSpinnerFurnishingType = "";
        stringFormattedSpinnerVastuFacing = "";
        stringFormattedSpinnerAc = "";
        stringFormattedSpinnerFurniture = "";
        stringFormattedSpinnerGeysers = "";
        stringFormattedSpinnerPowerBackup = "";
        stringFormattedSpinnerFacing = "";

        // Each placeholder becomes "". For example, an untouched ownership spinner reports "Select
        // Ownership Type" and ends up as "", while "Freehold" is kept as is.
        if (!stringSelectedSpinnerOwnershipvalue.equals("Select Ownership Type"))
            stringFormattedSpinnerOwnershipvalue = stringSelectedSpinnerOwnershipvalue;
        if (!stringSelectedSpinnerFurnishingType.equals("Select Furnishing Type"))
            stringFormattedSpinnerFurnishingType = stringSelectedSpinnerFurnishingType;
        if (!stringSelectedSpinnerVastuFacing.equals("Select Vastu Facing"))
            stringFormattedSpinnerVastuFacing = stringSelectedSpinnerVastuFacing;
        // AC, furniture, geysers, power backup and facing all share the plain "Select"
        // placeholder.
        if (!stringSelectedSpinnerAc.equals("Select"))
            stringFormattedSpinnerAc = stringSelectedSpinnerAc;
        if (!stringSelectedSpinnerFurniture.equals("Select"))
            stringFormattedSpinnerFurniture = stringSelectedSpinnerFurniture;
        if (!stringSelectedSpinnerGeysers.equals("Select"))
            stringFormattedSpinnerGeysers = stringSelectedSpinnerGeysers;
        // Power backup is stored as a one-letter code: "Full Backup" becomes "F", "Partial Backup"
        // "P" and "No" "N". Any text outside these three keeps the raw choice assigned just above.
        if (!stringSelectedSpinnerPowerBackup.equals("Select")) {
            stringFormattedSpinnerPowerBackup = stringSelectedSpinnerPowerBackup;
            switch (stringSelectedSpinnerPowerBackup) {
                case "Full Backup":
                    stringFormattedSpinnerPowerBackup = "F";
                    break;
                case "Partial Backup":
                    stringFormattedSpinnerPowerBackup = "P";
                    break;
                case "No":
                    stringFormattedSpinnerPowerBackup = "N";
                    break;
                default:

                    break;
            }

        }
        if (!stringSelectedSpinnerFacing.equals("Select"))
            stringFormattedSpinnerFacing = stringSelectedSpinnerFacing;


        //get value from edit text and use it for formatted Data

        stringProvidedAdditionalInformation = editTextAdditionalInformation.getText().toString();
    }

    /**
     * Writes every formatted value under its Globals key, overwriting what an earlier submit
     * stored. Nothing is removed, so keys stored by earlier forms stay in place for the upload.
     */
    public void functionForAddingAllValuesToSharedPreference() {
//        Adding spinner values to SharedPreference
        sharedPreferenceAdding(Globals.keyOwnership, stringFormattedSpinnerOwnershipvalue);
        sharedPreferenceAdding(Globals.keyVastuFacing, stringFormattedSpinnerVastuFacing);
        // Power backup and lift take the combined values, not the raw widgets. For residential
        // listings power backup holds a letter code, and for commercial ones "Y" or "".
        sharedPreferenceAdding(Globals.keyPowerBackUp, stringFormattedPowerBackupDependUponRescom);
        sharedPreferenceAdding(Globals.keySecurity, stringSelectedCheckboxSecurity);
        sharedPreferenceAdding(Globals.keyVastu, stringSelectedCheckboxVastu);
        sharedPreferenceAdding(Globals.keyLift, stringFormattedLiftDependUponRescom);
        sharedPreferenceAdding(Globals.keyWifi, stringSelectedCheckboxWifiCheck);
        sharedPreferenceAdding(Globals.keyParking, stringSelectedCheckboxParkingCheck);
        sharedPreferenceAdding(Globals.keyConfRoom, stringSelectedCheckboxConferenceRoom);
        sharedPreferenceAdding(Globals.keyMaintStaff, stringSelectedCheckboxMaintainenceStaff);
        sharedPreferenceAdding(Globals.keyBank, stringSelectedCheckboxBankAttached);
        sharedPreferenceAdding(Globals.keyWasteDesp, stringSelectedCheckboxWasteDisposal);
        sharedPreferenceAdding(Globals.keyFurnishing, stringFormattedSpinnerFurnishingType);
        sharedPreferenceAdding(Globals.keyAc, stringFormattedSpinnerAc);
        sharedPreferenceAdding(Globals.keyBeds, stringFormattedSpinnerFurniture);
        sharedPreferenceAdding(Globals.keyGeyser, stringFormattedSpinnerGeysers);
        // Facing holds the chosen text, or "" for the placeholder.
        sharedPreferenceAdding(Globals.keyFacing, stringFormattedSpinnerFacing);

//      Adding checkboxes values to Shared Preferences

        sharedPreferenceAdding(Globals.keyWardrobe, stringSelectedCheckBoxWardrobe);
        // Checked boxes store "Y" and unchecked ones "". The residential lift box and the
        // commercial power backup and service lift boxes are not written one by one, because they
        // reach the preferences only through the combined keys above.
        sharedPreferenceAdding(Globals.keyModularKitchen, stringSelectedCheckboxModularKitchen);
        sharedPreferenceAdding(Globals.keyRefrigerator, stringSelectedCheckboxRefrigerator);
        sharedPreferenceAdding(Globals.keyWashingMachine, stringSelectedCheckboxWashingMachine);
        sharedPreferenceAdding(Globals.keyRWaterRO, stringSelectedCheckboxWaterPurifier);
        sharedPreferenceAdding(Globals.keyPipedGas, stringSelectedCheckboxPipeGas);
        sharedPreferenceAdding(Globals.keySwimmingPool, stringSelectedCheckboxSwimmingPool);
        sharedPreferenceAdding(Globals.keyClubGym, stringSelectedCheckboxClubGym);
        sharedPreferenceAdding(Globals.keyPoojaRoom, stringSelectedCheckboxPoojaRoom);
        // The additional information goes after the comments, for the save here and UploadType's
        sharedPreferenceAdding(Globals.keyComments, stringStoredComments + " " + stringProvidedAdditionalInformation);
    }

    /**
     * Chooses which widget feeds the shared power backup and lift keys. Example: residential with
     * "Partial Backup" and lift ticked gives "P" and "Y". Commercial with the power backup box
     * ticked and service lift clear gives "Y" and "".
     */
    public void functionForFormattingFieldsWhichArePresentInBothFields() {
        //determining whether user has selected residential or commercials
        String residentialOrCommercial = functionToFetchValueFromSharedPreference(Globals.keyResCom);
        switch (residentialOrCommercial) {
            case "R":
                 /*--------------------------------------------------------------------------
                 For the fields which are present in both residential and commercials
                 -----------------------------------------------------------------------------*/
                stringFormattedPowerBackupDependUponRescom = stringFormattedSpinnerPowerBackup;
                stringFormattedLiftDependUponRescom = stringSelectedCheckboxLift;
                break;
            /*----------------------------------------------------------------------------------*/
            case "C":
                // The commercial source is two checkboxes, so power backup becomes "Y" or ""
                // instead of a letter code.
                stringFormattedPowerBackupDependUponRescom = stringSelectedCheckboxPowerBackup;
                stringFormattedLiftDependUponRescom = stringSelectedCheckboxServiceLift;
                break;
            default:
                break;
        }

    }

    /**
     * Confirmation before the upload. Cancel only closes the dialog and leaves every stored value
     * in place.
     */
    public void functionToShowAlertDialogOnSubmitButtonClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Submit Listing?")
                .setMessage("Are you sure you want to submit the listing?")
                .setNegativeButton("Cancel", null);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The network is checked when Ok is pressed. Without a connection the alert is
                // shown and nothing is uploaded.
                if (isNetworkAvailable()) {
                    // FormFour.this is needed because inside this listener plain this refers to
                    // the listener.
                    progressDialog = new ProgressDialog(FormFour.this);
                    progressDialog.setTitle("Uploading...");
                    progressDialog.setMessage("Submitting Data");
                    // Not cancelable, so the user cannot dismiss it while the save runs. The save
                    // callback dismisses it on both success and failure.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                 /* parse upload, off the main thread, since its geocoder lookups wait on the network */
                    new Thread(new Runnable() {
                        public void run() {
                            functionSettingDataOnparseObject();
                        }
                    }).start();
                } else
                    functionForShowingNetworkUnavailableAlert();
            }

        });
        builder.show();
    }

    /**
     * Back shows the cancel confirmation, which decides whether the screen closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the default finish does not run and the screen closes
        // only through the Yes path of the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            functionShowingAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void functionShowingAlert() {
        //Defining Alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cancel?");
        builder.setMessage("Are you sure you want to cancel the listing?");
        // Yes wipes the whole "RexpropCrm" file, including values written by earlier forms, before
        // closing this screen.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                clearingSharedPreferences();
                finish();
            }
        });
        // No leaves the form and the stored values untouched.
        builder.setNegativeButton("No", null);
        builder.show();
    }

    /**
     * Builds the object only from the "RexpropCrm" preferences, so this form's values must be
     * written there before this runs. TotalPrice, SuperArea and PricePerUnit go through
     * Double.parseDouble, so earlier forms must have stored a numeric string under those keys. The
     * "notSupplied" default or "" would throw NumberFormatException. Comments are the stored
     * comments, a space, then this form's additional information, as submit stored them. For
     * example, "Corner plot" and "Near metro" give "Corner plot Near metro", and an empty box
     * still leaves the trailing space.
     */
    public void functionSettingDataOnparseObject() {

        // Globals.listingToSave supplies the object that every field below is put on. A retry
        // calls this method again, so each attempt starts from the object it returns at that time.
        parseObjectForsavingDataToParse = Globals.listingToSave(this);
        /*---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/
         /*
         Values which are present in both Rent and Sale
         */
        //Tag
        parseObjectForsavingDataToParse.put(Globals.keyTAG, functionToFetchValueFromSharedPreference(Globals.keyTAG));
        //Intention
        parseObjectForsavingDataToParse.put(Globals.keyINTENTIONForSaving, functionToFetchValueFromSharedPreference(Globals.keyINTENTION));
        //          for determining residential or commercial
        parseObjectForsavingDataToParse.put(Globals.keyResCom, functionToFetchValueFromSharedPreference(Globals.keyResCom));
        // for Determining property type
        parseObjectForsavingDataToParse.put(Globals.keyPropertyTypesMain, functionToFetchValueFromSharedPreference(Globals.keyPropertyType));
        // With appMode 1 the city is kept only under CityCrm and keySelectedCity is blanked. Every
        // other flag writes the city under both.
        if (SuperGlobal.appMode == 1) {
            parseObjectForsavingDataToParse.put("CityCrm", functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
            parseObjectForsavingDataToParse.put(Globals.keySelectedCity, "");

        } else {
            //for City
            parseObjectForsavingDataToParse.put("CityCrm", functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
            parseObjectForsavingDataToParse.put(Globals.keySelectedCity, functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
        }
        // Flag 2 copies the user's RexFlag; when that is "No" it also stores the user's AuthCode
        // as DataCoder. AppMode 0 writes "Yes". Any other appMode writes "Yes" only when the user's RexFlag
        // is "Yes", and "No" otherwise. For every appMode except 0 the current user must carry a
        // RexFlag string, because equals is called on it directly.
        if (SuperGlobal.appMode == 2) {
            //     getting RexFlag from parse Object
            if (ParseUser.getCurrentUser().getString("RexFlag").equals("No")) {
                parseObjectForsavingDataToParse.put("DataCoder", ParseUser.getCurrentUser().getString("AuthCode"));
                parseObjectForsavingDataToParse.put("RexFlag", "No");
            } else {
                parseObjectForsavingDataToParse.put("RexFlag", "Yes");
            }

        } else if (SuperGlobal.appMode == 0) {
            parseObjectForsavingDataToParse.put("RexFlag", "Yes");
        } else {
            //     getting RexFlag from parse Object
            if (ParseUser.getCurrentUser().getString("RexFlag").equals("Yes")) {
                parseObjectForsavingDataToParse.put("RexFlag", "Yes");
            } else {
                parseObjectForsavingDataToParse.put("RexFlag", "No");
            }
        }
        //For App Flag

        if (SuperGlobal.appMode == 0) {
            // AppFlag maps appMode 0 to "Rex", 1 to "Crm", and anything else to "Data".
            parseObjectForsavingDataToParse.put("AppFlag", "Rex");
        } else if (SuperGlobal.appMode == 1) {
            parseObjectForsavingDataToParse.put("AppFlag", "Crm");
            // Log line only, with no effect on the saved data.
            Log.e("Appflag", "parseput");
        } else
            parseObjectForsavingDataToParse.put("AppFlag", "Data");
        /*---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/




        /*
        Variables which need to be formatted for consistent string parsing
         */

        //Deposits
        parseObjectForsavingDataToParse.put(Globals.keyDeposits, functionToFetchValueFromSharedPreference(Globals.keyDeposits));
        //For SubDistrict
        parseObjectForsavingDataToParse.put(Globals.keySubDistrict, functionToFetchValueFromSharedPreference(Globals.keySubDistrict));
        //for locality
        parseObjectForsavingDataToParse.put(Globals.keyLocality, functionToFetchValueFromSharedPreference(Globals.keyLocality));

        //for StreetAddress
        parseObjectForsavingDataToParse.put(Globals.keyStreetAddress, functionToFetchValueFromSharedPreference(Globals.keyStreetAddress));

        //for HouseNumber
        parseObjectForsavingDataToParse.put(Globals.keyHouseNumber, functionToFetchValueFromSharedPreference(Globals.keyHouseNumber));

        //for Bathroom
        parseObjectForsavingDataToParse.put(Globals.keyBathroom, functionToFetchValueFromSharedPreference(Globals.keyBathroom));

        //for Bedrooms
        parseObjectForsavingDataToParse.put(Globals.keyBedrooms, functionToFetchValueFromSharedPreference(Globals.keyBedrooms));

        //TotalPrice
        parseObjectForsavingDataToParse.put(Globals.keyTotalPrice, Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyTotalPrice)));
        //TotalPriceUnit
        parseObjectForsavingDataToParse.put(Globals.keyTotalPriceUnits, functionToFetchValueFromSharedPreference(Globals.keyTotalPriceUnits));

        //SuperArea
        parseObjectForsavingDataToParse.put(Globals.keySuperArea, Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keySuperArea)));

        //Super Area unit function
        parseObjectForsavingDataToParse.put(Globals.keySuperAreaUnits, functionToFetchValueFromSharedPreference(Globals.keySuperAreaUnits));

        //ProjectName
        parseObjectForsavingDataToParse.put(Globals.keyProjectName, functionToFetchValueFromSharedPreference(Globals.keyProjectName));

        //DealType
        parseObjectForsavingDataToParse.put(Globals.keyDealType, functionToFetchValueFromSharedPreference(Globals.keyDealType));

        //Comments
        parseObjectForsavingDataToParse.put(Globals.keyComments, functionToFetchValueFromSharedPreference(Globals.keyComments));
        //for PricePerUnit
        parseObjectForsavingDataToParse.put(Globals.keyPricePerUnit, Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyPricePerUnit)));

        //for BuiltUpArea
        parseObjectForsavingDataToParse.put(Globals.keyBuiltUpArea, functionToFetchValueFromSharedPreference(Globals.keyBuiltUpArea));

        //for CarpetArea
        parseObjectForsavingDataToParse.put(Globals.keyCarpetArea, functionToFetchValueFromSharedPreference(Globals.keyCarpetArea));

        //for Maintenance
        parseObjectForsavingDataToParse.put(Globals.keyMaintenance, functionToFetchValueFromSharedPreference(Globals.keyMaintenance));

        //for MaintenanceUnit
        parseObjectForsavingDataToParse.put(Globals.keyMaintenanceUnit, functionToFetchValueFromSharedPreference(Globals.keyMaintenanceUnit));

        //for PropertyAge
        parseObjectForsavingDataToParse.put(Globals.KeyPropertyAge, functionToFetchValueFromSharedPreference(Globals.KeyPropertyAge));

        //for Condition
        parseObjectForsavingDataToParse.put(Globals.KeyCondition, functionToFetchValueFromSharedPreference(Globals.KeyCondition));

        //Floor
        parseObjectForsavingDataToParse.put(Globals.KeyFloor, functionToFetchValueFromSharedPreference(Globals.KeyFloor));

        //TotalFloors
        parseObjectForsavingDataToParse.put(Globals.KeyTotalFloors, functionToFetchValueFromSharedPreference(Globals.KeyTotalFloors));

        //Balcony
        parseObjectForsavingDataToParse.put(Globals.KeyBalcony, functionToFetchValueFromSharedPreference(Globals.KeyBalcony));

        //StudyRoom
        parseObjectForsavingDataToParse.put(Globals.keyStudyRooms, functionToFetchValueFromSharedPreference(Globals.keyStudyRooms));

        //ServantRooms
        parseObjectForsavingDataToParse.put(Globals.keyServantRooms, functionToFetchValueFromSharedPreference(Globals.keyServantRooms));

        //--------------------------------------------------------------------------------------------------
        //Carpet Area Unit
            parseObjectForsavingDataToParse.put(Globals.keyCarpetAreaUnit, functionToFetchValueFromSharedPreference(Globals.keyCarpetAreaUnit));
            //Built Up Area Unit
            parseObjectForsavingDataToParse.put(Globals.keyBuitupAreaUnit, functionToFetchValueFromSharedPreference(Globals.keyBuitupAreaUnit));
            //Price Per Unit Unit
            parseObjectForsavingDataToParse.put(Globals.keyPricePerUnitUnit, functionToFetchValueFromSharedPreference(Globals.keyPricePerUnitUnit));

        // Read from the preferences on every build, so a retry sees the same flag as the first
        // attempt.
        imageFlag = functionToFetchValueFromSharedPreferenceInBoolean(Globals.keyImageFlag);
        if (imageFlag) {
            // The image file comes from the Globals instance and is attached only when the flag is
            // true.
            parseObjectForsavingDataToParse.put(Globals.KeyImage1, Globals.getInstance().getImageFile());

        }

        /*---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

            /*---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/
            /*
            Values of Checkboxes and spinners
             */
        //Ownership Spinner value
        parseObjectForsavingDataToParse.put(Globals.keyOwnership, functionToFetchValueFromSharedPreference(Globals.keyOwnership));
        //VastuFacing
        parseObjectForsavingDataToParse.put(Globals.keyVastuFacing, functionToFetchValueFromSharedPreference(Globals.keyVastuFacing));
        //Powerbackup
        parseObjectForsavingDataToParse.put(Globals.keyPowerBackUp, functionToFetchValueFromSharedPreference(Globals.keyPowerBackUp));
        //security
        parseObjectForsavingDataToParse.put(Globals.keySecurity, functionToFetchValueFromSharedPreference(Globals.keySecurity));
        //Vastu
        parseObjectForsavingDataToParse.put(Globals.keyVastu, functionToFetchValueFromSharedPreference(Globals.keyVastu));
        //Lift
        parseObjectForsavingDataToParse.put(Globals.keyLift, functionToFetchValueFromSharedPreference(Globals.keyLift));
        //Parking
        parseObjectForsavingDataToParse.put(Globals.keyParking, functionToFetchValueFromSharedPreference(Globals.keyParking));
        //conference Room
        parseObjectForsavingDataToParse.put(Globals.keyConfRoom, functionToFetchValueFromSharedPreference(Globals.keyConfRoom));
        //Maintainence staff
        parseObjectForsavingDataToParse.put(Globals.keyMaintStaff, functionToFetchValueFromSharedPreference(Globals.keyMaintStaff));
        //Bank
        parseObjectForsavingDataToParse.put(Globals.keyBank, functionToFetchValueFromSharedPreference(Globals.keyBank));
        //Waste Disposal
        parseObjectForsavingDataToParse.put(Globals.keyWasteDesp, functionToFetchValueFromSharedPreference(Globals.keyWasteDesp));
        //Furnishing
        parseObjectForsavingDataToParse.put(Globals.keyFurnishing, functionToFetchValueFromSharedPreference(Globals.keyFurnishing));

        //AC
        parseObjectForsavingDataToParse.put(Globals.keyAc, functionToFetchValueFromSharedPreference(Globals.keyAc));

        //Beds
        parseObjectForsavingDataToParse.put(Globals.keyBeds, functionToFetchValueFromSharedPreference(Globals.keyBeds));

        //Geyser
        parseObjectForsavingDataToParse.put(Globals.keyGeyser, functionToFetchValueFromSharedPreference(Globals.keyGeyser));

        //For Facing
        parseObjectForsavingDataToParse.put(Globals.keyFacing, functionToFetchValueFromSharedPreference(Globals.keyFacing));


        //For Wardrobe
        parseObjectForsavingDataToParse.put(Globals.keyWardrobe, functionToFetchValueFromSharedPreference(Globals.keyWardrobe));

        //MoudularKitchen
        parseObjectForsavingDataToParse.put(Globals.keyModularKitchen, functionToFetchValueFromSharedPreference(Globals.keyModularKitchen));

        //for Refrigerator
        parseObjectForsavingDataToParse.put(Globals.keyRefrigerator, functionToFetchValueFromSharedPreference(Globals.keyRefrigerator));

        //for WashingMachine
        parseObjectForsavingDataToParse.put(Globals.keyWashingMachine, functionToFetchValueFromSharedPreference(Globals.keyWashingMachine));

        //for WaterRO
        parseObjectForsavingDataToParse.put(Globals.keyRWaterRO, functionToFetchValueFromSharedPreference(Globals.keyRWaterRO));

        //for PipedGas
        parseObjectForsavingDataToParse.put(Globals.keyPipedGas, functionToFetchValueFromSharedPreference(Globals.keyPipedGas));

        //for SwimmingPool
        parseObjectForsavingDataToParse.put(Globals.keySwimmingPool, functionToFetchValueFromSharedPreference(Globals.keySwimmingPool));
        //for ClubGym
        parseObjectForsavingDataToParse.put(Globals.keyClubGym, functionToFetchValueFromSharedPreference(Globals.keyClubGym));

        //for PoojaRoom
        parseObjectForsavingDataToParse.put(Globals.keyPoojaRoom, functionToFetchValueFromSharedPreference(Globals.keyPoojaRoom));

        //For Wifi
        parseObjectForsavingDataToParse.put(Globals.keyWifi, functionToFetchValueFromSharedPreference(Globals.keyWifi));

        //Saving the parse user information
        //for user name
        parseObjectForsavingDataToParse.put("Name", ParseUser.getCurrentUser().getString("Name"));
        //Company name
        parseObjectForsavingDataToParse.put("Company", ParseUser.getCurrentUser().getString("CompanyName"));
        //For MobileNo
        parseObjectForsavingDataToParse.put("MobileNo", ParseUser.getCurrentUser().getUsername());

        // The user's object id links the listing to its owner. The same id is sent to Matching
        // after the save.
        parseObjectForsavingDataToParse.put("ParseUser", ParseUser.getCurrentUser().getObjectId().toString());

        /*
          Logic behind geopoint
          1     Try to find the latitude and longitude using street address, locality, city;
          2     if failed to find using step 1 then try again using locality, city
         */

        //stepOne
        String address = functionToFetchValueFromSharedPreference(Globals.keyStreetAddress) + ", "
                + functionToFetchValueFromSharedPreference(Globals.keyLocality) + ","
                + functionToFetchValueFromSharedPreference(Globals.keySelectedCity);

        // First geocoding attempt with street, locality and city. Example: street "A", locality
        // "B" and city "C" give "A, B,C". If that yields no point, the fallback below tries "B,C".
        try {
            geoPoint = getLocationFromAddress(address);

        } catch (Exception e) {
            // A failure here is only logged. The fallback below still runs whenever geoPoint is
            // null.
            Log.e("exception", "skhdn");
            e.printStackTrace();
        }

        // Location is written only when a point was found. If both attempts fail, the listing is
        // saved without a Location.
        if (geoPoint != null)
            parseObjectForsavingDataToParse.put("Location", geoPoint);
        //step two
        else {
            // The fallback drops the street so that a wider area can still be matched.
            address = functionToFetchValueFromSharedPreference(Globals.keyLocality) + ","
                    + functionToFetchValueFromSharedPreference(Globals.keySelectedCity);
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


        // The save runs in the background and the callback handles both outcomes. This worker
        // thread ends right after the call returns.
        parseObjectForsavingDataToParse.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                // The object id used below exists only once the save has succeeded. The push text
                // reads preferences, so that block must stay above clearingSharedPreferences. Push
                // and Matching run only when SuperGlobal.appMode is 0. Preferences are cleared for
                // every appMode once the save succeeds.
                if (e == null) {
                    // Dismissed before any cloud call, so the blocking dialog closes as soon as
                    // the save is confirmed.
                    progressDialog.dismiss();
                    // Calling Matching Cloud-----------------------------------------------------------------
                    if(SuperGlobal.appMode == 0){
                        // Only listings tagged "R" trigger the push. Matching below runs for every
                        // tag.
                        if(functionToFetchValueFromSharedPreference(Globals.keyTAG).equals("R")){
                             data = parseObjectForsavingDataToParse.getObjectId();
                            Log.e("objectId",data);
                            // The property type code is turned back into readable text by
                            // HackQueries.reverseTypeCode before it goes into the message.
                            String text="New Requirement on ESTATEHUB for " + HackQueries.reverseTypeCode(functionToFetchValueFromSharedPreference(Globals.keyPropertyType))
                                    +" in " + functionToFetchValueFromSharedPreference(Globals.keySelectedCity);
                            Calendar calendar = Calendar.getInstance();
                            // HOUR_OF_DAY runs from 0 to 23 in the device's time zone, so the
                            // check below allows 9:00 through 19:59. At 19:45 the hour is 19 and
                            // the push is sent. At 20:05 it is 20 and the push is skipped.
                            int time = calendar.get(Calendar.HOUR_OF_DAY);
                            Log.e("timeform",""+time);
                            // the push is only sent between 9 and 19 o'clock
                            if(time<=19 && time>=9){
                              // Parameters for the sendPushToUser cloud function: a fixed
                              // recipient id, the message, the new object id and the city.
                              HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("recipientId", "Y5OOlZW3R6");
                            params.put("message", text);
                                params.put("data",data);
                                params.put("city",functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
                            // The result and any error are ignored, so a failed push has no effect
                            // on the saved listing or on this screen.
                            ParseCloud.callFunctionInBackground("sendPushToUser", params, new FunctionCallback<String>() {
                                public void done(String success, ParseException e) {

                                }
                            });
                            }
                        }

                        //matching called
                        Double totalPrice =parseObjectForsavingDataToParse.getDouble("TotalPrice");
                        // Matching reads its inputs back from the saved object, so it gets the
                        // values actually stored, with GeoPoint present only when geocoding
                        // succeeded.
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("Property", parseObjectForsavingDataToParse.getObjectId());
                        params.put("TAG",parseObjectForsavingDataToParse.getString("TAG") );
                        params.put("TYPE", parseObjectForsavingDataToParse.getString("TYPE"));
                        params.put("TotalPrice", totalPrice);
                        params.put("SuperArea", parseObjectForsavingDataToParse.getNumber("SuperArea"));
                        params.put("GeoPoint", parseObjectForsavingDataToParse.getParseGeoPoint("Location"));
                        params.put("ParseUser", ParseUser.getCurrentUser().getObjectId());
                        params.put("Locality", parseObjectForsavingDataToParse.getString("Locality"));
                        // The outcome is only logged. The screen closes without waiting for this
                        // call.
                        ParseCloud.callFunctionInBackground("Matching", params, new FunctionCallback<String>() {
                            public void done(String success, ParseException e) {
                                if (e == null) {
                                    Log.e("Matching called","daa");
                                }else Log.e("exception",e.getMessage());
                            }
                        });

                    }
                      //clearing shared preferences
                    clearingSharedPreferences();
                    //for sucessfull
                    if (SuperGlobal.appMode == 0) {
                        // Only appMode 0 moves on to HomePage. Every appMode closes the form, since
                        // its listing is saved and the stored values it submits are cleared.
                        Intent i = new Intent(FormFour.this, HomePage.class);
                        startActivity(i);
                    }
                    finish();

                } else {
                    // On failure the preferences are kept, so Retry can rebuild the object from
                    // the same stored values.
                    progressDialog.dismiss();
                    Log.e("Not saved due to", "" + e);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FormFour.this);
                    builder.setTitle("Please Try again")
                            .setMessage("Could not save due to network error");
                    // Cancel leaves the form open with its stored values, so submit can be pressed
                    // again later.
                    builder.setNegativeButton("Cancel", null);
                    // Retry repeats the whole build, both geocoding attempts included, on a new
                    // worker thread with a fresh progress dialog.
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            if (isNetworkAvailable()) {
                                progressDialog = new ProgressDialog(FormFour.this);
                                progressDialog.setTitle("Uploading...");
                                progressDialog.setMessage("Submitting Data");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                              /* parse upload, off the main thread as on submit */
                                new Thread(new Runnable() {
                                    public void run() {
                                        functionSettingDataOnparseObject();
                                    }
                                }).start();
                            } else
                                functionForShowingNetworkUnavailableAlert();
                        }

                    });
                    builder.show();
                }

            }

        });


    }



    /**
     * Informs the user only. Ok and Cancel both just close it, and the form can be submitted
     * again.
     */
    public void functionForShowingNetworkUnavailableAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Connection Unavailable")
                .setMessage("No Internet Connection Available")
                .setNegativeButton("Cancel", null);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * True only when an active network exists and reports itself connected. This does not show
     * that the Parse server itself can be reached.
     */
    public boolean isNetworkAvailable() {   //Method to check for network availability
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;   // returns true if internet is present


        }
        return false;            // no internet connection
    }

    /**
     * Removes every key in "RexpropCrm", not only this form's keys. It also replaces the shared
     * preferences and editor fields, so later writes start from the emptied file.
     */
    public void clearingSharedPreferences() {

        preferences = getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Rebuilds all twenty checkbox strings from the boxes' state at submit: "Y" when checked,
     * otherwise the "" set first. Resetting first keeps a box unticked since an earlier submit
     * from still reading "Y".
     */
    public void functionToFormatCheckBoxesValues() {
//        Initializing the formatted string  to Empty
        stringSelectedCheckBoxWardrobe = "";
        stringSelectedCheckboxModularKitchen = "";
        stringSelectedCheckboxRefrigerator = "";
        stringSelectedCheckboxWashingMachine = "";
        stringSelectedCheckboxWaterPurifier = "";
        stringSelectedCheckboxPipeGas = "";
        stringSelectedCheckboxSwimmingPool = "";
        stringSelectedCheckboxLift = "";
        stringSelectedCheckboxClubGym = "";
        stringSelectedCheckboxPoojaRoom = "";
        stringSelectedCheckboxPowerBackup = "";
        stringSelectedCheckboxSecurity = "";
        stringSelectedCheckboxVastu = "";
        stringSelectedCheckboxServiceLift = "";
        stringSelectedCheckboxWifiCheck = "";
        stringSelectedCheckboxParkingCheck = "";
        stringSelectedCheckboxConferenceRoom = "";
        stringSelectedCheckboxMaintainenceStaff = "";
        stringSelectedCheckboxBankAttached = "";
        stringSelectedCheckboxWasteDisposal = "";

//        Fetching value from checkboxes and converting into required formatting

        if (checkBoxWardrobe.isChecked())
            stringSelectedCheckBoxWardrobe = "Y";
        if (checkboxModularKitchen.isChecked())
            stringSelectedCheckboxModularKitchen = "Y";
        if (checkboxRefrigerator.isChecked())
            stringSelectedCheckboxRefrigerator = "Y";
        if (checkboxWashingMachine.isChecked())
            stringSelectedCheckboxWashingMachine = "Y";
        if (checkboxWaterPurifier.isChecked())
            stringSelectedCheckboxWaterPurifier = "Y";
        if (checkboxPipeGas.isChecked())
            stringSelectedCheckboxPipeGas = "Y";
        if (checkboxSwimmingPool.isChecked())
            stringSelectedCheckboxSwimmingPool = "Y";
        if (checkboxLift.isChecked())
            stringSelectedCheckboxLift = "Y";
        if (checkboxClubGym.isChecked())
            stringSelectedCheckboxClubGym = "Y";
        if (checkboxPoojaRoom.isChecked())
            stringSelectedCheckboxPoojaRoom = "Y";
        if (checkboxPowerBackup.isChecked())
            stringSelectedCheckboxPowerBackup = "Y";
        if (checkboxSecurity.isChecked())
            stringSelectedCheckboxSecurity = "Y";
        if (checkboxVastu.isChecked())
            stringSelectedCheckboxVastu = "Y";
        // The commercial service lift box writes stringSelectedCheckboxServiceLift, which the
        // combine step uses as lift for commercial listings.
        if (checkboxSecurityLift.isChecked())
            stringSelectedCheckboxServiceLift = "Y";
        if (checkboxWifiCheck.isChecked())
            stringSelectedCheckboxWifiCheck = "Y";
        if (checkboxParkingCheck.isChecked())
            stringSelectedCheckboxParkingCheck = "Y";
        if (checkboxConferenceRoom.isChecked())
            stringSelectedCheckboxConferenceRoom = "Y";
        if (checkboxMaintainenceStaff.isChecked())
            stringSelectedCheckboxMaintainenceStaff = "Y";
        if (checkboxBankAttached.isChecked())
            stringSelectedCheckboxBankAttached = "Y";
        if (checkboxWasteDisposal.isChecked())
            stringSelectedCheckboxWasteDisposal = "Y";


    }
    /**
     * Hands the stored values to UploadType instead of saving here. The preferences are not
     * cleared, and the extra tells UploadType that this form opened it. finish() removes this
     * screen, so Back from UploadType does not return here.
     */
    public void functionCallingUploadTypeActivity(){
        Intent intentSendingToUploadType = new Intent(FormFour.this,UploadType.class);
        intentSendingToUploadType.putExtra(Globals.keycallingActivity,"FormFour");
        startActivity(intentSendingToUploadType);
        finish();
    }

    /**
     * Blocking geocoder lookup that asks for at most two matches and uses the first. It returns
     * null when the geocoder gives back no list or throws IOException.
     */
    public ParseGeoPoint getLocationFromAddress(String strAddress) {

        // Geocoder built from a Context uses the device's default locale for the lookup.
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        ParseGeoPoint geoPoint = null;

        try {
            address = coder.getFromLocationName(strAddress, 2);
            if (address == null) {
                geoPoint = null;
            }
            else {
                // An empty list makes get(0) throw IndexOutOfBoundsException. That is not an
                // IOException, so it leaves this method and is caught by the caller's catch of
                // Exception.
                Address location = address.get(0);
                location.getLatitude();
                location.getLongitude();
                geoPoint = new ParseGeoPoint(location.getLatitude(), location.getLongitude());

            }}
            catch (IOException e) {
            e.printStackTrace();
        }

        return geoPoint;
    }

}
