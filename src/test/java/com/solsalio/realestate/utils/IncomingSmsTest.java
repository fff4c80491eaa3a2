package com.solsalio.realestate.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
    private final String number = String.valueOf(7000000000L + System.nanoTime() % 1000000000L);

    /** The broadcast the phone makes for an incoming SMS with this text (one GSM SMS-DELIVER PDU, 7-bit text). */
    private static Intent smsReceived(String text) {
        byte[] head = {0, 4, 10, (byte) 0x81, (byte) 0x89, 1, 0, 0, 0, 0, 0, 0x52, 0x21, 0x71, 0x11, 0, 0, 0, (byte) text.length()};
        byte[] pdu = Arrays.copyOf(head, head.length + (text.length() * 7 + 7) / 8);
        for (int i = 0, bit = 0; i < text.length(); i++, bit += 7) {
            int septets = text.charAt(i) << (bit % 8);
            pdu[head.length + bit / 8] |= (byte) septets;
            if (bit % 8 > 1) {
                pdu[head.length + bit / 8 + 1] |= (byte) (septets >> 8);
            }
        }
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu});
    }

    @Test
    public void theCodeSmsSignsInAKnownUserAndOtherSmsAreRefused() throws Exception {
        signIn(number, new HashMap<>());
        ParseUser.logOut();
        OtpValidation otp = Robolectric.buildActivity(OtpValidation.class,
                new Intent(app, OtpValidation.class).putExtra("textMobileNo", number)).setup().get();
        idleUntil(() -> OtpValidationTest.smsTo(number).size() == 2);

        app.sendBroadcast(smsReceived("Your REXPROP OTP is: 099999"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mobile Number Not Authenticated", ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(smsReceived(OtpValidationTest.smsTo(number).get(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mobile Number Authenticated", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RexUpdate.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(number, ParseUser.getCurrentUser().getUsername());
        assertTrue(otp.isFinishing());
    }
}
