/*
 * Checks that the sendPushToUser cloud function reaches the right installations. It reads the JSON
 * lines the server appends to push.log, one per push, each with a payload and the installations
 * reached. deviceOf sets up each recipient: a fresh device, a user with one or two cities, and
 * HomePage opened so the installation is saved. push calls the function directly, while the first
 * test goes through FormTwo's submit path, which sends only during certain hours. Cities and
 * listing ids carry the run suffix, so records and installations from earlier runs cannot match.
 */
package com.solsalio.realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.parse.ParseCloud;
import com.parse.ParseInstallation;
import com.parse.ParseTestDevice;
import com.parse.ParseUser;
import com.solsalio.realestate.uploading_forms.dealsUpload.AnsweringGeocoder;
import com.solsalio.realestate.uploading_forms.dealsUpload.FormTwo;
import com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A requirement's push (the cloud function sendPushToUser, as FormTwo and FormFour call it) is recorded by the push
 * adapter stand-in (server/data/push.log) for the installations HomePage saved in that city, or of recipientId.
 */
public class SendPushToUserTest extends BackendTest {

    /**
     * A path relative to the working directory, read after the server has written to it.
     */
    private static final File PUSH_LOG = new File("server/data/push.log");

    /**
     * Suffix shared by this instance's cities and listing ids, keeping them apart from data left
     * by earlier runs.
     */
    private final String run = String.valueOf(System.nanoTime());

    /** Signs a new user of those cities in on a new device that can take pushes, and opens HomePage there. */
    private String[] deviceOf(String name, String city, String city2) throws Exception {
        ParseUser.logOut();
        ParseTestDevice.newDevice();
        // For a non-negative nanoTime the suffix has nine digits, e.g. 1234567890123 % 900000000 =
        // 667890123, plus 100000000 gives 8767890123.
        String mobile = "8" + (100000000 + System.nanoTime() % 900000000);
        ParseUser user = signIn(mobile, HomePageTest.signUpColumns(name, city, city2));
        // The device is registered for push before HomePage opens, so the installation HomePage
        // saves can take pushes.
        ParseTestDevice.registerForPush();
        Robolectric.buildActivity(HomePage.class).setup();
        // The installation has an objectId only once it has been saved to the server.
        idleUntil(() -> ParseInstallation.getCurrentInstallation().getObjectId() != null);
        // Index 0 is the user's id, used as recipientId, and index 1 the installation's id,
        // matched against the log.
        return new String[] {user.getObjectId(), ParseInstallation.getCurrentInstallation().getObjectId()};
    }

    /** Calls the function and returns the installations the push stand-in recorded for it. */
    private List<String> push(String listingId, String city, String recipientId) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("message", "New Requirement on REXPROP for Apartment in " + city);
        params.put("data", listingId);
        params.put("city", city);
        if (recipientId != null) {
            params.put("recipientId", recipientId);
        }
        ParseCloud.callFunction("sendPushToUser", params);
        // The message is read back from params so the expected alert is exactly the one that was
        // sent.
        return recorded(listingId, (String) params.get("message"));
    }

    /** The installations the push stand-in recorded for this listing's push, once it has. */
    private static List<String> recorded(String listingId, String message) {
        List<String> reached = new ArrayList<>();
        idleUntil(() -> {
            // A missing log counts as no records yet, and the file is read in full on every check.
            for (String line : PUSH_LOG.exists() ? Files.readAllLines(PUSH_LOG.toPath()) : new ArrayList<String>()) {
                JSONObject record = new JSONObject(line);
                JSONObject data = record.getJSONObject("payload").getJSONObject("data");
                // Records are matched by the listing id carried in the payload's data, so pushes
                // for other listings are skipped.
                if (listingId.equals(data.optString("data"))) {
                    assertEquals(message, data.getString("alert"));
                    JSONArray installations = record.getJSONArray("installations");
                    for (int i = 0; i < installations.length(); i++) {
                        reached.add(installations.getJSONObject(i).getString("objectId"));
                    }
                    // The first matching record ends the wait, and its installations are what the
                    // caller checks.
                    return true;
                }
            }
            return false;
        });
        return reached;
    }

    @Test
    @Config(shadows = AnsweringGeocoder.class)
    public void requirementPostedThroughTheFormReachesItsTwoNameCityInItsHours() throws Exception {
        String[] noida = deviceOf("Asha Rao", "Noida", "");
        String[] delhi = deviceOf("Dev Rao", "Delhi / New Delhi", "");
        ParseUser.logOut();
        ParseTestDevice.newDevice();
        FormsDriver.signInNew(FormsDriver.newNumber(), "Requirement Poster");
        FormTwo two = FormsDriver.formTwo(R.id.radioButtonRequirment, R.id.radioButtonResidential, R.id.radioButtonSale);
        String locality = "Push Locality " + run;
        FormsDriver.fillFormTwo(two, "Apartment", "Delhi / New Delhi", locality, "2", "50", "Lac", "1000", "sq.ft");
        // The hour is taken before submitting, and it decides which outcome is expected.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        FormsDriver.submit(two);
        String listingId = FormsDriver.listing(locality).getObjectId();

        // Between 9 and 19 inclusive the push is expected in the log; outside those hours it is
        // expected to be absent.
        if (hour >= 9 && hour <= 19) {
            // The expected alert names the city as Delhi, not the full "Delhi / New Delhi" entry
            // typed into the form.
            List<String> reached = recorded(listingId, "New Requirement on REXPROP for Apartment in Delhi");
            assertTrue(reached.contains(delhi[1]));
            assertFalse(reached.contains(noida[1]));
        } else {
            // Three seconds is how long the log is given to stay free of this listing before the
            // check.
            Thread.sleep(3000);
            assertFalse(PUSH_LOG.exists() && new String(Files.readAllBytes(PUSH_LOG.toPath())).contains(listingId));
        }
    }

    @Test
    public void requirementReachesTheCitysInstallationsOnly() throws Exception {
        // Each city carries the run suffix, so only this test's devices can be in it.
        String pune = "Pune " + run;
        String[] byCity = deviceOf("Ravi Nair", pune, "");
        String[] byCityList = deviceOf("Kiran Shah", "Mumbai " + run, pune);
        String[] elsewhere = deviceOf("Meena Iyer", "Surat " + run, "");
        ParseUser.logOut();
        ParseTestDevice.newDevice();
        signIn("7" + (100000000 + System.nanoTime() % 900000000), HomePageTest.signUpColumns("Poster", pune, ""));

        List<String> reached = push("listing-" + run, pune, null);
        // Two installations: the device with this city as its first city and the one with it as
        // its second; the Surat device is not one of them.
        assertEquals(2, reached.size());
        assertTrue(reached.contains(byCity[1]));
        assertTrue(reached.contains(byCityList[1]));
        assertFalse(reached.contains(elsewhere[1]));

        // A recipientId adds that user's installation even though their cities differ.
        reached = push("listing-to-user-" + run, pune, elsewhere[0]);
        // Three: the two city installations plus the recipient's.
        assertEquals(3, reached.size());
        assertTrue(reached.contains(elsewhere[1]));
    }
}
