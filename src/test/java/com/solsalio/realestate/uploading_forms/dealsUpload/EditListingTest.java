/*
 * Posts a listing through all four forms, then edits it from My Listings. Edit on the first row
 * closes My Listings and opens FormOne filled from the listing, and each form's checks confirm
 * that the saved values came back. One price change is then submitted. The saved row must keep its
 * object id and hold the new price, a recomputed rate and the unchanged values from the later
 * forms. The geocoder is replaced by AnsweringGeocoder for these tests.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.listing;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.next;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.submit;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.parse.ParseObject;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.my_profile.MyListings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(shadows = AnsweringGeocoder.class)
public class EditListingTest extends BackendTest {
    /**
     * nanoTime makes the locality unique, so listing(locality) finds only the row this test posts.
     */
    private final String locality = "Forms Edit Locality " + System.nanoTime();

    @Before
    public void signInOwner() throws Exception {
        // A new owner for each test, so the first My Listings row is the listing posted here.
        FormsDriver.signInNew(FormsDriver.newNumber(), "Forms Editor");
    }

    @Test
    public void myListingsEditStartsTheFormsFromTheListingAndSavesOverIt() throws Exception {
        ParseObject posted = PostListingTest.postThroughAllForms(locality);

        MyListings listings = Robolectric.buildActivity(MyListings.class).setup().get();
        ListView list = listings.findViewById(R.id.myListingList);
        // profileAdapter is static on MyListings; the test waits until it has at least one row.
        idleUntil(() -> MyListings.profileAdapter.getCount() > 0);
        MyListings.profileAdapter.getView(0, null, list).findViewById(R.id.mysEditButton).performClick();
        // Edit closes My Listings; the next form is looked for only after that.
        idleUntil(listings::isFinishing);
        FormOne one = next(listings, FormOne.class);
        assertTrue(((RadioButton) one.findViewById(R.id.radioButtonProperty)).isChecked());
        assertTrue(((RadioButton) one.findViewById(R.id.radioButtonResidential)).isChecked());
        assertTrue(((RadioButton) one.findViewById(R.id.radioButtonRent)).isChecked());
        one.findViewById(R.id.radioButtonRent).performClick();

        FormTwo two = next(one, FormTwo.class);
        // Runs pending main-looper work before FormTwo's prefilled fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Apartment", selected(two, R.id.spinnerPropertyType));
        assertEquals("Gurgaon", text(two, R.id.autoCompleteCityDistrict));
        assertEquals(locality, text(two, R.id.autoCompleteLocality));
        assertEquals("2", selected(two, R.id.spinnerNumberOfBedroom));
        assertEquals("30", ((FloatLabel) two.findViewById(R.id.floatLabelTotalPrice)).getEditText().getText().toString());
        // The price reads back as "30" in the Th unit, as it was posted.
        assertEquals("Th", selected(two, R.id.spinnerTotalPriceUnits));
        assertEquals("1200", text(two, R.id.editTextSuperArea));
        assertEquals("sq.ft", selected(two, R.id.spinnerSuperAreaUnits));
        assertEquals("Corner flat Near metro", text(two, R.id.editTextComments));
        // Changes only the price: 35 in the same Th unit.
        type(two, R.id.floatLabelTotalPrice, "35");
        // More goes on to the next form instead of submitting from here.
        two.findViewById(R.id.buttonMore).performClick();

        FormThree three = next(two, FormThree.class);
        assertEquals("1100", text(three, R.id.editTextBuiltUpArea));
        assertEquals("sq.ft", selected(three, R.id.spinnerBuiltUpAreaUnits));
        assertEquals("Per Month", selected(three, R.id.spinnerMaintenanceUnits));
        assertEquals("New", selected(three, R.id.spinnerCondition));
        assertEquals("12", selected(three, R.id.spinnerTotalFloors));
        three.findViewById(R.id.buttonMore).performClick();

        FormFour four = next(three, FormFour.class);
        assertEquals("Semi-Furnished", selected(four, R.id.spinnerFurnishingType));
        assertEquals("Full Backup", selected(four, R.id.spinnerPowerBackup));
        assertEquals("Park", selected(four, R.id.spinnerFacing));
        assertTrue(((CheckBox) four.findViewById(R.id.checkBoxWardrobe)).isChecked());
        // Submitting from the last form leads to the home page.
        assertEquals(HomePage.class.getName(), submit(four).getComponent().getClassName());

        ParseObject edited = listing(locality);
        // Same object id: the edit saves over the posted row instead of adding a new one.
        assertEquals(posted.getObjectId(), edited.getObjectId());
        // "35" in Th is stored as 350.0; the delta is 0 because the value must match exactly.
        assertEquals(350.0, edited.getDouble("TotalPrice"), 0);
        // The rate is recomputed from the new price: 35000 over the 1200 super area, about 29.17.
        assertEquals(35000 / 1200.0, edited.getDouble("PriceUnit"), 1e-9);
        assertEquals("1100", edited.getString("BuiltUpArea"));
        assertEquals("Semi-Furnished", edited.getString("Furnishing"));
        assertEquals("Y", edited.getString("Wardrobe"));
        // Full Backup is stored as "F", and the ticked wardrobe box as "Y".
        assertEquals("F", edited.getString("PowerBackUp"));
    }

    /**
     * Reads the label of the spinner's selected item.
     */
    private static String selected(android.app.Activity form, int spinnerId) {
        return ((Spinner) form.findViewById(spinnerId)).getSelectedItem().toString();
    }

    private static String text(android.app.Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
