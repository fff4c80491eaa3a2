/*
 * Exercises the home screen for a user signed in with the columns sign-up sets. Before each test
 * the same ten-digit mobile number is signed in, and each test builds HomePage with Robolectric
 * and reads the intents it starts through the application's shadow. The tests cover four paths:
 * the first open, where the installation is saved, the user is cached locally and the chat client
 * connects; the menu buttons and the screen each one starts; the network-problem dialog shown
 * while offline; and the hand-off to login when no user is signed in.
 */
package com.solsalio.realestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.solsalio.realestate.Matching.UserReqOrInvMatching;
import com.solsalio.realestate.NewProjects.NewProjectsListView;
import com.solsalio.realestate.auth_ui.LoginScreen;
import com.solsalio.realestate.database.DatabaseHandlerLocal;
import com.solsalio.realestate.database.Users;
import com.solsalio.realestate.layerification.ChatActivityForLayer;
import com.solsalio.realestate.listings.listingViewsFinal.DataHolderFilter;
import com.solsalio.realestate.listings.listingViewsFinal.RentListingCategory;
import com.solsalio.realestate.my_profile.ProfileActivity;
import com.solsalio.realestate.uploading_forms.dealsUpload.FormOne;
import com.solsalio.realestate.utils.REConstants;
import com.solsalio.realestate.views.ContactUs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** HomePage for a user signed up as UserDetailsExtra signs one up. */
public class HomePageTest extends BackendTest {

    /**
     * The sum lies between 100000000 and 999999999 for a non-negative nanoTime, so the number has
     * ten digits; for example, nanoTime 1234567890123 leaves 667890123, which gives "9767890123".
     * Being static, it is fixed once per run, so every test signs in the same user.
     */
    static final String MOBILE = "9" + (100000000 + System.nanoTime() % 900000000);

    /**
     * The Application Robolectric provides for the running test, whose shadow records every
     * activity started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The columns sign-up (UserDetailsExtra) sets. */
    public static Map<String, Object> signUpColumns(String name, String city, String city2) {
        // Fills in every column the sign-up form writes, so HomePage reads the same values here as
        // it would for a real sign-up.
        Map<String, Object> columns = new HashMap<>();
        columns.put("Name", name);
        columns.put("Email", "");
        columns.put("CompanyName", "Acme Realty");
        columns.put("City", city);
        columns.put("RexFlag", "Yes");
        columns.put("Type", "Property Consultant/ Broker");
        columns.put("City2", city2);
        // The third to sixth cities and both extra phones stay empty; that is why CityList below
        // ends in four empty strings.
        for (String c : new String[] {"City3", "City4", "City5", "City6", "phone1", "phone2"}) {
            columns.put(c, "");
        }
        columns.put("DealsIn", "Buy/Sell & Rent");
        columns.put("DealType", "Residential");
        return columns;
    }

    /**
     * Runs before every test, so REConstants and ParseUser's current user already name this user
     * when each test starts.
     */
    @Before
    public void signInUser() throws Exception {
        signIn(MOBILE, signUpColumns("Asha Rao", "Gurgaon", "Noida"));
    }

