/*
 * Drives the listing forms end to end against the test backend and checks the row each one saves.
 * Each test starts a FormTwo with a chosen kind, intention and use, fills it through the
 * FormsDriver helpers, and may go on through FormThree and FormFour. After submitting, it finds
 * the saved row by a locality unique to the test and compares its columns. AnsweringGeocoder
 * replaces the platform geocoder, and its static fields, which every test shares, are reset before
 * each test. Other tests cover the field checks, the figures stored when moving on, the flag-2
 * mode and the back-key dialog.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.fillFormTwo;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.formTwo;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.listing;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.next;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.pickCity;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.select;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.submit;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.SuperGlobal;
import com.solsalio.realestate.utils.REConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The shadow stands in for Geocoder in every test of this class, so address lookups answer from
 * AnsweringGeocoder's static fields.
 */
@Config(shadows = AnsweringGeocoder.class)
public class PostListingTest extends BackendTest {
    /**
     * Static, so one owner number serves every test of the class and is checked against the saved
     * MobileNo.
     */
    private static final String OWNER = FormsDriver.newNumber();
    /**
     * Rows are looked up by locality, and the nanosecond suffix makes each test instance's
     * locality its own.
     */
    private final String locality = "Forms Locality " + System.nanoTime();

    /**
     * Runs before each test, because the geocoder's fields are static and would otherwise carry
     * one test's answer and counts into the next.
     */
    @Before
    public void signInOwner() throws Exception {
        FormsDriver.signInNew(OWNER, "Forms Owner");
        AnsweringGeocoder.place = "";
        AnsweringGeocoder.asked.clear();
        AnsweringGeocoder.askedOnMainThread = 0;
    }

    @Test
    public void propertyThroughSubmit() throws Exception {
        FormTwo two = formTwo(R.id.radioButtonProperty, R.id.radioButtonResidential, R.id.radioButtonSale);
        select(two, R.id.spinnerPropertyType, "Apartment");
        pickCity(two, "Delhi / New Delhi");
        select(two, R.id.spinnerSubDistrict, "West Delhi");
        AutoCompleteTextView localities = two.findViewById(R.id.autoCompleteLocality);
        // The locality suggestions follow the chosen sub-district: West Delhi yields exactly the
        // West Delhi list, in the same order.
        assertEquals(REConstants.LOCALITY_WEST_DELHI.length, localities.getAdapter().getCount());
        assertEquals(REConstants.LOCALITY_WEST_DELHI[0], localities.getAdapter().getItem(0));
        type(two, R.id.autoCompleteLocality, locality);
        type(two, R.id.editTextStreetAddress, "12 Main Road");
        select(two, R.id.spinnerNumberOfBedroom, "3");
        type(two, R.id.floatLabelTotalPrice, "85");
        select(two, R.id.spinnerTotalPriceUnits, "Lac");
        type(two, R.id.editTextSuperArea, "200");
        select(two, R.id.spinnerSuperAreaUnits, "sq.yards");
        // The geocoder answers only for this exact string: street, a comma and a space, the
        // locality, then ",Delhi" with no space. So the coordinates are saved only if the save
        // asks with that text.
        AnsweringGeocoder.place = "12 Main Road, " + locality + ",Delhi";
        AnsweringGeocoder.latitude = 28.65;
        AnsweringGeocoder.longitude = 77.1;

        // Submitting must open HomePage once the row is saved.
        assertEquals(HomePage.class.getName(), submit(two).getComponent().getClassName());
        ParseObject row = listing(locality);
        assertEquals("I", row.getString("TAG"));
        assertEquals("S", row.getString("INTENTION"));
        assertEquals("R", row.getString("ResCom"));
        assertEquals("11", row.getString("TYPE"));
        assertEquals("Delhi", row.getString("City"));
        assertEquals("West Delhi", row.getString("Area"));
        assertEquals("12 Main Road", row.getString("Address"));
        assertEquals("3", row.getString("BedRooms"));
        // 85 Lac is stored in hundreds of rupees: 85 × 100,000 = 8,500,000 rupees, which is 85,000
        // hundreds.
        assertEquals(85000.0, row.getDouble("TotalPrice"), 0);
        assertEquals("Lac", row.getString("TotalPriceUnit"));
        // 200 sq.yards × 9 = 1800 sq.ft.
        assertEquals(1800.0, row.getDouble("SuperArea"), 0);
        assertEquals("sq.yards", row.getString("SuperUnit"));
        // PriceUnit uses the full rupee price per sq.ft: 8,500,000 / 1800 ≈ 4722.22.
        assertEquals(8500000.0 / 1800, row.getDouble("PriceUnit"), 1e-6);
        assertEquals("Forms Owner", row.getString("Name"));
        assertEquals("Forms Owner Realty", row.getString("Company"));
        assertEquals(OWNER, row.getString("MobileNo"));
        assertEquals(ParseUser.getCurrentUser().getObjectId(), row.getString("ParseUser"));
        // The stored point is exactly the one the geocoder answered for the built address.
        assertEquals(28.65, row.getParseGeoPoint("Location").getLatitude(), 1e-9);
        assertEquals(77.1, row.getParseGeoPoint("Location").getLongitude(), 1e-9);
        // Checks that the save asked the geocoder and never on the main thread.
        assertGeocodedOffTheMainThread();
    }

