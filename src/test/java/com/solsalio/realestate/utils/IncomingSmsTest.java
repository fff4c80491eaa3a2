/*
 * Drives OtpValidation with incoming SMS. A user is signed up and then logged out, the screen is
 * opened for that number, and the test waits until two messages to it are recorded. A text with a
 * fixed code is refused. Replaying the first recorded message as an SMS signs the user in, opens
 * RexUpdate, finishes the screen and leaves no SMS receiver registered.
 */
package com.solsalio.realestate.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.auth_ui.OtpValidation;
import com.solsalio.realestate.auth_ui.OtpValidationTest;
import com.solsalio.realestate.auth_ui.RexUpdate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

public class IncomingSmsTest extends BackendTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Varies per run, so each run signs up under its own number.
     */
    private final String number = String.valueOf(7000000000L + System.nanoTime() % 1000000000L);

    /**
     * Delivers an incoming SMS with this text (one GSM SMS-DELIVER PDU, 7-bit text) to the receivers
     * registered for it, as the platform does: with the registering activity as their context
     * (Robolectric's sendBroadcast would hand them its base context instead).
     */
    private void receiveSms(OtpValidation otp, String text) {
        byte[] head = {0, 4, 10, (byte) 0x81, (byte) 0x89, 1, 0, 0, 0, 0, 0, 0x52, 0x21, 0x71, 0x11, 0, 0, 0, (byte) text.length()};
        // The text takes ceil(7n/8) bytes after the header: eight characters take (56 + 7) / 8 = 7
        // bytes.
        byte[] pdu = Arrays.copyOf(head, head.length + (text.length() * 7 + 7) / 8);
        for (int i = 0, bit = 0; i < text.length(); i++, bit += 7) {
            // Each character code is shifted to its bit offset within the byte. From offset 2 to 7
            // its seven bits cross into the next byte: at offset 7, one bit stays here and six go
            // to the next byte.
            int septets = text.charAt(i) << (bit % 8);
            pdu[head.length + bit / 8] |= (byte) septets;
            if (bit % 8 > 1) {
                pdu[head.length + bit / 8 + 1] |= (byte) (septets >> 8);
            }
        }
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu});
        // Each receiver matching the intent is called directly, not through sendBroadcast.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(sms)) {
            receiver.onReceive(otp, sms);
        }
        // Runs the work the receivers posted to the main thread before the caller reads the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCodeSmsSignsInAKnownUserAndOtherSmsAreRefused() throws Exception {
        signIn(number, new HashMap<>());
        ParseUser.logOut();
        OtpValidation otp = Robolectric.buildActivity(OtpValidation.class,
                new Intent(app, OtpValidation.class).putExtra("textMobileNo", number)).setup().get();
        idleUntil(() -> OtpValidationTest.smsTo(number).size() == 2);

        receiveSms(otp, "Your REXPROP OTP is: 099999");
        assertEquals("Mobile Number Not Authenticated", ShadowToast.getTextOfLatestToast());

        receiveSms(otp, OtpValidationTest.smsTo(number).get(0));
        assertEquals("Mobile Number Authenticated", ShadowToast.getTextOfLatestToast());
        // The next screen starts only after further main-thread work, so the test idles until it
        // appears.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RexUpdate.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(number, ParseUser.getCurrentUser().getUsername());
        assertTrue(otp.isFinishing());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.provider.Telephony.SMS_RECEIVED")).isEmpty());
    }
}
