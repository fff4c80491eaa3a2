/*
 * Checks that FormThree, opened with the earlier forms' choices already in the RexpropCrm
 * preferences, copies each of its fields into those preferences and hands over to FormFour. The
 * test seeds the preferences, launches the screen, and fills every field through the two helpers
 * below. It then taps More and reads the stored values back key by key.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FormThreeTest extends BackendTest {

    private FormThree three;

    /**
     * Casts to EditText, so the id must name one; FormsDriver.type also unwraps FloatLabel fields.
     */
    private void type(int id, String text) {
        ((EditText) three.findViewById(id)).setText(text);
    }

    private void select(int id, String item) {
        Spinner spinner = three.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares with equals on the item itself, so the spinner's items must be Strings
            // equal to the label; the loop returns at the first match.
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        // A label missing from the spinner fails the test with the label as the message, instead
        // of leaving the default selection in place.
        throw new AssertionError(item);
    }

    /** Opened as FormTwo's More opens it, it stores its fields under the Globals keys and goes on to FormFour. */
    @Test
    public void storesItsFieldsUnderTheGlobalsKeysAndGoesOnToFormFour() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences stored = app.getSharedPreferences("RexpropCrm", Context.MODE_PRIVATE);
        // Seeds the values the earlier forms leave behind; City is expected to come through
        // unchanged after FormThree stores its own keys.
        stored.edit().putString("TAG", "I").putString("ResCom", "R").putString("Intention", "S")
                .putString("City", "Gurgaon").commit();
        three = Robolectric.buildActivity(FormThree.class, new Intent(app, FormThree.class)).setup().get();
        type(R.id.editTextBuiltUpArea, "1100");
        select(R.id.spinnerBuiltUpAreaUnits, "sq.yards");
        type(R.id.editTextCarpetArea, "900");
        select(R.id.spinnerCarpetAreaUnits, "sq.ft");
        // Padded with spaces on purpose: the stored Maintenance is expected as 3000, so the form
        // must trim it.
        type(R.id.editTextMaintenance, " 3000 ");
        select(R.id.spinnerMaintenanceUnits, "Per Quarter");
        type(R.id.editTextPropertyAge, "5");
        select(R.id.spinnerCondition, "Old");
        select(R.id.spinnerFloor, "LGF");
        select(R.id.spinnerTotalFloors, "30+");
        select(R.id.spinnerStudyRooms, "1");
        select(R.id.spinnerServantRooms, "0");
        three.findViewById(R.id.buttonMore).performClick();

        assertEquals(FormFour.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
        assertTrue(three.isFinishing());
        // Balcony is never picked, so it is expected as an empty string; PricePerUnitUnit is
        // expected as sq.ft although no field here chooses it and it was not seeded.
        String[][] expected = {{"BuiltUpArea", "1100"}, {"BuitupAreaUnit", "sq.yards"}, {"CarpetArea", "900"},
                {"CarpetAreaUnit", "sq.ft"}, {"Maintenance", "3000"}, {"MaintenanceUnit", "Per Quarter"},
                {"PropAge", "5"}, {"Condition", "Old"}, {"Floor", "LGF"}, {"TotalFloors", "30+"},
                {"Balcony", ""}, {"StudyRooms", "1"}, {"ServantRooms", "0"}, {"PricePerUnitUnit", "sq.ft"},
                {"City", "Gurgaon"}};
        for (String[] key : expected) {
            // The key doubles as the failure message, so a mismatch names the preference that
            // differs.
            assertEquals(key[0], key[1], stored.getString(key[0], null));
        }
        // The default is true, so the check passes only if the form actually wrote imageFlag as
        // false when no picture was added.
        assertFalse(stored.getBoolean("imageFlag", true));
    }
}
