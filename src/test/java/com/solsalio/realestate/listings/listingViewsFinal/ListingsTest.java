package com.solsalio.realestate.listings.listingViewsFinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.hp_hp.rangebarlib.MultiSlider;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;
import com.solsalio.realestate.layerification.ChatActivityForLayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Search, browse and open listings (issue 11) through the screens, over PropertyDetails rows
 * saved here as the posting forms write them (TotalPrice in Rs 100, SuperArea in sq.ft,
 * PriceUnit in Rs per sq.ft, ParseUser the poster's id).
 */
public class ListingsTest extends BackendTest {

    private static final String SUFFIX = String.valueOf(100000000 + new Random().nextInt(899999999));
    // Usernames are the listers' mobile numbers (the forms store the username as MobileNo).
    private static final String ME = "7" + SUFFIX, OTHER = "8" + SUFFIX, NO_CHAT = "9" + SUFFIX;
    private static final String CITY = "Neemrana";
    private static String otherId, noChatId;

    private final List<ParseObject> rows = new ArrayList<>();
    private ParseObject mine, big, noChat, cheap, dear, twoBhk, villa, tiny, rent, elsewhere;

    @Before
    public void saveListings() throws Exception {
        if (otherId == null) {
            noChatId = signIn(NO_CHAT, user("Nisha", "No")).getObjectId();
            otherId = signIn(OTHER, user("Omar", "Yes")).getObjectId();
        }
        String meId = signIn(ME, user("Meera", "Yes")).getObjectId();
        mine = listing(meId, ME, "Meera", CITY, "11", "S", "3", 125000, 1800);
        mine.put("Location", new ParseGeoPoint(27.98, 76.38));
        mine.put("ProjName", "Palm Court");
        mine.put("Comments", "Corner flat");
        big = listing(otherId, OTHER, "Omar", CITY, "11", "S", "3", 90000, 30000);
        noChat = listing(noChatId, NO_CHAT, "Nisha", CITY, "11", "S", "3", 60000, 1500);
        noChat.put("RexFlag", "No");
        cheap = listing(otherId, OTHER, "Omar", CITY, "11", "S", "3", 35000, 1200);
        dear = listing(otherId, OTHER, "Omar", CITY, "11", "S", "3", 140000, 2000);
        twoBhk = listing(otherId, OTHER, "Omar", CITY, "11", "S", "2", 50000, 1000);
        villa = listing(otherId, OTHER, "Omar", CITY, "12", "S", "3", 80000, 2500);
        tiny = listing(otherId, OTHER, "Omar", CITY, "11", "S", "3", 45000, 400);
        rent = listing(otherId, OTHER, "Omar", CITY, "11", "R", "3", 300, 1500);
        elsewhere = listing(otherId, OTHER, "Omar", "Bhiwadi", "11", "S", "3", 70000, 1500);
        rows.addAll(Arrays.asList(mine, big, noChat, cheap, dear, twoBhk, villa, tiny, rent, elsewhere));
        ParseObject.saveAll(rows);
    }

    @After
    public void deleteListings() throws Exception {
        ParseObject.deleteAll(rows);
    }

    private static Map<String, Object> user(String name, String rexFlag) {
        Map<String, Object> columns = new HashMap<>();
        columns.put("Name", name);
        columns.put("CompanyName", name + " Estates");
        columns.put("City", CITY);
        columns.put("RexFlag", rexFlag);
        return columns;
    }

    private static ParseObject listing(String userId, String mobile, String name, String city, String type,
                                       String intention, String bhk, double totalPrice, double superArea) {
        ParseObject row = new ParseObject("PropertyDetails");
        row.put("TAG", "I");
        row.put("INTENTION", intention);
        row.put("ResCom", "R");
        row.put("TYPE", type);
        row.put("City", city);
        row.put("CityCrm", city);
        row.put("Locality", "Sector 5");
        row.put("Address", "");
        row.put("BedRooms", bhk);
        row.put("TotalPrice", totalPrice);
        row.put("TotalPriceUnit", totalPrice >= 100000 ? "Cr" : "Lac");
        row.put("SuperArea", superArea);
        row.put("SuperUnit", "sq.ft");
        row.put("PriceUnit", totalPrice * 100 / superArea);
        row.put("ProjName", "");
        row.put("Comments", "");
        row.put("Vastu", "");
        row.put("RexFlag", "Yes");
        row.put("Name", name);
        row.put("Company", name + " Estates");
        row.put("MobileNo", mobile);
        row.put("ParseUser", userId);
        return row;
    }

    /** HomePage's "Buy" tile: property search opened from home. */
    private RentListingCategory openFilter() {
        DataHolderFilter.getInstance(RuntimeEnvironment.getApplication()).set_tag("I");
        DataHolderFilter.getInstance(RuntimeEnvironment.getApplication()).set_Cond("Home");
        return Robolectric.buildActivity(RentListingCategory.class).setup().get();
    }

    private static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void thumb(Activity screen, int sliderId, int thumb, int value) {
        ((MultiSlider) screen.findViewById(sliderId)).getThumb(thumb).setValue(value);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The ids of this test's rows the feed lists, in list order, once the query has answered. */
    private List<ParseObject> shown(RentListingFeed feed) {
        final ListView list = feed.findViewById(R.id.listFeedFromParse);
        idleUntil(() -> feed.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        List<ParseObject> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            for (ParseObject row : rows) {
                if (item instanceof ParseObject && row.getObjectId().equals(((ParseObject) item).getObjectId())) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    private static View row(RentListingFeed feed, ParseObject listing) {
        ListView list = feed.findViewById(R.id.listFeedFromParse);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ParseObject && listing.getObjectId().equals(((ParseObject) item).getObjectId())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("row not listed");
    }

    @Test
    public void filterFindsListingsByCityTypeBhkPriceAndArea() {
        RentListingCategory filter = openFilter();
        ((AutoCompleteTextView) filter.findViewById(R.id.cityEditAShort)).setText(CITY);
        filter.findViewById(R.id.residential).performClick();
        filter.findViewById(R.id.sale).performClick();
        select(filter, R.id.typeSpinnerBR, "Apartment");
        select(filter, R.id.spinnerBedroomsBR, "3");
        thumb(filter, R.id.range_slider1, 0, 20);
        thumb(filter, R.id.range_slider1, 1, 41);
        thumb(filter, R.id.range_slider2, 0, 10);
        assertEquals("40 Lac", text(filter.getWindow().getDecorView(), R.id.pricelow));
        assertEquals("1.3 Cr", text(filter.getWindow().getDecorView(), R.id.pricehigh));
        assertEquals("500 sqft", text(filter.getWindow().getDecorView(), R.id.arealow));
        assertEquals("27000+ sqft", text(filter.getWindow().getDecorView(), R.id.areahigh));
        filter.findViewById(R.id.filter).performClick();

        RentListingFeed feed = start(filter, RentListingFeed.class);
        assertEquals("Property Listings", feed.getActionBar().getTitle());
        assertEquals(new HashSet<>(Arrays.asList(mine, big, noChat)), new HashSet<>(shown(feed)));

        // Back to the filter from the feed: the choices come back and Apply runs the same search.
        feed.findViewById(R.id.tviFilterTab).performClick();
        RentListingCategory again = start(feed, RentListingCategory.class);
        assertTrue(((RadioButton) again.findViewById(R.id.residential)).isChecked());
        assertEquals("Apartment", ((Spinner) again.findViewById(R.id.typeSpinnerBR)).getSelectedItem());
        again.findViewById(R.id.filter).performClick();
        assertEquals(RentListingFeed.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