    /** The save's geocoder lookups wait on the network, so they must leave the main thread free. */
    private static void assertGeocodedOffTheMainThread() {
        // Without at least one question this check would pass even if no lookup ran at all.
        assertFalse(AnsweringGeocoder.asked.isEmpty());
        assertEquals(0, AnsweringGeocoder.askedOnMainThread);
    }

    @Test
    public void requirementThroughSubmitWithItsOwnSubDistrict() throws Exception {
        // Requirement, commercial, rent: TAG, ResCom and INTENTION below follow these three radio
        // buttons.
        FormTwo two = formTwo(R.id.radioButtonRequirment, R.id.radioButtonCommercial, R.id.radioButtonRent);
        String subDistrict = "Forms Sector " + System.nanoTime();
        // Choosing Other brings the free-text sub-district field into use; its typed value is what
        // is saved as Area.
        select(two, R.id.spinnerSubDistrict, "Other");
        type(two, R.id.autoCompleteSubDistrict, subDistrict);
        fillFormTwo(two, "Warehouse", "Noida", locality, "2", "45000", "Th", "100", "sq.mtr");
        type(two, R.id.editTextDeposits, "90000");
        type(two, R.id.editTextProjectName, "Forms Park");
        select(two, R.id.spinnerDealType, "Direct");
        type(two, R.id.editTextComments, "Needs a loading bay");

        assertEquals(HomePage.class.getName(), submit(two).getComponent().getClassName());
        ParseObject row = listing(locality);
        assertEquals("R", row.getString("TAG"));
        assertEquals("R", row.getString("INTENTION"));
        assertEquals("C", row.getString("ResCom"));
        assertEquals("62", row.getString("TYPE"));
        assertEquals("Noida", row.getString("City"));
        assertEquals(subDistrict, row.getString("Area"));
        assertEquals("2", row.getString("Toilets"));
        // No bedroom count is entered for this listing, so BedRooms is saved empty.
        assertEquals("", row.getString("BedRooms"));
        // 45000 typed with Th is taken as rupees: Rs 45,000 is 450 hundreds; 100 sq.mtr is 1080 sq.ft
        assertEquals(450.0, row.getDouble("TotalPrice"), 0);
        // 100 sq.mtr × 10.8 = 1080 sq.ft.
        assertEquals(1080.0, row.getDouble("SuperArea"), 0);
        assertEquals(45000.0 / 1080, row.getDouble("PriceUnit"), 1e-6);
        assertEquals("90000", row.getString("Deposits"));
        assertEquals("Forms Park", row.getString("ProjName"));
        assertEquals("Direct", row.getString("DealType"));
        assertEquals("Needs a loading bay", row.getString("Comments"));
        // No place was set for this test, so the geocoder returns nothing and no Location is
        // stored.
        assertNull(row.getParseGeoPoint("Location"));
        // The typed sub-district must also be recorded exactly once in Exceptions under the key
        // Sub-District.
        assertEquals(1, ParseQuery.getQuery("Exceptions").whereEqualTo("Key", "Sub-District")
                .whereEqualTo("Value", subDistrict).count());
    }

