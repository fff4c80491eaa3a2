/*
 * Checks the server's Matching cloud function together with the UserReqOrInvMatching screen that
 * lists its results. Listings are either submitted through FormTwo with the FormsDriver helpers or
 * saved directly and passed to Matching with the same parameters the forms send. The function
 * writes Matchings rows, which the tests find by a locality unique to each test instance. The
 * screen's results are read through its static parseQueryAdapter. Between them, the tests check
 * which listings pair with each other, the row each user sees, the screen's state while the server
 * is still answering, and paging at five rows.
 */
package com.solsalio.realestate.Matching;

import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.fillFormTwo;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.formTwo;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.listing;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.newNumber;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.signInNew;
import static com.solsalio.realestate.uploading_forms.dealsUpload.FormsDriver.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.http.ParseNetworkInterceptor;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;
import com.solsalio.realestate.listings.listingViewsFinal.RentListingListItemActivity;
import com.solsalio.realestate.uploading_forms.dealsUpload.AnsweringGeocoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Config(shadows = AnsweringGeocoder.class)
public class MatchingTest extends BackendTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own locality, and its
     * Matchings queries see only its own rows.
     */
    private final String locality = "Forms Match Locality " + System.nanoTime();

    @Test
    public void aRequirementAndAPropertyOfItsTypeAndLocalityMatchForBothUsers() throws Exception {
        String buyer = newNumber(), owner = newNumber();
        signInNew(buyer, "Buyer A");
        // Before the buyer has any listing, the screen shows the no-matching text and hides the
        // list.
        UserReqOrInvMatching none = Robolectric.buildActivity(UserReqOrInvMatching.class).setup().get();
        idleUntil(() -> none.findViewById(R.id.textViewNoMatching).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.textViewNoMatching).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.listViewUserMatching).getVisibility());
        submit(filled(formTwo(R.id.radioButtonRequirment, R.id.radioButtonResidential, R.id.radioButtonSale),
                "Apartment", "60", "1000"));
        String requirement = listing(locality).getObjectId();

        signInNew(owner, "Owner B");
        submit(filled(formTwo(R.id.radioButtonProperty, R.id.radioButtonResidential, R.id.radioButtonSale),
                "Apartment", "75", "1200"));
        // The owner's apartment is told apart from the buyer's requirement by its TAG "I".
        String property = ParseQuery.getQuery("PropertyDetails").whereEqualTo("Locality", locality)
                .whereEqualTo("TAG", "I").getFirst().getObjectId();
        submit(filled(formTwo(R.id.radioButtonProperty, R.id.radioButtonResidential, R.id.radioButtonSale),
                "Villa/House", "90", "2000"));
        ParseObject villa = ParseQuery.getQuery("PropertyDetails").whereEqualTo("Locality", locality)
                .whereEqualTo("TYPE", "12").getFirst();
        ParseCloud.callFunction("Matching", paramsOf(villa)); // as FormTwo did: done before the count below

        ParseQuery<ParseObject> pairs = ParseQuery.getQuery("Matchings").whereEqualTo("Locality_re", locality);
        idleUntil(() -> pairs.count() > 0);
        List<ParseObject> rows = pairs.find();
        // The villa adds no pair, so the apartment requirement and apartment property leave
        // exactly one row.
        assertEquals(1, rows.size());
        ParseObject pair = rows.get(0);
        assertEquals(property, pair.getParseObject("Inventory").getObjectId());
        assertEquals(requirement, pair.getParseObject("Requirement").getObjectId());
        // User_in holds the owner, who is the user signed in when the property was submitted.
        assertEquals(ParseUser.getCurrentUser().getObjectId(), pair.getString("User_in"));
        assertEquals("11", pair.getString("TYPE"));

        // Each side sees its own listing as expected and the other as matched; the figures swap
        // when the buyer signs back in.
        seeTheMatch(property, requirement, "75.0 Lac", "60.0 Lac", "1,200 Sq.ft", "1,000 Sq.ft");
        signInNew(buyer, "Buyer A");
        seeTheMatch(requirement, property, "60.0 Lac", "75.0 Lac", "1,000 Sq.ft", "1,200 Sq.ft");
    }

    private com.solsalio.realestate.uploading_forms.dealsUpload.FormTwo filled(
            com.solsalio.realestate.uploading_forms.dealsUpload.FormTwo two, String type, String lac, String sqft) {
        // Fills in the form: the type, city Gurgaon, this test's locality, the "3" field, the
        // price in Lac and the area in sq.ft.
        fillFormTwo(two, type, "Gurgaon", locality, "3", lac, "Lac", sqft, "sq.ft");
        return two;
    }

    /** The signed-in user's one match: own figures as expected, the other's as matched; both buttons. */
    private void seeTheMatch(String own, String other, String ownPrice, String otherPrice, String ownArea, String otherArea) {
        UserReqOrInvMatching screen = Robolectric.buildActivity(UserReqOrInvMatching.class).setup().get();
        // The adapter is static on the screen, so it is read directly while its query loads.
        idleUntil(() -> UserReqOrInvMatching.parseQueryAdapter.getCount() > 0);
        assertEquals(1, UserReqOrInvMatching.parseQueryAdapter.getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.textViewNoMatching).getVisibility());
        // Builds the first row with the list as its parent, as the ListView itself would.
        View row = UserReqOrInvMatching.parseQueryAdapter.getView(0, null, (ListView) screen.findViewById(R.id.listViewUserMatching));
        assertEquals("Match Found for: Apartment", text(row, R.id.type));
        assertEquals(ownPrice, text(row, R.id.textViewExpectedPrice));
        assertEquals(otherPrice, text(row, R.id.textViewMatchedPrice));
        assertEquals(ownArea, text(row, R.id.textViewExpectedArea));
        assertEquals(otherArea, text(row, R.id.textViewMatchedArea));
        assertEquals(locality, text(row, R.id.textViewExpectedLocality));
        assertEquals(locality, text(row, R.id.textViewMatchedLocality));
        // The expected-details button opens the signed-in user's own listing, and the
        // matched-details button opens the other listing.
        row.findViewById(R.id.buttonExpectedDetails).performClick();
        assertOpens(screen, own);
        row.findViewById(R.id.buttonMatchedDetails).performClick();
        assertOpens(screen, other);
    }

    private static void assertOpens(UserReqOrInvMatching screen, String listing) {
        // Takes the next started intent, so each click must be checked before the next one.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RentListingListItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(listing, opened.getStringExtra("ObjectId"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenComesUpBeforeTheServerHasCountedTheMatches() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // ParsePlugins, its get() and restClient() are not public, so reflection reaches the
        // client in order to add an interceptor to it.
        Method plugins = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("get"), client =
                plugins.getReturnType().getDeclaredMethod("restClient"), add = client.getReturnType()
                .getDeclaredMethod("addExternalInterceptor", ParseNetworkInterceptor.class);
        plugins.setAccessible(true);
        client.setAccessible(true);
        add.setAccessible(true);
        add.invoke(client.invoke(plugins.invoke(null)), (ParseNetworkInterceptor) chain -> {
            try { // the server answers on Matchings once the test lets it, or after 5 s
                // Only Matchings requests are held. Each one waits until the latch is counted
                // down, or five seconds at most, and is then sent as is.
                if (chain.getRequest().getUrl().contains("classes/Matchings")) {
                    answer.await(5, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.getRequest());
        });
        signInNew(newNumber(), "Patient User");
        UserReqOrInvMatching screen = Robolectric.buildActivity(UserReqOrInvMatching.class).setup().get();
        // While the count is still held back, the screen must not yet claim that there are no
        // matches.
        assertEquals(View.GONE, screen.findViewById(R.id.textViewNoMatching).getVisibility());
        // Releasing the latch lets the held request through, and the screen then shows the
        // no-matching text.
        answer.countDown();
        idleUntil(() -> screen.findViewById(R.id.textViewNoMatching).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aListingPairsOnlyWithTheOtherTagAndOnceWhenSavedAgain() throws Exception {
        signInNew(newNumber(), "Matcher");
        // Two requirements, at 5000 and 5500, are saved around a property at 6000, and each save
        // calls Matching.
        ParseObject first = saved("R", 5000), property = saved("I", 6000), second = saved("R", 5500);
        Set<String> both = new HashSet<>(Arrays.asList(first.getObjectId(), second.getObjectId()));
        assertEquals(both, pairedWith(property, 6000));
        // After the price changes to 6500, the same two requirements come back, and price_in reads
        // 6500 in both pairs.
        property.put("TotalPrice", 6500.0); // an edit saves the row again, and the form calls Matching again
        property.save();
        ParseCloud.callFunction("Matching", paramsOf(property));
        assertEquals(both, pairedWith(property, 6500));
    }

    @Test
    public void aRequirementPairsOnlyWithListingsOfItsIntentionAndCity() throws Exception {
        signInNew(newNumber(), "Matcher");
        // Of the four listings, only the Noida sale inventory should pair with the Noida sale
        // requirement saved last; the rental and the Mohali listing stay out.
        ParseObject sale = saved("I", 8000, "S", "Noida");
        saved("I", 38, "R", "Noida"); // a rental
        saved("I", 8500, "S", "Mohali"); // the same locality name in another city
        saved("R", 9000, "S", "Noida");
        List<ParseObject> rows = ParseQuery.getQuery("Matchings").whereEqualTo("Locality_re", locality).find();
        assertEquals(1, rows.size());
        assertEquals(sale.getObjectId(), rows.get(0).getParseObject("Inventory").getObjectId());
    }

    @Test
    public void sixMatchesShowFiveAPage() throws Exception {
        signInNew(newNumber(), "Busy Owner");
        // Six requirements at 5000 to 5005, then one property, make six pairs for this user.
        for (int i = 0; i < 6; i++) {
            saved("R", 5000 + i);
        }
        saved("I", 6000);
        UserReqOrInvMatching screen = Robolectric.buildActivity(UserReqOrInvMatching.class).setup().get();
        MatchingAdapter adapter = UserReqOrInvMatching.parseQueryAdapter;
        // The list's own first load (the adapter's default page) may come back before the count's
        // five-a-page load replaces it.
        idleUntil(() -> adapter.getCount() > 0 && adapter.getItemViewType(0) != adapter.getItemViewType(5));
        // The sixth cell is the next-page cell, so its view type differs from a match row's.
        assertEquals(6, adapter.getCount()); // five rows, then the next-page cell
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(5));
        // Clicking that cell loads the second page; the count stays at 6 because the sixth match
        // takes its place.
        adapter.getView(5, null, (ListView) screen.findViewById(R.id.listViewUserMatching)).performClick();
        idleUntil(() -> adapter.getItemViewType(5) == adapter.getItemViewType(0));
        assertEquals(6, adapter.getCount());
    }

    /** The requirements paired with this property, checking each pair's inventory side. */
    private Set<String> pairedWith(ParseObject property, double price) throws Exception {
        Set<String> requirements = new HashSet<>();
        // Each pair in this locality must point at the given property with the given price_in.
        List<ParseObject> rows = ParseQuery.getQuery("Matchings").whereEqualTo("Locality_in", locality).find();
        for (ParseObject pair : rows) {
            assertEquals(property.getObjectId(), pair.getParseObject("Inventory").getObjectId());
            assertEquals(price, pair.getDouble("price_in"), 0);
            requirements.add(pair.getParseObject("Requirement").getObjectId());
        }
        // Equal sizes mean that no requirement was paired with the property twice.
        assertEquals(requirements.size(), rows.size());
        return requirements;
    }

    /** A listing saved as the forms save it (the columns Matching reads), then matched as they do. */
    private ParseObject saved(String tag, double price) throws Exception {
        // Defaults to a sale listing in Gurgaon.
        return saved(tag, price, "S", "Gurgaon");
    }

    /**
     * All listings share TYPE "13", a SuperArea of 1500 and this test's locality, so only TAG,
     * price, intention and city vary. ParseUser is stored as the objectId string.
     */
    private ParseObject saved(String tag, double price, String intention, String city) throws Exception {
        ParseObject listing = new ParseObject("PropertyDetails");
        listing.put("TAG", tag);
        listing.put("INTENTION", intention);
        listing.put("City", city);
        listing.put("TYPE", "13");
        listing.put("Locality", locality);
        listing.put("TotalPrice", price);
        listing.put("SuperArea", 1500.0);
        listing.put("ParseUser", ParseUser.getCurrentUser().getObjectId());
        listing.save();
        ParseCloud.callFunction("Matching", paramsOf(listing));
        return listing;
    }

    /**
     * Builds the parameters Matching receives from a saved listing. GeoPoint is null when the
     * listing has no Location column.
     */
    private static HashMap<String, Object> paramsOf(ParseObject listing) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Property", listing.getObjectId());
        params.put("TAG", listing.getString("TAG"));
        params.put("TYPE", listing.getString("TYPE"));
        params.put("TotalPrice", listing.getDouble("TotalPrice"));
        params.put("SuperArea", listing.getNumber("SuperArea"));
        params.put("GeoPoint", listing.getParseGeoPoint("Location"));
        params.put("ParseUser", listing.getString("ParseUser"));
        params.put("Locality", listing.getString("Locality"));
        return params;
    }
}
