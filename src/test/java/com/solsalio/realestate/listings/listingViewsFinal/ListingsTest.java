/*
 * Covers property search through the screens: RentListingCategory as the filter, RentListingFeed
 * as the results list with sorting and per-row actions, and RentListingListItemActivity as the
 * detail page with its map fragment. Before each test three users are signed in and eleven
 * PropertyDetails rows are saved, ten in the test city and one in another; two of the users are
 * signed in only once per class and their ids kept in static fields. After each test the rows are
 * deleted. Helpers set spinners and slider thumbs and follow the next started activity. They match
 * list items to this test's rows by object id, so other rows in the backend are ignored.
 */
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
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.hp_hp.rangebarlib.MultiSlider;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;
import com.solsalio.realestate.layerification.ChatActivityForLayer;
import com.solsalio.realestate.utils.MyApplication;
import com.solsalio.realestate.utils.REConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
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

    /**
     * A random suffix from 100000000 to 999999998, fixed for the class; prefixed with 7, 8 or 9 it
     * gives three distinct ten-digit usernames.
     */
    private static final String SUFFIX = String.valueOf(100000000 + new Random().nextInt(899999999));
    // Usernames are the listers' mobile numbers (the forms store the username as MobileNo).
    private static final String ME = "7" + SUFFIX, OTHER = "8" + SUFFIX, NO_CHAT = "9" + SUFFIX;
    /**
     * Every row but elsewhere uses this city.
     */
    private static final String CITY = "Neemrana";
    /**
     * Static, so the two other users are signed in on the first run and reused by later tests.
     */
    private static String otherId, noChatId;

    /**
     * Holds every saved row, so deleteListings removes exactly what saveListings added.
     */
    private final List<ParseObject> rows = new ArrayList<>();
    private ParseObject mine, big, noChat, cheap, dear, twoBhk, villa, tiny, rent, plot, elsewhere;

    @Before
    public void saveListings() throws Exception {
        if (otherId == null) {
            noChatId = signIn(NO_CHAT, user("Nisha", "No")).getObjectId();
            otherId = signIn(OTHER, user("Omar", "Yes")).getObjectId();
        }
        // ME is signed in last on every run, leaving the poster of mine as the current user; the
        // posted-by-you checks rely on this.
        String meId = signIn(ME, user("Meera", "Yes")).getObjectId();
        // mine: 125000 in Rs 100 is Rs 1.25 Cr, for 1,800 sq.ft, giving a PriceUnit of 125000 ×
        // 100 / 1800 ≈ 6944.
        mine = listing(meId, ME, "Meera", CITY, "11", "S", "3", 125000, 1800);
        mine.put("Location", new ParseGeoPoint(27.98, 76.38));
        mine.put("ProjName", "Palm Court");
        mine.put("Comments", "Corner flat");
        mine.put("Lift", "Yes");
        // big's 30,000 sq.ft is above the 27000+ sqft label of the area slider, and the filter
        // still finds it.
        big = listing(otherId, OTHER, "Omar", CITY, "11", "S", "3", 90000, 30000);
        noChat = listing(noChatId, NO_CHAT, "Nisha", CITY, "11", "S", "3", 60000, 1500);
        // Both this row and its poster have RexFlag "No"; its message button offers the dialer
        // instead of a chat.
        noChat.put("RexFlag", "No");
        // cheap (35 Lac), dear (1.4 Cr), twoBhk, villa (type 12) and tiny (400 sq.ft) each miss
        // one filter bound, so the filter test finds only mine, big and noChat.
        cheap = listing(otherId, OTHER, "Omar", CITY, "11", "S", "3", 35000, 1200);
        dear = listing(otherId, OTHER, "Omar", CITY, "11", "S", "3", 140000, 2000);
        twoBhk = listing(otherId, OTHER, "Omar", CITY, "11", "S", "2", 50000, 1000);
        villa = listing(otherId, OTHER, "Omar", CITY, "12", "S", "3", 80000, 2500);
        tiny = listing(otherId, OTHER, "Omar", CITY, "11", "S", "3", 45000, 400);
        // rent stores BedRooms "N/A" and a PriceUnit of 0; its feed row is the one that hides the
        // BHK and the unit price.
        rent = listing(otherId, OTHER, "Omar", CITY, "11", "R", "N/A", 300, 1500);
        rent.put("PriceUnit", 0);
        // 20 Lac for 4,000 sq yards, Rs 500 a sq.yard; a plot has no bedrooms.
        plot = listing(otherId, OTHER, "Omar", CITY, "17", "S", "", 20000, 36000);
        // The column is removed, so plot has no BedRooms value at all instead of an empty one.
        plot.remove("BedRooms");
        // elsewhere is in another city, so no search in CITY lists it.
        elsewhere = listing(otherId, OTHER, "Omar", "Bhiwadi", "11", "S", "3", 70000, 1500);
        rows.addAll(Arrays.asList(mine, big, noChat, cheap, dear, twoBhk, villa, tiny, rent, plot, elsewhere));
        ParseObject.saveAll(rows);
    }

    @After
    public void deleteListings() throws Exception {
        // Runs after every test, even a failed one, so saved rows do not pile up.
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

    /**
     * Builds a row the way the posting forms do. TotalPriceUnit is "Cr" from 100000 (Rs 1 crore in
     * Rs 100) upwards and "Lac" below.
     */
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
        // For plot this is 20000 × 100 / 36000 ≈ 55.6 per sq.ft; the 500 per sq.yard checked later
        // is that rate times 9.
        row.put("PriceUnit", totalPrice * 100 / superArea);
        row.put("ProjName", "");
        row.put("Comments", "");
        // The posting forms write every detail column, empty when not given.
        for (String column : ("Deposits BuiltUpArea BuitupAreaUnit CarpetArea CarpetAreaUnit Maintenance MaintenanceUnit"
                + " PropAge Condition Floor TotalFloors Balcony StudyRooms ServantRooms PricePerUnitUnit Ownership"
                + " VastuFacing Vastu PowerBackUp Security Lift Parking ConfRoom MaintStaff Bank WasteDesp Furnishing Ac"
                + " Beds Geyser Facing Wardrobe ModularKitchen Refrigerator WashingMachine WaterRO PipedGas SwimmingPool"
                + " ClubGym PoojaRoom Wifi").split(" ")) {
            row.put(column, "");
        }
        row.put("RexFlag", "Yes");
        row.put("Name", name);
        row.put("Company", name + " Estates");
        row.put("MobileNo", mobile);
        row.put("ParseUser", userId);
        return row;
    }

    /** HomePage's "Buy" tile: property search opened from home. */
    private RentListingCategory openFilter() {
        // The filter reads its mode from the DataHolderFilter singleton, so tag "I" and cond
        // "Home" are set before the screen is built.
        DataHolderFilter.getInstance(RuntimeEnvironment.getApplication()).set_tag("I");
        DataHolderFilter.getInstance(RuntimeEnvironment.getApplication()).set_Cond("Home");
        return Robolectric.buildActivity(RentListingCategory.class).setup().get();
    }

    /**
     * Selects the item equal to the given text and leaves the selection unchanged if none matches;
     * idling lets the selection listener run.
     */
    private static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves one thumb of a MultiSlider to a step value; index 0 and 1 are used with the low and
     * high labels.
     */
    private static void thumb(Activity screen, int sliderId, int thumb, int value) {
        ((MultiSlider) screen.findViewById(sliderId)).getThumb(thumb).setValue(value);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the next activity started from this one is of the expected class, then builds
     * it from that intent so its extras carry over.
     */
    private static <T extends Activity> T start(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** This test's rows the feed lists, in list order, once the query has answered. */
    private List<ParseObject> shown(RentListingFeed feed) {
        ListView list = feed.findViewById(R.id.listFeedFromParse);
        idleUntil(() -> feed.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        List<ParseObject> found = new ArrayList<>();
        // Items are matched to this test's rows by object id; any other item, including one that
        // is not a ParseObject, is dropped.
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
        return row(feed, listing, null);
    }

    /** The listing's row, drawn on recycled (a view an earlier row left) when not null. */
    private static View row(RentListingFeed feed, ParseObject listing, View recycled) {
        ListView list = feed.findViewById(R.id.listFeedFromParse);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ParseObject && listing.getObjectId().equals(((ParseObject) item).getObjectId())) {
                // The adapter is called directly so the row is drawn on demand, with recycled
                // passed as the convertView to exercise view reuse.
                return list.getAdapter().getView(i, recycled, list);
            }
        }
        // A listing missing from the adapter fails the test here.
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
        // Price thumbs at steps 20 and 41 read as 40 Lac and 1.3 Cr, and the lower area thumb at
        // step 10 as 500 sqft; the upper area thumb stays at its open end.
        thumb(filter, R.id.range_slider1, 0, 20);
        thumb(filter, R.id.range_slider1, 1, 41);
        thumb(filter, R.id.range_slider2, 0, 10);
        assertEquals("40 Lac", text(filter.getWindow().getDecorView(), R.id.pricelow));
        assertEquals("1.3 Cr", text(filter.getWindow().getDecorView(), R.id.pricehigh));
        assertEquals("500 sqft", text(filter.getWindow().getDecorView(), R.id.arealow));
        assertEquals("27000+ sqft", text(filter.getWindow().getDecorView(), R.id.areahigh));
        filter.findViewById(R.id.filter).performClick();
        // The app tracker records events, and the last one must be the filter click.
        List<Map<String, Object>> events = ((MyApplication) RuntimeEnvironment.getApplication())
                .getTracker(MyApplication.TrackerName.APP_TRACKER).getEvents();
        assertEquals("filterClicked", events.get(events.size() - 1).get("event"));

        RentListingFeed feed = start(filter, RentListingFeed.class);
        assertEquals("Property Listings", feed.getActionBar().getTitle());
        // Compared as sets, so the order of the unsorted feed is not checked.
        assertEquals(new HashSet<>(Arrays.asList(mine, big, noChat)), new HashSet<>(shown(feed)));

        // Back to the filter from the feed: the choices come back and Apply runs the same search.
        feed.findViewById(R.id.tviFilterTab).performClick();
        RentListingCategory again = start(feed, RentListingCategory.class);
        assertTrue(((RadioButton) again.findViewById(R.id.residential)).isChecked());
        assertEquals("Apartment", ((Spinner) again.findViewById(R.id.typeSpinnerBR)).getSelectedItem());
        again.findViewById(R.id.filter).performClick();
        // This time only the start of the feed is checked, not its rows.
        assertEquals(RentListingFeed.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filterAsksForMissingChoicesRejectsUnknownCitiesAndResets() {
        RentListingCategory filter = openFilter();
        AutoCompleteTextView city = filter.findViewById(R.id.cityEditAShort);
        // An unknown city is refused with an alert and wiped from the field.
        city.setText("Atlantis");
        filter.findViewById(R.id.filter).performClick();
        assertEquals("Invalid City", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("", city.getText().toString());

        city.setText(CITY);
        // With a valid city, the missing choices are reported one at a time as toasts, category
        // first, then listing type, then property type, and nothing is started.
        filter.findViewById(R.id.filter).performClick();
        assertEquals("Please Select Category Type", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.residential).performClick();
        filter.findViewById(R.id.filter).performClick();
        assertEquals("Please Select Listing Type", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.sale).performClick();
        filter.findViewById(R.id.filter).performClick();
        assertEquals("Please Select Property Type", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());

        select(filter, R.id.typeSpinnerBR, "Villa/House");
        city.setText(""); // the accepted city cleared
        // An emptied city, once a property type is chosen, gets its own toast.
        filter.findViewById(R.id.filter).performClick();
        assertEquals("Please Select City", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());
        // The upper price thumb is moved before Reset, so the label's return to its open end shows
        // the reset took effect.
        thumb(filter, R.id.range_slider1, 1, 50);
        filter.findViewById(R.id.reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", city.getText().toString());
        // After Reset the upper price label is back at its open end, 4,600+ Cr.
        assertEquals("4,600+ Cr", text(filter.getWindow().getDecorView(), R.id.pricehigh));
        // The upper thumb stays at the open "+" end while the lower one moves.
        thumb(filter, R.id.range_slider1, 0, 10);
        assertEquals(1, DataHolderFilter.getInstance(filter).get_priceflag());
        // Reset also returns the type spinner to its first item.
        assertEquals(0, ((Spinner) filter.findViewById(R.id.typeSpinnerBR)).getSelectedItemPosition());
    }

    @Test
    public void pickedCityOffersItsLocalities() {
        RentListingCategory filter = openFilter();
        AutoCompleteTextView city = filter.findViewById(R.id.cityEditAShort);
        AutoCompleteTextView locality = filter.findViewById(R.id.autoCompleteLocality);
        // One city is paired with a literal first locality, and Mohali with the first entry of
        // REConstants.LOCALITY_MOHALI.
        for (String[] pick : new String[][]{{"Ghaziabad", "Indirapuram"}, {"Mohali", REConstants.LOCALITY_MOHALI[0]}}) {
            city.setText(pick[0]);
            // Waits until the city field's suggestions narrow to the single typed city.
            idleUntil(() -> city.getAdapter().getCount() == 1);
            // Robolectric's window has no focus, so the filter result does not open the dropdown.
            city.showDropDown();
            ListView dropdown = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
            // Clicking the dropdown's first item is what picks the city and fills the locality
            // suggestions.
            dropdown.performItemClick(dropdown.getAdapter().getView(0, null, dropdown), 0, 0);
            assertEquals(pick[1], locality.getAdapter().getItem(0));
        }
    }

    /**
     * View All with only the city set is expected to list every listing in that city, whatever its
     * type, price or area.
     */
    private RentListingFeed viewAll() {
        RentListingCategory filter = openFilter();
        ((AutoCompleteTextView) filter.findViewById(R.id.cityEditAShort)).setText(CITY);
        filter.findViewById(R.id.viewall).performClick();
        return start(filter, RentListingFeed.class);
    }

    @Test
    public void feedShowsEachListingAndSortsThem() {
        RentListingFeed feed = viewAll();
        List<ParseObject> listed = shown(feed);
        // All ten rows in CITY are listed; elsewhere is not.
        assertEquals(new HashSet<>(Arrays.asList(mine, big, noChat, cheap, dear, twoBhk, villa, tiny, rent, plot)), new HashSet<>(listed));
        View row = row(feed, mine);
        // 125000 in Rs 100 shows as Rs 1.25 Cr, with the padding and trailing comma kept in the
        // text.
        assertEquals(" Rs 1.25 Cr,  ", text(row, R.id.priceField));
        assertEquals("Area: 1,800 sq.ft", text(row, R.id.superAreaFieldList));
        // 125000 × 100 / 1800 = 6944.4, shown without decimals and with a thousands separator.
        assertEquals("Rs 6,944/sq.ft", text(row, R.id.priceUnitFieldList));
        assertEquals("Sector 5", text(row, R.id.locationList));
        assertEquals("3 BHK", text(row, R.id.bhkInfoList));
        assertEquals("Palm Court", text(row, R.id.projName));
        assertEquals("Apartment", text(row, R.id.propTypeListItem));
        assertEquals("By: Meera - Meera Estates", text(row, R.id.propertyLister));
        // Drawn on a row that hid its BHK and unit price, and on one that showed a unit price.
        View reused = row(feed, mine, row(feed, rent));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.bhkInfoList).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.priceUnitFieldList).getVisibility());
        // plot drawn on mine's view switches the rate to per sq.yard: 20000 × 100 / 36000 × 9 =
        // 500.
        assertEquals("Rs 500 / sq.yrd", text(row(feed, plot, row(feed, mine)), R.id.priceUnitFieldList));

        feed.findViewById(R.id.tviSortTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sort dialog is found by its fragment tag.
        SortDialogFragment sort = (SortDialogFragment) feed.getFragmentManager().findFragmentByTag("SortDialogFragment");
        sort.getView().findViewById(R.id.tviPriceSortHL).performClick();
        // Highest price first: 1.4 Cr, 1.25 Cr, then 90, 80, 60, 50, 45, 35 and 20 Lac, with
        // rent's TotalPrice of 300 last.
        assertEquals(Arrays.asList(dear, mine, big, villa, noChat, twoBhk, tiny, cheap, plot, rent), shown(feed));
        // Picking an order also dismisses the dialog.
        assertNull(feed.getFragmentManager().findFragmentByTag("SortDialogFragment"));
        // The second row on screen is now this listing, drawn on the view an earlier row left.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = feed.findViewById(R.id.listFeedFromParse);
        View second = list.getChildAt(1);
        assertEquals(mine.getObjectId(), text(second, R.id.listObjId));
        // mine has a project name, so projName must be visible again on the reused view.
        assertEquals(View.VISIBLE, second.findViewById(R.id.projName).getVisibility());

        // Clicking the row opens the detail screen with the listing's object id as the ObjectId
        // extra.
        list.performItemClick(second, 1, 0);
        assertEquals(mine.getObjectId(), start(feed, RentListingListItemActivity.class).getIntent().getStringExtra("ObjectId"));
    }

    @Test
    public void searchWithoutMatchesShowsTheNoListingsLabel() {
        RentListingCategory filter = openFilter();
        ((AutoCompleteTextView) filter.findViewById(R.id.cityEditAShort)).setText("Vishakhapatanam");
        // A city, category, intention and type that match no row at all.
        filter.findViewById(R.id.commercial).performClick();
        filter.findViewById(R.id.rent).performClick();
        select(filter, R.id.typeSpinnerBR, "Time Share");
        filter.findViewById(R.id.filter).performClick();
        RentListingFeed feed = start(filter, RentListingFeed.class);
        assertEquals(0, shown(feed).size());
        // The empty-results label is shown in place of rows.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.nolistinglabel).getVisibility());
    }

    @Test
    public void rowSharesCallsAndMessagesTheLister() {
        RentListingFeed feed = viewAll();
        shown(feed);
        // The current user posted mine, so messaging is refused with a toast.
        row(feed, mine).findViewById(R.id.messageButton).performClick();
        assertEquals("This property is posted by you", ShadowToast.getTextOfLatestToast());

        row(feed, noChat).findViewById(R.id.messageButton).performClick();
        AlertDialog unavailable = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("User unavailable for chat", shadowOf(unavailable).getTitle());
        // The alert's negative button leads to a dial intent for +91 followed by the poster's
        // number.
        unavailable.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91" + NO_CHAT, dial.getDataString());

        View row = row(feed, big);
        row.findViewById(R.id.messageButton).performClick();
        // The chat intent carries the poster's object id as ChatPerson and their name.
        Intent chat = shadowOf(feed).getNextStartedActivity();
        assertEquals(ChatActivityForLayer.class.getName(), chat.getComponent().getClassName());
        assertEquals(otherId, chat.getStringExtra("ChatPerson"));
        assertEquals("Omar", chat.getStringExtra("Name"));

        row.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits inside the chooser's EXTRA_INTENT; big's 90000 in Rs 100 shows as
        // 90 Lac.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Property for Sale") && shared.contains("Apartment")
                && shared.contains("90 Lac") && shared.contains("3 BHK") && shared.contains("Posted by: Omar"));

        // Calling uses ACTION_CALL, not a dial, with the same +91 number form.
        row.findViewById(R.id.callButton).performClick();
        Intent call = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+91" + OTHER, call.getDataString());
    }

    private RentListingListItemActivity detail(ParseObject listing) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentListingListItemActivity.class);
        intent.putExtra("ObjectId", listing.getObjectId());
        final RentListingListItemActivity detail = Robolectric.buildActivity(RentListingListItemActivity.class, intent).setup().get();
        // Waits for the progress view to be GONE, then idles once more so that work posted after
        // the load also runs.
        idleUntil(() -> detail.findViewById(R.id.progForList).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static String map(Activity detail) {
        // The map fragment's view is a TextView here, whose text describes the map's markers and
        // camera.
        return ((TextView) detail.getFragmentManager().findFragmentById(R.id.MapContainer).getView()).getText().toString();
    }

    @Test
    public void detailShowsTheListingAndItsMapMarker() {
        RentListingListItemActivity detail = detail(mine);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Apartment", text(screen, R.id.detA));
        assertEquals("Total Price:", text(screen, R.id.det2));
        assertEquals("1.25 Cr", text(screen, R.id.detB));
        assertEquals("3 BHK", text(screen, R.id.detC));
        assertEquals("1,800 sq.ft", text(screen, R.id.detE));
        assertEquals("Palm Court", text(screen, R.id.detN));
        assertEquals("Corner flat", text(screen, R.id.detZ));
        assertEquals("Sector 5, " + CITY, text(screen, R.id.detG));
        assertEquals("Meera", text(screen, R.id.prop10));
        assertEquals("Yes", text(screen, R.id.exDetO));
        // These two views are not in the hierarchy at all for this listing.
        assertNull(detail.findViewById(R.id.detailLLayout));
        assertNull(detail.findViewById(R.id.alpha13));
        // mine has a Location, so the map puts a marker there at zoom 16.
        assertTrue(map(detail), map(detail).contains("Marker Marker at (27.98, 76.38)") && map(detail).contains("zoom 16.0"));

        detail.findViewById(R.id.messageButton).performClick();
        assertEquals("This property is posted by you", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailMessagesTheListerSharesAndCalls() {
        RentListingListItemActivity detail = detail(big);
        detail.findViewById(R.id.messageButton).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivityForLayer.class.getName(), chat.getComponent().getClassName());
        assertEquals(otherId, chat.getStringExtra("ChatPerson"));

        detail.findViewById(R.id.shareButton1).performClick();
        String shared = ((Intent) shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // On the detail screen the shared price is prefixed with "Rs.".
        assertTrue(shared, shared.contains("Property for Sale") && shared.contains("Rs. 90 Lac") && shared.contains("Posted by: Omar"));

        detail.findViewById(R.id.mob).performClick();
        // Tapping the number starts an intent for +91 plus the poster's mobile.
        assertEquals("tel:+91" + OTHER, shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void detailWithoutLocationShowsIndiaAndOffersTheDialer() {
        RentListingListItemActivity detail = detail(noChat);
        // Without a Location, the map is placed at a fixed point at zoom 3 with no marker.
        assertTrue(map(detail), map(detail).contains("(23.0, 82.5), zoom 3.0") && !map(detail).contains("Marker"));
        assertNull(detail.findViewById(R.id.detailNLayout));

        // noChat's poster cannot chat, so the alert's negative button offers the dialer instead.
        detail.findViewById(R.id.messageButton1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91" + NO_CHAT, dial.getDataString());
    }

    @Test
    public void detailOfAPlotLeavesOutBhkAndShowsItsRatePerSqYard() {
        View screen = detail(plot).getWindow().getDecorView();
        // Type 17 shows as a plot: the BHK row is absent and the rate is given per sq.yard.
        assertEquals("Plot (< 1 acre)", text(screen, R.id.detA));
        assertNull(screen.findViewById(R.id.detailCLayout));
        assertEquals("500 / sq.yrd", text(screen, R.id.detF));
    }

    @Test
    public void detailOfAMissingListingSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentListingListItemActivity.class);
        // An object id that no row has, made unique with the suffix.
        intent.putExtra("ObjectId", "noSuchRow" + SUFFIX);
        Robolectric.buildActivity(RentListingListItemActivity.class, intent).setup();
        // The failed fetch is reported with an error toast.
        idleUntil(() -> "There was an Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