    @Test
    public void propertyThroughMoreFormThreeAndFormFour() throws Exception {
        // Goes through all three forms; the values checked below are the ones postThroughAllForms
        // enters.
        ParseObject row = postThroughAllForms(locality);
        assertEquals("I", row.getString("TAG"));
        assertEquals("R", row.getString("INTENTION"));
        // 30 Th is 30,000 rupees, which is 300 hundreds; 1200 sq.ft stays 1200; PriceUnit is
        // 30,000 / 1200 = 25.
        assertEquals(300.0, row.getDouble("TotalPrice"), 0);
        assertEquals(1200.0, row.getDouble("SuperArea"), 0);
        assertEquals(25.0, row.getDouble("PriceUnit"), 0);
        assertEquals("1100", row.getString("BuiltUpArea"));
        assertEquals("sq.ft", row.getString("BuitupAreaUnit"));
        assertEquals("2000", row.getString("Maintenance"));
        assertEquals("Per Month", row.getString("MaintenanceUnit"));
        assertEquals("New", row.getString("Condition"));
        assertEquals("3", row.getString("Floor"));
        assertEquals("12", row.getString("TotalFloors"));
        assertEquals("2", row.getString("Balcony"));
        assertEquals("Semi-Furnished", row.getString("Furnishing"));
        // Ownership stays empty because its container is hidden on FormFour for this rent listing.
        assertEquals("", row.getString("Ownership"));
        assertEquals("North-East", row.getString("VastuFacing"));
        assertEquals("2", row.getString("Ac"));
        assertEquals("3", row.getString("Beds"));
        // The Full Backup choice is stored as F.
        assertEquals("F", row.getString("PowerBackUp"));
        assertEquals("Park", row.getString("Facing"));
        assertEquals("Y", row.getString("Wardrobe"));
        assertEquals("Y", row.getString("Lift"));
        // Wardrobe and Lift were ticked and are stored as Y; ModularKitchen was left unticked and
        // stays empty.
        assertEquals("", row.getString("ModularKitchen"));
        // FormTwo's comment and FormFour's additional information are joined with one space.
        assertEquals("Corner flat Near metro", row.getString("Comments"));
        assertGeocodedOffTheMainThread();
    }

    /** Rent, residential: FormTwo, More, FormThree's details, More, FormFour's amenities, Submit. */
    static ParseObject postThroughAllForms(String locality) throws Exception {
        // Both helper tests call this with the test's own locality, so listing at the end finds
        // this row.
        FormTwo two = formTwo(R.id.radioButtonProperty, R.id.radioButtonResidential, R.id.radioButtonRent);
        fillFormTwo(two, "Apartment", "Gurgaon", locality, "2", "30", "Th", "1200", "sq.ft");
        type(two, R.id.editTextComments, "Corner flat");
        // Each More click must start the next form, and next then returns it to fill.
        two.findViewById(R.id.buttonMore).performClick();
        FormThree three = next(two, FormThree.class);
        type(three, R.id.editTextBuiltUpArea, "1100");
        select(three, R.id.spinnerBuiltUpAreaUnits, "sq.ft");
        type(three, R.id.editTextMaintenance, "2000");
        select(three, R.id.spinnerMaintenanceUnits, "Per Month");
        select(three, R.id.spinnerCondition, "New");
        select(three, R.id.spinnerFloor, "3");
        select(three, R.id.spinnerTotalFloors, "12");
        select(three, R.id.spinnerBalcony, "2");
        three.findViewById(R.id.buttonMore).performClick();
        FormFour four = next(three, FormFour.class);
        // For a rent listing FormFour hides the ownership choice.
        assertEquals(View.GONE, four.findViewById(R.id.containerOwnership).getVisibility());
        select(four, R.id.spinnerFurnishingType, "Semi-Furnished");
        select(four, R.id.spinnerVastuFacing, "North-East");
        select(four, R.id.spinnerAc, "2");
        select(four, R.id.spinnerFurniture, "3");
        select(four, R.id.spinnerPowerBackup, "Full Backup");
        select(four, R.id.spinnerFacing, "Park");
        four.findViewById(R.id.checkBoxWardrobe).performClick();
        four.findViewById(R.id.checkboxLift).performClick();
        type(four, R.id.editTextAdditionalInformation, "Near metro");
        assertEquals(HomePage.class.getName(), submit(four).getComponent().getClassName());
        return listing(locality);
    }