    /**
     * Each call takes the next intent off the shadow's queue, so a second call returns the one
     * after it, or null once none is left.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openingSavesTheInstallationCachesTheUserAndConnectsChat() throws Exception {
        // layerClient is static, so a client left by an earlier test could satisfy the wait below
        // before this page has connected.
        HomePage.layerClient = null;
        HomePage home = Robolectric.buildActivity(HomePage.class,
                new Intent(app, HomePage.class).putExtra("from", "rexUpdate")).setup().get();
        String userId = ParseUser.getCurrentUser().getObjectId();

        // Both results arrive asynchronously: the installation only gets an objectId once its save
        // has reached the server.
        idleUntil(() -> ParseInstallation.getCurrentInstallation().getObjectId() != null
                && HomePage.layerClient.isAuthenticated());
        // The row is fetched from the server rather than read from the local installation, so the
        // checks below see only what was actually saved.
        ParseObject row = ParseObject.createWithoutData("_Installation",
                ParseInstallation.getCurrentInstallation().getObjectId()).fetch();
        assertEquals(userId, row.getParseUser("user").getObjectId());
        assertEquals("Gurgaon", row.getString("City"));
        // The list is City, City2 and then City3 to City6 in order, with the empty columns kept as
        // empty strings.
        assertEquals(Arrays.asList("Gurgaon", "Noida", "", "", "", ""), row.getList("CityList"));
        assertEquals(userId, HomePage.layerClient.getAuthenticatedUserId());

        // The local database may hold several users, so the loop looks for the signed-in user's
        // row by objectId and checks its name and mobile.
        boolean cached = false;
        for (Users u : new DatabaseHandlerLocal(home).getAllUsers()) {
            if (userId.equals(u.getParseUserObjId())) {
                assertEquals("Asha Rao", u.getParseUserName());
                assertEquals(MOBILE, u.getMobile());
                cached = true;
            }
        }
        assertTrue(cached);
        // While online, opening the page must not raise the network-problem dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anotherUserWithoutCityIsTheOneHomeNames() throws Exception {
        assertEquals(ParseUser.getCurrentUser().getObjectId(), REConstants.currentParseUserId);
        Map<String, Object> columns = signUpColumns("Kiran Shah", "Pune", "");
        // Without a City column, the installation's City is expected to come out as an empty
        // string.
        columns.remove("City");
        // The leading 8 keeps this number apart from MOBILE, which begins with 9, so it belongs to
        // a second, separate user.
        String other = signIn("8" + (100000000 + System.nanoTime() % 900000000), columns).getObjectId();

        Robolectric.buildActivity(HomePage.class).setup();
        assertEquals("", ParseInstallation.getCurrentInstallation().getString("City"));
        // Opening HomePage replaces the user that REConstants names, which the @Before sign-in had
        // set.
        assertEquals(other, REConstants.currentParseUserId);
        assertEquals("Kiran Shah", REConstants.currentUserName);
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();

        home.findViewById(R.id.toBuyHomePage).performClick();
        assertEquals(RentListingCategory.class.getName(), started().getComponent().getClassName());
        // Buy and Rent open the same screen and differ only in the filter tag they leave in
        // DataHolderFilter: "I" for buy and "R" for rent.
        assertEquals("I", DataHolderFilter.getInstance(home).get_tag());
        assertEquals("Home", DataHolderFilter.getInstance(home).get_Cond());
        home.findViewById(R.id.toRentHomePage).performClick();
        assertEquals(RentListingCategory.class.getName(), started().getComponent().getClassName());
        assertEquals("R", DataHolderFilter.getInstance(home).get_tag());

        // Pairs each button id with the activity class its click must start.
        Object[][] entries = {
                {R.id.toUploadOptions, FormOne.class}, {R.id.myAccLayout, ProfileActivity.class},
                {R.id.matchingButton, UserReqOrInvMatching.class}, {R.id.contactButton, ContactUs.class},
                {R.id.NewProjects, NewProjectsListView.class},
        };
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), started().getComponent().getClassName());
        }
        home.findViewById(R.id.messageHomeScreen).performClick();
        Intent chat = started();
        assertEquals(ChatActivityForLayer.class.getName(), chat.getComponent().getClassName());
        assertEquals("Home", chat.getStringExtra("From"));

        home.findViewById(R.id.referButton).performClick();
        // The refer button starts a chooser; the send intent carrying the share text travels
        // inside it as EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("goo.gl/1q5Jmp"));

        // The CRM row is shown because the user signed up without a CrmFlag column.
        assertEquals(View.VISIBLE, home.findViewById(R.id.homelayout5).getVisibility());
        home.findViewById(R.id.crmLink).performClick();
        Intent crm = started();
        assertEquals(Intent.ACTION_VIEW, crm.getAction());
        assertTrue(crm.getDataString().startsWith("https://play.google.com/store/apps/details"));

        // Once the user's CrmFlag is saved as "Yes", a newly opened page hides the same row.
        ParseUser.getCurrentUser().put("CrmFlag", "Yes");
        ParseUser.getCurrentUser().save();
        HomePage crmUser = Robolectric.buildActivity(HomePage.class).setup().get();
        assertEquals(View.GONE, crmUser.findViewById(R.id.homelayout5).getVisibility());
    }

    @Test
    public void newProjectsListsTheProjects() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.NewProjects).performClick();
        // The list activity is built from the very intent the home button started, so it receives
        // the same extras.
        NewProjectsListView projects = Robolectric.buildActivity(NewProjectsListView.class, started()).setup().get();
        ListView list = projects.findViewById(R.id.projectList);
        // The projects arrive asynchronously; the wait ends once the adapter holds at least one
        // row.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void offlineShowsNetworkProblemWithRetryAndExit() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the page treats itself as offline while it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, HomePage.class).putExtra("from", "rexUpdate");
        HomePage home = Robolectric.buildActivity(HomePage.class, intent).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Problem", shadowOf(dialog).getTitle());
        // The positive button retries: the page finishes and starts itself again with the same
        // "from" extra. Idling the main looper lets the posted work run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        Intent retry = started();
        assertEquals(HomePage.class.getName(), retry.getComponent().getClassName());
        assertEquals("rexUpdate", retry.getStringExtra("from"));

        // A second page gets its own dialog, and its negative button only finishes the page, with
        // no new activity started.
        HomePage again = Robolectric.buildActivity(HomePage.class, intent).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals(null, started());
        // No installation was saved while offline.
        assertEquals(null, ParseInstallation.getCurrentInstallation().getObjectId());
    }

    @Test
    public void withoutUserGoesToLogin() {
        ParseUser.logOut();
        // Only create() runs, because with no user the page is expected to finish before it would
        // be started.
        HomePage home = Robolectric.buildActivity(HomePage.class).create().get();
        Intent login = started();
        assertEquals(LoginScreen.class.getName(), login.getComponent().getClassName());
        // Compared for equality, so any flag beyond these two makes the test fail.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(home.isFinishing());
    }
}
