/*
 * Opens ContactUs, clicks the phone number view and checks that the started intent is an
 * ACTION_DIAL for the office number.
 */
package com.solsalio.realestate.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactUsTest extends BackendTest {

    /** Tapping the office number opens the dialer with it; nothing is dialled. */
    @Test
    public void tappingTheNumberOpensTheDialer() {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        contact.findViewById(R.id.textViewContactPhone).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Exact string comparison, so the tel: scheme and the leading + are both required.
        assertEquals("tel:+910000000000", dial.getDataString());
    }
}
