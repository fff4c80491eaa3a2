/*
 * Exercises the one-time-code screen for a number derived from nanoTime. smsTo fetches over HTTP
 * the JSON list of messages that the configured gateway URL holds for a number, and other tests
 * reuse it to read codes. open() builds the screen with the number extra and advances the main
 * looper by twenty seconds so that the code entry is available. The tests cover refusal of empty
 * and wrong codes, the change-number path back to LoginScreen, and the timing and limit of the
 * resend button.
 */
package com.solsalio.realestate.auth_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

public class OtpValidationTest extends BackendTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 7000000000 plus nanoTime mod 10^9: for a non-negative nanoTime this gives a ten-digit number
     * from 7000000000 to 7999999999 that differs between runs.
     */
    private final String number = String.valueOf(7000000000L + System.nanoTime() % 1000000000L);

    /** The texts the SMS gateway stand-in holds for this number, oldest first: what the phone receives. */
    public static List<String> smsTo(String number) throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.sms_gateway_url) + "/messages?to=" + number);
        // The \A delimiter makes next() return the whole response body as one token, which is
        // parsed as an array of objects that each hold a text field.
        JSONArray all = new JSONArray(new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            texts.add(all.getJSONObject(i).getString("text"));
        }
        return texts;
    }

    /** The code screen as LoginScreen opens it, once its 20-second wait is over. */
    private OtpValidation open() {
        OtpValidation otp = Robolectric.buildActivity(OtpValidation.class,
                new Intent(app, OtpValidation.class).putExtra("textMobileNo", number)).setup().get();
        // idleFor advances only the virtual clock, running the tasks posted for the next twenty
        // seconds without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        return otp;
    }

    @Test
    public void anEmptyOrWrongCodeIsRefused() {
        OtpValidation otp = open();
        otp.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter Otp", ShadowToast.getTextOfLatestToast());
        ((EditText) otp.findViewById(R.id.edtOtp)).setText("12345");
        otp.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Otp is Incorrect", ShadowToast.getTextOfLatestToast());
        // After idling, no activity has started and the screen is still open, so a wrong code
        // leaves the user where they are.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(otp.isFinishing());
    }

    @Test
    public void changeNumberGoesBackToTheLoginScreen() {
        OtpValidation otp = open();
        otp.findViewById(R.id.btnChangeNumber).performClick();
        assertEquals(LoginScreen.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(otp.isFinishing());
    }

    @Test
    public void resendWaits40SecondsAndSendsTheSameCodeAtMostFiveTimes() throws Exception {
        OtpValidation otp = Robolectric.buildActivity(OtpValidation.class,
                new Intent(app, OtpValidation.class).putExtra("textMobileNo", number)).setup().get();
        View resend = otp.findViewById(R.id.btnResendOtp);
        // Six rounds wait for 2, 4, ... 12 messages, because each send adds two messages. The
        // initial send and five resends give twelve. The loop makes six clicks but five toasts are
        // expected, so the sixth click must show nothing.
        for (int sent = 2; sent <= 12; sent += 2) {
            // Copies the loop variable into an effectively final local so that the lambda can
            // capture it.
            int expected = sent;
            idleUntil(() -> smsTo(number).size() == expected);
            // The button stays unclickable until 40 virtual seconds pass, and then becomes
            // clickable.
            assertFalse(resend.isClickable());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            assertTrue(resend.isClickable());
            resend.performClick();
        }
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Otp Has Been Resent", ShadowToast.getTextOfLatestToast());
        // All twelve texts collapse to one distinct value: a resend repeats the first code instead
        // of making a new one.
        assertEquals(1, new HashSet<>(smsTo(number)).size());
    }
}