    @Test
    public void formThreeSubmitsWithAPicture() throws Exception {
        // Commercial sale; FormThree hides the rooms section for it, as checked below.
        FormTwo two = formTwo(R.id.radioButtonProperty, R.id.radioButtonCommercial, R.id.radioButtonSale);
        fillFormTwo(two, "Office in IT Park", "Pune", locality, "1", "2", "Cr", "1", "acres");
        two.findViewById(R.id.buttonMore).performClick();
        FormThree three = next(two, FormThree.class);
        assertEquals(View.GONE, three.findViewById(R.id.containerRooms).getVisibility());

        // Add Picture must ask for a pick; the test answers it with a 40×30 PNG registered behind
        // a content Uri.
        three.findViewById(R.id.buttonAddPicture).performClick();
        Intent pick = shadowOf(three).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(three.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(three).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The preview appears only once the picked picture has been read.
        assertEquals(View.VISIBLE, three.findViewById(R.id.imageViewPicture).getVisibility());

        // A built-up area without its unit is refused with a toast, and a unit is then chosen
        // before the real submit.
        type(three, R.id.editTextBuiltUpArea, "40000");
        three.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please Select Built Up Area Units", ShadowToast.getTextOfLatestToast());
        select(three, R.id.spinnerBuiltUpAreaUnits, "sq.ft");
        assertEquals(HomePage.class.getName(), submit(three).getComponent().getClassName());

        ParseObject row = listing(locality);
        assertEquals("52", row.getString("TYPE"));
        // 2 Cr is 20,000,000 rupees, which is 200,000 hundreds; 1 acre is 43,560 sq.ft.
        assertEquals(200000.0, row.getDouble("TotalPrice"), 0);
        assertEquals(43560.0, row.getDouble("SuperArea"), 0);
        assertEquals("40000", row.getString("BuiltUpArea"));
        // This listing never reached FormFour, so Wardrobe is saved empty.
        assertEquals("", row.getString("Wardrobe"));
        // The picked picture is uploaded as Image1 with non-empty data.
        assertNotNull(row.getParseFile("Image1").getUrl());
        assertTrue(row.getParseFile("Image1").getData().length > 0);
        assertGeocodedOffTheMainThread();
    }

    /** With flag 2 no form moves on, but each one closes once saved: its stored values are gone. */
    @Test
    public void withFlagTwoEachFormClosesOnceItsListingIsSaved() throws Exception {
        // Flag-2 mode is switched on by the user's RexFlag and the global app mode together.
        ParseUser.getCurrentUser().put("RexFlag", "Yes");
        // appMode is static, so the finally block resets it and later tests do not run in flag-2
        // mode.
        SuperGlobal.appMode = 2;
        try {
            // more = 0 submits from FormTwo, 1 from FormThree and 2 from FormFour, each under its
            // own locality.
            for (int more = 0; more <= 2; more++) {
                FormTwo two = formTwo(R.id.radioButtonProperty, R.id.radioButtonResidential, R.id.radioButtonRent);
                fillFormTwo(two, "Apartment", "Gurgaon", locality + more, "2", "30", "Th", "1200", "sq.ft");
                Activity form = two;
                for (int i = 0; i < more; i++) {
                    form.findViewById(R.id.buttonMore).performClick();
                    Class<? extends Activity> screen = i == 0 ? FormThree.class : FormFour.class;
                    form = next(form, screen);
                }
                // In this mode Submit asks for confirmation first, and the positive button
                // confirms it.
                form.findViewById(R.id.buttonSubmit).performClick();
                ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Waits until the form closes itself after saving; the saved row must carry
                // AppFlag Data.
                idleUntil(form::isFinishing);
                assertEquals("Data", listing(locality + more).getString("AppFlag"));
            }
        } finally {
            SuperGlobal.appMode = 0;
        }
    }

    @Test
    public void eachMissingFieldHasItsToast() {
        // Each submit must name only the first field still missing, in the order below, until the
        // last unit is chosen.
        FormTwo two = formTwo(R.id.radioButtonProperty, R.id.radioButtonResidential, R.id.radioButtonSale);
        submitShows(two, "Please Select Property Type");
        select(two, R.id.spinnerPropertyType, "Apartment");
        // A city typed but not picked from the list is refused, and the field is cleared.
        type(two, R.id.autoCompleteCityDistrict, "Gurgaon city");
        submitShows(two, "Please provide Valid City");
        assertEquals("", ((TextView) two.findViewById(R.id.autoCompleteCityDistrict)).getText().toString());
        type(two, R.id.autoCompleteCityDistrict, "Gurgaon");
        select(two, R.id.spinnerSubDistrict, "Other");
        submitShows(two, "Please Enter Sub District");
        type(two, R.id.autoCompleteSubDistrict, "Sohna Road");
        submitShows(two, "Please Enter Locality");
        type(two, R.id.autoCompleteLocality, locality);
        submitShows(two, "Please Select BHK");
        select(two, R.id.spinnerNumberOfBedroom, "2");
        submitShows(two, "Please Enter Total Price");
        // A lone point counts as no price; the same holds for Super Area further down.
        type(two, R.id.floatLabelTotalPrice, ".");
        submitShows(two, "Please Enter Total Price");
        type(two, R.id.floatLabelTotalPrice, "50");
        submitShows(two, "Please Select Total Price units");
        select(two, R.id.spinnerTotalPriceUnits, "Lac");
        submitShows(two, "Please Enter Super Area");
        type(two, R.id.editTextSuperArea, ".");
        submitShows(two, "Please Enter Super Area");
        type(two, R.id.editTextSuperArea, "900");
        submitShows(two, "Please Select Super Area Units");
        // Through all these refusals no dialog may appear.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    /**
     * Clicks Submit and requires this exact text as the latest toast.
     */
    private static void submitShows(FormTwo two, String toast) {
        two.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceAndAreaAreStoredInTheCodesUnits() {
        // price typed, its unit, area typed, its unit -> TotalPrice (hundreds of rupees), SuperArea (sq.ft), PriceUnit (Rs/sq.ft)
        Object[][] cases = {
                {"5", "Th", "100", "sq.mtr", 50.0, 1080.0, 5000 / 1080.0},
                {"2.5", "Lac", "1", "hectares", 2500.0, 107639.0, 250000 / 107639.0},
                {"7500000", "Lac", "1500", "sq.ft", 75000.0, 1500.0, 5000.0},
                {"2", "Cr", "10", "guntha", 200000.0, 10890.0, 20000000 / 10890.0},
                {"30000000", "Cr", "2", "acres", 300000.0, 87120.0, 30000000 / 87120.0},
        };
        FormTwo two = formTwo(R.id.radioButtonProperty, R.id.radioButtonResidential, R.id.radioButtonSale);
        // FormTwo stores its figures as strings in these preferences when More is pressed, so each
        // case reads them back from there.
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        // For example, the first case is 5 Th = 5,000 rupees = 50 hundreds; 100 sq.mtr = 1080
        // sq.ft; 5000 / 1080 rupees per sq.ft. A figure too large for its unit, such as 7500000
        // Lac, is taken as rupees.
        for (Object[] c : cases) {
            fillFormTwo(two, "Apartment", "Gurgaon", locality, "2", (String) c[0], (String) c[1], (String) c[2], (String) c[3]);
            two.findViewById(R.id.buttonMore).performClick();
            next(two, FormThree.class);
            String what = c[0] + " " + c[1] + ", " + c[2] + " " + c[3];
            assertEquals(what, (double) c[4], Double.parseDouble(stored.getString("TotalPrice", "")), 1e-9);
            assertEquals(what, (double) c[5], Double.parseDouble(stored.getString("SuperArea", "")), 1e-6);
            assertEquals(what, (double) c[6], Double.parseDouble(stored.getString("PriceUnit", "")), 1e-6);
            // A fresh FormTwo for each case, because the current one has already moved on to
            // FormThree.
            two = Robolectric.buildActivity(FormTwo.class).setup().get();
        }
    }

    @Test
    public void backAsksBeforeCancellingTheListing() {
        FormTwo two = formTwo(R.id.radioButtonProperty, R.id.radioButtonResidential, R.id.radioButtonSale);
        // FormFour is built with no intent, to show the same back-key handling without going
        // through the earlier forms.
        FormFour four = Robolectric.buildActivity(FormFour.class).setup().get();
        for (Activity form : new Activity[]{two, four}) {
            pressBack(form);
            AlertDialog cancel = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Cancel?", shadowOf(cancel).getTitle().toString());
            assertFalse(form.isFinishing());
            // The negative button keeps the form open; a second back press followed by the
            // positive button closes it.
            cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(form.isFinishing());
            pressBack(form);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(form.isFinishing());
        }
        // Once a listing is cancelled, nothing is left in the forms' stored preferences.
        assertTrue(two.getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /**
     * Sends a down event and then an up event, as a real back-key press does.
     */
    private static void pressBack(Activity form) {
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
