/*
 * Test helpers that drive the dealsUpload screens through Robolectric. They start FormOne, follow
 * each started Intent to the next screen, fill spinners and text fields, confirm a submit and look
 * up the saved PropertyDetails row. Spinner and city picks idle the main looper afterwards, so
 * work the screens post in response runs before the next step. submit relies on
 * BackendTest.idleUntil to wait until the save starts the following screen.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Drives the listing forms as a user does: taps, typing, spinner picks, the confirm dialog. */
public final class FormsDriver {
    private FormsDriver() {}

    /** A fresh 10-digit mobile number (the app's usernames). */
    public static String newNumber() {
        // nextInt(999999999) gives 0 to 999999998, so the number lies between 9000000000 and
        // 9999999998 and always has ten digits; repeats are possible but unlikely.
        return String.valueOf(9000000000L + new Random().nextInt(999999999));
    }

    public static ParseUser signInNew(String number, String name) throws ParseException {
        Map<String, Object> columns = new HashMap<>();
        columns.put("Name", name);
        // The company is derived from the name, e.g. Forms Owner gives Forms Owner Realty, which
        // PostListingTest reads back from the saved row.
        columns.put("CompanyName", name + " Realty");
        return BackendTest.signIn(number, columns);
    }

    /** HomePage's way in: FormOne with no extras; the choices tapped in order open FormTwo. */
    public static FormTwo formTwo(int... choices) {
        FormOne one = Robolectric.buildActivity(FormOne.class).setup().get();
        for (int id : choices) {
            one.findViewById(id).performClick();
        }
        // Fails unless the last choice tapped started FormTwo.
        return next(one, FormTwo.class);
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next queued started Intent, so each call consumes one; the new screen is built
        // from that same Intent, so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void select(Activity form, int spinnerId, String item) {
        Spinner spinner = form.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared through toString, so non-String adapters work too; the loop does
            // not stop at a match, so with a repeated label the last one stays selected.
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
            }
        }
        // Fails if the label is absent, since the selection then stays where it was.
        assertEquals(item, spinner.getSelectedItem().toString());
        // Runs the posted selection callback, so the screen reacts (for example by showing or
        // hiding containers) before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity form, int id, String text) {
        View view = form.findViewById(id);
        ((TextView) (view instanceof FloatLabel ? ((FloatLabel) view).getEditText() : view)).setText(text);
    }

    /** Types the city and taps it in the dropdown, which loads its sub-districts and localities. */
    public static void pickCity(FormTwo two, String city) {
        AutoCompleteTextView field = two.findViewById(R.id.autoCompleteCityDistrict);
        field.setText(city);
        // A throwaway one-row list with the city at position 0 is passed as the parent, so the
        // listener called with position 0 finds the city there.
        ListView dropdown = new ListView(two);
        dropdown.setAdapter(new ArrayAdapter<>(two, android.R.layout.simple_dropdown_item_1line, new String[]{city}));
        field.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
        // Runs what the click posted on the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FormTwo's mandatory fields; the rooms go to BHK or bathrooms, whichever the form shows. */
    public static void fillFormTwo(FormTwo two, String type, String city, String locality, String rooms,
                                   String price, String priceUnit, String area, String areaUnit) {
        // Lets the form's posted start-up work finish before the first pick.
        shadowOf(Looper.getMainLooper()).idle();
        select(two, R.id.spinnerPropertyType, type);
        type(two, R.id.autoCompleteCityDistrict, city);
        type(two, R.id.autoCompleteLocality, locality);
        // The bedroom container's visibility decides which spinner takes the rooms, so the same
        // call serves the forms that show BHK and those that show bathrooms.
        select(two, two.findViewById(R.id.containerNumberOfBedroom).getVisibility() == View.VISIBLE
                ? R.id.spinnerNumberOfBedroom : R.id.spinnerNumberOfBathroom, rooms);
        type(two, R.id.floatLabelTotalPrice, price);
        select(two, R.id.spinnerTotalPriceUnits, priceUnit);
        type(two, R.id.editTextSuperArea, area);
        select(two, R.id.spinnerSuperAreaUnits, areaUnit);
    }

    /** Submit, Ok in "Submit Listing?", then waits for the save to lead to the next screen. */
    public static Intent submit(Activity form) {
        form.findViewById(R.id.buttonSubmit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A missing dialog fails with the latest toast text in the message, showing what the form
        // said instead.
        assertNotNull("no confirm; toast: " + ShadowToast.getTextOfLatestToast(), confirm);
        assertEquals("Are you sure you want to submit the listing?",
                shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-slot array, because the lambda cannot assign a local; the condition both polls for
        // the Intent and keeps it.
        Intent[] next = new Intent[1];
        BackendTest.idleUntil(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The one listing saved with this (test-unique) locality. */
    public static ParseObject listing(String locality) throws ParseException {
        List<ParseObject> rows = ParseQuery.getQuery("PropertyDetails").whereEqualTo("Locality", locality).find();
        // Exactly one row is required, so each test must use a locality that no other listing has.
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}
