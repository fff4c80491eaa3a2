/*
 * Checks that the two sign-up forms refuse incomplete or unknown input with an alert dialog and
 * start nothing, and that a failed sign-up leaves step two usable. Step one, UserDetailsActivity,
 * receives the number as the UserName extra. Step two, UserDetailsExtra, receives step one's
 * answers as extras through stepTwo(). refused() taps a button, reads the latest alert's title and
 * message, dismisses it and asserts that nothing was started.
 */
package com.solsalio.realestate.auth_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

public class SignUpFormsTest extends BackendTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Computed per test instance as 7000000000 plus the nanosecond clock modulo 1000000000, so it
     * is always ten digits starting with 7.
     */
    private final String number = String.valueOf(7000000000L + System.nanoTime() % 1000000000L);

    /** Taps the button and checks that the form answers with this dialog and goes nowhere. */
    private void refused(Activity form, int button, String title, String message) {
        form.findViewById(button).performClick();
        // The dialog may be shown from posted work, so the looper is drained before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, dialog.getTitle().toString());
        assertEquals(message, dialog.getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void stepOneNeedsNameCompanyAndBusinessType() {
        Activity details = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent(app, UserDetailsActivity.class).putExtra("UserName", number)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.nameFieldsign)).setText("Asha Rao");
        // A name alone is refused, and so is a name with a company while no business type is
        // chosen.
        refused(details, R.id.okButton, "Registration Error", "Fill all the fields");
        ((EditText) details.findViewById(R.id.companyNameFieldsign)).setText("Rao Homes");
        refused(details, R.id.okButton, "Registration Error", "Fill all the fields");
    }

    private Activity stepTwo() {
        // Supplies what step one would pass on: empty Email and phones, this test's number as
        // Primary and a business type, leaving only the cities to the form.
        return Robolectric.buildActivity(UserDetailsExtra.class, new Intent(app, UserDetailsExtra.class)
                .putExtra("Name", "Asha Rao").putExtra("Email", "").putExtra("Company", "Rao Homes")
                .putExtra("Phone1", "").putExtra("Phone2", "").putExtra("Primary", number)
                .putExtra("Business", "Unit Developer")).setup().get();
    }

    @Test
    public void stepTwoNeedsAFirstCityAndOnlyKnownCities() {
        Activity extra = stepTwo();
        // With no city entered at all, the form refuses at once.
        refused(extra, R.id.submissionButton, "Registration Error", "Fill all the fields");

        TextView city1 = extra.findViewById(R.id.cityFieldsign);
        TextView city2 = extra.findViewById(R.id.city2);
        city1.setText("Pune");
        city2.requestFocus();
        city2.setText("Atlantis");
        // A known first city with an unknown second one is refused with its own title.
        refused(extra, R.id.submissionButton, "Invalid City Name", "Please Provide the Valid City");
        // The unknown second city is wiped from its field, while the form itself stays in place.
        assertEquals("", city2.getText().toString());
        assertNotNull(extra.findViewById(R.id.submissionButton));
    }

    @Test
    public void aFailedSignUpGivesTheFormBack() throws Exception {
        // Registers this test's number and signs out first, so the form's sign-up runs with a
        // number that already has an account.
        BackendTest.signIn(number, new HashMap<String, Object>());
        ParseUser.logOut();
        Activity extra = stepTwo();
        ((TextView) extra.findViewById(R.id.cityFieldsign)).setText("Pune");
        extra.findViewById(R.id.submissionButton).performClick();
        // The error dialog comes only after the backend answers, hence a wait instead of a single
        // idle.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Error Signing Up", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The submit button is still shown, so the user can try again.
        assertTrue(extra.findViewById(R.id.submissionButton).isShown());
    }
}
