/*
 * Sends the Parse push-open broadcast with push JSON and checks which screen PushProperty starts.
 * A push whose data holds an objectId opens that listing, and one with msg opens HomePage, which
 * then shows the text in a dialog. Each test first signs a user in.
 */
package com.solsalio.realestate.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.parse.ParseObject;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.HomePageTest;
import com.solsalio.realestate.listings.listingViewsFinal.RentListingListItemActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opening a push: Parse broadcasts OPEN with the push's data to the manifest's receiver, PushProperty. */
public class PushPropertyTest extends BackendTest {

    /**
     * Static, so both tests sign in with the same number, which varies only between runs.
     */
    private static final String MOBILE = "6" + (100000000 + System.nanoTime() % 900000000);

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInUser() throws Exception {
        signIn(MOBILE, HomePageTest.signUpColumns("Vikram Das", "Delhi", ""));
    }

    /** Opens a notification carrying this push data, as Parse does, and returns the screen PushProperty starts. */
    private Intent open(JSONObject data) {
        // setPackage limits delivery to this app's receivers, and the push JSON goes as a string
        // under com.parse.Data.
        app.sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", data.toString()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Exact equality, so any flag beyond these two fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        return started;
    }

    @Test
    public void listingPushOpensTheListing() throws Exception {
        ParseObject listing = new ParseObject("PropertyDetails");
        listing.put("TAG", "R");
        listing.put("TYPE", "11");
        listing.put("Locality", "Saket");
        listing.put("City", "Delhi");
        // Saved first so it has an objectId for the push to carry.
        listing.save();

        Intent started = open(new JSONObject().put("alert", "New Requirement on REXPROP for Apartment in Delhi")
                .put("data", listing.getObjectId()));
        assertEquals(RentListingListItemActivity.class.getName(), started.getComponent().getClassName());
        // The listing id must travel from the push's data field to the ObjectId extra.
        assertEquals(listing.getObjectId(), started.getStringExtra("ObjectId"));
    }

    @Test
    public void messagePushShowsTheMessageOnHome() throws Exception {
        Intent started = open(new JSONObject().put("alert", "Note").put("msg", "Office closed on Monday"));
        assertEquals(HomePage.class.getName(), started.getComponent().getClassName());

        // Built with the started intent, so HomePage gets the push extras it was launched with.
        Robolectric.buildActivity(HomePage.class, started).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("REXPROP Notification", shadowOf(dialog).getTitle());
        assertEquals("Office closed on Monday", shadowOf(dialog).getMessage());
    }
}
