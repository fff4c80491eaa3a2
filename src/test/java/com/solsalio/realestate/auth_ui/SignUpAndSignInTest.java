/*
 * Walks a new user through sign-up end to end against the backend, then signs the same number in
 * again. typeCodeFromSms opens the code screen, waits for the code's messages, checks the
 * twenty-second wait, types the code and returns the activity started next. reachHome expects that
 * activity to be RexUpdate and follows it to HomePage. Between the two, both detail forms are
 * filled in. The test then checks the stored user's columns and a welcome message sent to a fixed
 * number.
 */
package com.solsalio.realestate.auth_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Issue 9's whole path, as a new user takes it: code by SMS, both sign-up steps, home; then back again. */
public class SignUpAndSignInTest extends BackendTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh ten-digit number per run means the first typeCodeFromSms call finds no earlier
     * messages.
     */
    private final String number = String.valueOf(7000000000L + System.nanoTime() % 1000000000L);

    /** Opens the code screen as LoginScreen does, waits out its 20 seconds and types the code from the SMS. */
    private Intent typeCodeFromSms(int earlierMessages) throws Exception {
        OtpValidation otp = Robolectric.buildActivity(OtpValidation.class,
                new Intent(app, OtpValidation.class).putExtra("textMobileNo", number)).setup().get();
        // Each send adds two messages on top of earlierMessages: 0 + 2 at sign-up, 2 + 2 when
        // signing in again.
        idleUntil(() -> OtpValidationTest.smsTo(number).size() == earlierMessages + 2);
        List<String> sms = OtpValidationTest.smsTo(number);
        // The two newest messages must be identical, one from each sending path.
        assertEquals("both gateways send it", sms.get(sms.size() - 1), sms.get(sms.size() - 2));
        String text = sms.get(sms.size() - 1);
        // A valid code text ends in exactly six digits after the fixed prefix.
        assertTrue(text, text.matches("Your REXPROP OTP is: \\d{6}"));

        // After 19 of the 20 virtual seconds, the sending layout and a one-digit countdown still
        // show and the code options are hidden; the final second reveals the options.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.layoutSendingOtp).getVisibility());
        assertEquals(View.GONE, otp.findViewById(R.id.layoutContainerForOtpOptions).getVisibility());
        assertTrue(((TextView) otp.findViewById(R.id.textViewTimer)).getText().toString().matches("Wait for \\d seconds"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.layoutContainerForOtpOptions).getVisibility());

        ((EditText) otp.findViewById(R.id.edtOtp)).setText(text.substring(text.lastIndexOf(' ') + 1));
        otp.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Otp validation successfull", ShadowToast.getTextOfLatestToast());
        // The next screen starts only after an asynchronous step, so the test polls with peek,
        // which leaves the intent queued, and then takes it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private void reachHome(Intent rexUpdate) {
        assertEquals(RexUpdate.class.getName(), rexUpdate.getComponent().getClassName());
        Robolectric.buildActivity(RexUpdate.class, rexUpdate).setup();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        // HomePage must remain open after setup rather than finishing itself at once.
        assertFalse(Robolectric.buildActivity(HomePage.class, home).setup().get().isFinishing());
    }

    @Test
    public void newUserSignsUpWithTheCodeAndSignsInAgainLater() throws Exception {
        Intent next = typeCodeFromSms(0);
        assertEquals(UserDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The phone number becomes the username and is handed on as the UserName extra.
        assertEquals(number, next.getStringExtra("UserName"));

        UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, next).setup().get();
        ((EditText) details.findViewById(R.id.nameFieldsign)).setText("Asha Rao");
        ((EditText) details.findViewById(R.id.companyNameFieldsign)).setText("Rao Homes");
        ((EditText) details.findViewById(R.id.otherPhoneDet1)).setText("9811111111");
        ((Spinner) details.findViewById(R.id.userTypeSpinner)).setSelection(1);
        // Spinner position 1 is expected below as the stored Type value "Property Consultant/
        // Broker".
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.okButton).performClick();
        next = shadowOf(details).getNextStartedActivity();
        assertEquals(UserDetailsExtra.class.getName(), next.getComponent().getClassName());

        UserDetailsExtra extra = Robolectric.buildActivity(UserDetailsExtra.class, next).setup().get();
        ((TextView) extra.findViewById(R.id.cityFieldsign)).setText("Pune");
        ((TextView) extra.findViewById(R.id.city2)).setText("Mumbai");
        ((CheckBox) extra.findViewById(R.id.buySellcheck)).setChecked(true);
        ((CheckBox) extra.findViewById(R.id.resCheck)).setChecked(true);
        extra.findViewById(R.id.submissionButton).performClick();
        // Submitting saves to the backend before the next screen starts, so the test waits for the
        // started activity.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        next = shadowOf(app).getNextStartedActivity();

        // Checks each column of the new user. Empty strings mark fields the forms left blank, and
        // RexFlag is already Yes after sign-up.
        ParseUser user = ParseUser.getQuery().whereEqualTo("username", number).getFirst();
        String[] columns = {"Name", "Email", "CompanyName", "Type", "City", "City2", "City3", "DealsIn", "DealType", "RexFlag", "phone1", "phone2"};
        String[] values = {"Asha Rao", "", "Rao Homes", "Property Consultant/ Broker", "Pune", "Mumbai", "", "Buy/Sell", "Residential", "Yes", "9811111111", ""};
        for (int i = 0; i < columns.length; i++) {
            // The column name serves as the assertion message, so a failure names the field.
            assertEquals(columns[i], values[i], user.getString(columns[i]));
        }
        // The welcome text sent to the fixed number must contain the name, the mobile number and
        // the first city.
        idleUntil(() -> OtpValidationTest.smsTo("910000000000").contains("Welcome to ESTATEAPP Name Asha Rao Mobile " + number + " city Pune"));
        reachHome(next);

        // Signing in again: two earlier messages exist for this number, and for an existing user
        // the code screen leads to RexUpdate and then home.
        ParseUser.logOut();
        reachHome(typeCodeFromSms(2));
    }
}
