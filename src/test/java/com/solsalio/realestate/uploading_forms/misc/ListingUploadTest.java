/*
 * Tests the upload entry screen, the two-step detailed form, the brief form and the new-project
 * screen, saving to the real backend as a freshly signed-in poster. Rows are found by a comment
 * made unique with nanoTime, then checked on the server and, for successful saves, in the filtered
 * feed and in My Listings. Spinners and city pickers are driven through their listeners, as a user
 * would. Gallery, with galleryPicture, stands in for the media store, and endSession ends the
 * server session to force a failed save. Many helpers idle the main looper, so work the screens
 * post has run before the assertions.
 */
package com.solsalio.realestate.uploading_forms.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.listings.listingViewsFinal.DataHolderFilter;
import com.solsalio.realestate.listings.listingViewsFinal.RentListingFeed;
import com.solsalio.realestate.my_profile.MyListings;
import com.solsalio.realestate.uploading_forms.misc.utils_for_upload.UploadOptions;
import com.solsalio.realestate.uploading_forms.new_projects_upload_form.NewProjectUploadActivity;
import com.solsalio.realestate.utils.REConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ListingUploadTest extends BackendTest {

    /**
     * 9000000000 plus a random value from 0 to 999999998, so each class run uses a new ten-digit
     * number beginning with 9.
     */
    private static final String PHONE = String.valueOf(9000000000L + new Random().nextInt(999999999));
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Signs in before each test with profile columns, including RexFlag Yes, that the saved rows
     * and screens may read.
     */
    @Before
    public void signInPoster() throws Exception {
        Map<String, Object> columns = new HashMap<>();
        columns.put("Name", "Poster " + PHONE);
        columns.put("CompanyName", "Poster Homes");
        columns.put("RexFlag", "Yes");
        signIn(PHONE, columns);
    }

    @Test
    public void uploadOptionsOpensTheFourForms() {
        UploadOptions options = Robolectric.buildActivity(UploadOptions.class).setup().get();
        // The four arrays are parallel: tile i must start forms[i] with intentions[i] as its
        // Intention extra.
        int[] tiles = {R.id.saleDetail, R.id.rentDetail, R.id.saleQuick, R.id.rentQuick};
        Class<?>[] forms = {ForSaleAndRentUpload.class, ForSaleAndRentUpload.class, ShortListing.class, ShortListing.class};
        String[] intentions = {"Sale", "Rent", "Sale", "Rent"};
        for (int i = 0; i < 4; i++) {
            options.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(options).getNextStartedActivity();
            assertEquals(forms[i].getName(), next.getComponent().getClassName());
            assertEquals(intentions[i], next.getStringExtra("Intention"));
        }
    }

    @Test
    public void detailedSaleWithAPictureLandsOnTheServerInTheFeedAndMyListings() throws Exception {
        ForSaleAndRentUpload step1 = stepOne("Sale");
        AutoCompleteTextView locality = step1.findViewById(R.id.localityEditA);
        // Picking Delhi loads Delhi's localities into the locality field's suggestions.
        pickCity(step1.findViewById(R.id.cityEditA), "Delhi / New Delhi");
        assertEquals(REConstants.LOCALITY_DELHI[1], locality.getAdapter().getItem(1));
        fillStepOne(step1, "Apartment", REConstants.LOCALITY_DELHI[1]);

        // The picture pick is started for a result; answering it with the gallery Uri must put an
        // image in the preview.
        step1.findViewById(R.id.addPicsButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(step1).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(step1).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryPicture()));
        assertNotNull(((ImageView) step1.findViewById(R.id.imageViewOfImage)).getDrawable());

        // The Next button carries step one's values to step two as extras; ImageFlag is set
        // because a picture was picked.
        step1.findViewById(R.id.nextButtonSR).performClick();
        Intent details = shadowOf(step1).getNextStartedActivity();
        assertTrue(details.getBooleanExtra("ImageFlag", false));
        assertEquals("Delhi", details.getStringExtra("City"));
        assertEquals("2", details.getStringExtra("Rooms"));

        // Step two is built from exactly the intent step one started.
        ForSaleAndRentDetailUpload step2 = Robolectric.buildActivity(ForSaleAndRentDetailUpload.class, details).setup().get();
        String comment = "detailed " + System.nanoTime();
        // For example, "3427.5" typed as Lac.
        String price = "3" + new Random().nextInt(1000) + ".5";
        fillStepTwo(step2, price, comment);
        step2.findViewById(R.id.submitButtonSR).performClick();
        // The save runs in the background, so the test waits until the screen starts HomePage.
        idleUntil(() -> startedHome(step2));

        ParseObject row = ParseQuery.getQuery("PropertyDetails").whereEqualTo("Comments", comment).getFirst();
        assertEquals(ParseUser.getCurrentUser().getObjectId(), row.getString("ParseUser"));
        assertEquals("I", row.getString("TAG"));
        assertEquals("S", row.getString("INTENTION"));
        assertEquals("11", row.getString("TYPE"));
        assertEquals("R", row.getString("ResCom"));
        assertEquals("Detail", row.getString("ListingType"));
        // Lac is stored in hundreds of rupees: 3427.5 Lac becomes 3,427,500.
        assertEquals(Double.parseDouble(price) * 1000, row.getDouble("TotalPrice"), 0.001);
        // The bytes handed over in the Image extra are the bytes uploaded as Image1.
        assertArrayEquals(details.getByteArrayExtra("Image"), row.getParseFile("Image1").getData());
        assertShownInFeedAndMyListings(row);
    }

    @Test
    public void briefRentLandsOnTheServerInTheFeedAndMyListings() throws Exception {
        ShortListing form = briefForm("Rent");
        String comment = "brief " + System.nanoTime();
        // The figure is typed as Th, and one thousand is ten hundreds, so 250 is expected as 2500.
        String price = "2" + new Random().nextInt(1000);
        fillBrief(form, price, comment);
        form.findViewById(R.id.nextButtonSRShort).performClick();
        idleUntil(() -> startedHome(form));

        ParseObject row = ParseQuery.getQuery("PropertyDetails").whereEqualTo("Comments", comment).getFirst();
        assertEquals("I", row.getString("TAG"));
        assertEquals("R", row.getString("INTENTION"));
        assertEquals("12", row.getString("TYPE"));
        // fillBrief picks "Bengaluru / Bangalore", which is saved as the first name only.
        assertEquals("Bengaluru", row.getString("City"));
        assertEquals("Brief", row.getString("ListingType"));
        assertEquals(Double.parseDouble(price) * 10, row.getDouble("TotalPrice"), 0.001);
        assertShownInFeedAndMyListings(row);
    }

    @Test
    public void stepOneAsksForEachRequiredFieldAndEachScreenStartsWithoutAPicture() throws Exception {
        // A picture picked on an earlier screen must not carry over: the second step-one screen
        // has to report no image.
        ForSaleAndRentUpload first = stepOne("Rent");
        first.findViewById(R.id.addPicsButton).performClick();
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(galleryPicture()));

        ForSaleAndRentUpload step1 = stepOne("Rent");
        String[] asked = {"Please Select A Property Type", "Please Enter A City", "Please Enter The Locality",
                "Please Select The Bedrooms", "Please Select a Condition"};
        // Each Next press must ask for the first missing field; the ifs then fill just that field.
        // The condition is filled after the loop.
        for (String message : asked) {
            step1.findViewById(R.id.nextButtonSR).performClick();
            assertEquals(message, ShadowToast.getTextOfLatestToast());
            if (message.contains("Type")) select(step1, R.id.typeSpinnerSR, "Villa/House");
            if (message.contains("City")) ((TextView) step1.findViewById(R.id.cityEditA)).setText("Pune");
            if (message.contains("Locality")) ((TextView) step1.findViewById(R.id.localityEditA)).setText("Baner");
            if (message.contains("Bedrooms")) select(step1, R.id.spinnerBedrooms, "4");
        }
        step1.findViewById(R.id.oldRadioSR).performClick();
        step1.findViewById(R.id.nextButtonSR).performClick();
        Intent details = shadowOf(step1).getNextStartedActivity();
        // The default is true, so this passes only if the screen really sends false.
        assertFalse(details.getBooleanExtra("ImageFlag", true));
        assertEquals("Old", details.getStringExtra("Condition"));
        // Toilets was never chosen, and step one sends the string null for it.
        assertEquals("null", details.getStringExtra("Toilets"));
    }

    @Test
    public void aFailedSaveBringsTheFormBackWithTheError() throws Exception {
        ShortListing form = briefForm("Sale");
        form.findViewById(R.id.nextButtonSRShort).performClick();
        // An empty brief form is refused before any save is tried.
        assertEquals("Please Select Property Type", ShadowToast.getTextOfLatestToast());
        fillBrief(form, "45", "failing " + System.nanoTime());
        // The server session is ended while the app keeps its local user, so the next save is
        // refused.
        endSession();
        form.findViewById(R.id.nextButtonSRShort).performClick();
        idleUntil(() -> form.findViewById(R.id.nextButtonSRShort) != null);
        // After the failure the button is enabled again, and the toast names the session problem.
        assertTrue(form.findViewById(R.id.nextButtonSRShort).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("session"));

        // The same failure on the detailed form: step two stays put, with Submit enabled, and
        // HomePage is never started.
        ForSaleAndRentUpload step1 = stepOne("Sale");
        fillStepOne(step1, "Apartment", "Baner");
        step1.findViewById(R.id.nextButtonSR).performClick();
        ForSaleAndRentDetailUpload step2 = Robolectric.buildActivity(ForSaleAndRentDetailUpload.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        fillStepTwo(step2, "50", "failing " + System.nanoTime());
        step2.findViewById(R.id.submitButtonSR).performClick();
        idleUntil(() -> step2.findViewById(R.id.submitButtonSR) != null);
        assertTrue(step2.findViewById(R.id.submitButtonSR).isEnabled());
        assertFalse(startedHome(step2));
    }

    /**
     * A lone "." in a number field is asked for again, a picture whose file path the gallery does
     * not give is read through its Uri, and an ownership left at its placeholder is saved as "null".
     */
    @Test
    public void unreadableEntriesAreAskedForAgainAndAPictureWithoutAPathIsRead() throws Exception {
        ShortListing brief = briefForm("Sale");
        fillBrief(brief, ".", "brief point " + System.nanoTime());
        // A price of just a point is asked for again; a point as the price per unit gets its own
        // message.
        brief.findViewById(R.id.nextButtonSRShort).performClick();
        assertEquals("Please Enter Price", ShadowToast.getTextOfLatestToast());
        ((TextView) brief.findViewById(R.id.priceEditShort)).setText("45");
        ((TextView) brief.findViewById(R.id.price1EditShort)).setText(".");
        brief.findViewById(R.id.nextButtonSRShort).performClick();
        assertEquals("Please Enter A Valid Price Per Unit", ShadowToast.getTextOfLatestToast());
        assertTrue(brief.findViewById(R.id.nextButtonSRShort).isShown());

        ForSaleAndRentUpload step1 = stepOne("Sale");
        fillStepOne(step1, "Apartment", "Baner");
        step1.findViewById(R.id.addPicsButton).performClick();
        // Writes the PNG and registers the gallery provider; the Uri used below is the one whose
        // path the provider leaves empty.
        galleryPicture();
        shadowOf(step1).receiveResult(shadowOf(step1).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.solsalio.realestate.test.gallery/images/cloud")));
        step1.findViewById(R.id.nextButtonSR).performClick();
        Intent details = shadowOf(step1).getNextStartedActivity();
        byte[] picture = details.getByteArrayExtra("Image");
        // Width 64 shows the picture came from the written file, read through the Uri.
        assertEquals(64, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());

        ForSaleAndRentDetailUpload step2 = Robolectric.buildActivity(ForSaleAndRentDetailUpload.class, details).setup().get();
        String comment = "detail point " + System.nanoTime();
        fillStepTwo(step2, "50", comment);
        // Leaving ownership at its placeholder saves the string null.
        select(step2, R.id.spinnerOwnFurn, "Select Below");
        ((TextView) step2.findViewById(R.id.superEdit)).setText(".");
        step2.findViewById(R.id.submitButtonSR).performClick();
        assertEquals("Please Enter Super Area", ShadowToast.getTextOfLatestToast());
        ((TextView) step2.findViewById(R.id.superEdit)).setText("1200");
        step2.findViewById(R.id.submitButtonSR).performClick();
        idleUntil(() -> startedHome(step2));
        ParseObject row = ParseQuery.getQuery("PropertyDetails").whereEqualTo("Comments", comment).getFirst();
        assertEquals("null", row.getString("Ownership"));
        assertArrayEquals(picture, row.getParseFile("Image1").getData());
    }

    @Test
    public void newProjectUploadOpensItsLayout() {
        // The first view of the screen's content must be its layout, whose first child shows the
        // upload-new-project title.
        NewProjectUploadActivity screen = Robolectric.buildActivity(NewProjectUploadActivity.class).setup().get();
        View content = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.upload_new_project), ((TextView) ((android.view.ViewGroup) content).getChildAt(0)).getText());
    }

    /**
     * Opens step one with the intention extra and idles the main looper, so work the screen posts
     * at start has run.
     */
    private ForSaleAndRentUpload stepOne(String intention) {
        ForSaleAndRentUpload screen = Robolectric.buildActivity(ForSaleAndRentUpload.class,
                new Intent(app, ForSaleAndRentUpload.class).putExtra("Intention", intention)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private void fillStepOne(ForSaleAndRentUpload screen, String type, String locality) {
        select(screen, R.id.typeSpinnerSR, type);
        // A city already picked is kept, so an earlier pickCity result is not overwritten.
        if (((TextView) screen.findViewById(R.id.cityEditA)).getText().length() == 0) {
            ((TextView) screen.findViewById(R.id.cityEditA)).setText("Pune");
        }
        ((TextView) screen.findViewById(R.id.localityEditA)).setText(locality);
        ((TextView) screen.findViewById(R.id.saleRentAddress)).setText("7 Ring Road");
        select(screen, R.id.spinnerBedrooms, "2");
        select(screen, R.id.spinnerToilets, "2");
        select(screen, R.id.spinnerServantrooms, "1");
        select(screen, R.id.spinnerStudyRooms, "0");
        screen.findViewById(R.id.newRadioSR).performClick();
        ((TextView) screen.findViewById(R.id.ageEdit)).setText("3");
    }

    /**
     * The price is entered in Lac and the area in sq.ft, with a comment the test later searches
     * by.
     */
    private void fillStepTwo(ForSaleAndRentDetailUpload screen, String lac, String comment) {
        ((TextView) screen.findViewById(R.id.superEdit)).setText("1200");
        select(screen, R.id.superSpinner, "sq.ft");
        ((TextView) screen.findViewById(R.id.priceEdit)).setText(lac);
        select(screen, R.id.totPriceSpinner, "Lac");
        ((TextView) screen.findViewById(R.id.price1Edit)).setText("9000");
        select(screen, R.id.priceSpinner, "sq.ft");
        select(screen, R.id.floorSpinner, "3");
        select(screen, R.id.totFloorSpinner, "10");
        select(screen, R.id.spinnerOwnFurn, "Freehold");
        screen.findViewById(R.id.wardrobeCheck).performClick();
        ((TextView) screen.findViewById(R.id.projNameEdit)).setText("Green Court");
        ((TextView) screen.findViewById(R.id.commentEdit)).setText(comment);
    }

    /**
     * Opens the brief form the same way as step one, idling until its posted start-up work has
     * run.
     */
    private ShortListing briefForm(String intention) {
        ShortListing screen = Robolectric.buildActivity(ShortListing.class,
                new Intent(app, ShortListing.class).putExtra("Intention", intention)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The price is entered with the Th unit.
     */
    private void fillBrief(ShortListing screen, String thousands, String comment) {
        select(screen, R.id.typeSpinnerSRShort, "Villa/House");
        pickCity(screen.findViewById(R.id.cityEditAShort), "Bengaluru / Bangalore");
        ((TextView) screen.findViewById(R.id.localityEditAShort)).setText("Indiranagar");
        select(screen, R.id.spinnerBedroomsShort, "3");
        ((TextView) screen.findViewById(R.id.priceEditShort)).setText(thousands);
        select(screen, R.id.totPriceSpinnerShort, "Th");
        ((TextView) screen.findViewById(R.id.superEditshort)).setText("1800");
        select(screen, R.id.superSpinnershort, "sq.ft");
        ((TextView) screen.findViewById(R.id.commentEditShort)).setText(comment);
    }

    /** Chooses a label in a spinner as a user does, so the screen's listener hears it. */
    private static void select(Activity screen, int id, String label) {
        // Every position whose label matches is selected in turn, so with duplicates the last one
        // wins; with no match the selection stays.
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Idling lets the selection listener run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a city from the field's drop-down, as a tap on its row does. */
    private static void pickCity(AutoCompleteTextView city, String label) {
        // A throwaway ListView serves only as the parent view the item listener receives, as a
        // real drop-down row would give.
        ListView dropDown = new ListView(city.getContext());
        dropDown.setAdapter(city.getAdapter());
        // The false argument sets the text without filtering, so no suggestion list opens.
        city.setText(label, false);
        for (int i = 0; i < city.getAdapter().getCount(); i++) {
            if (label.equals(city.getAdapter().getItem(i))) {
                // Passes the row as both position and id, for every matching entry.
                city.getOnItemClickListener().onItemClick(dropDown, null, i, i);
            }
        }
    }

    private boolean startedHome(Activity screen) {
        // Drains the started-activity queue, so the intents it reads are consumed; it is true at
        // the first one for HomePage.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            if (next.getComponent() != null && HomePage.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The row shows in the feed filtered on its own columns, as the filter screen sets them, and in My Listings. */
    private void assertShownInFeedAndMyListings(ParseObject row) {
        // The shared filter is set to this row's own city, type, intention and bedrooms, with the
        // low and high price both at its price, so the row falls inside.
        DataHolderFilter filter = DataHolderFilter.getInstance(app);
        filter.set_viewall("n");
        filter.set_tag("I");
        filter.set_rescom("R");
        filter.set_city(row.getString("City"));
        filter.set_propertytype(row.getString("TYPE"));
        filter.set_intention(row.getString("INTENTION"));
        filter.set_bhk(row.getString("BedRooms"));
        filter.set_pricelow((long) row.getDouble("TotalPrice"));
        filter.set_pricehigh((long) row.getDouble("TotalPrice"));
        filter.set_priceflag(0);
        filter.set_arealow(0);
        filter.set_areahigh(0);
        filter.set_areaflag(1);
        // The feed loads in the background; the test waits until the row is in its adapter, then
        // draws it.
        ListView feed = Robolectric.buildActivity(RentListingFeed.class).setup().get().findViewById(R.id.listFeedFromParse);
        idleUntil(() -> position(feed.getAdapter(), row) >= 0);
        View shown = feed.getAdapter().getView(position(feed.getAdapter(), row), null, feed);
        // The drawn row must show the saved object's id.
        assertEquals(row.getObjectId(), ((TextView) shown.findViewById(R.id.listObjId)).getText().toString());

        // The same row must also appear in My Listings.
        ListView mine = Robolectric.buildActivity(MyListings.class).setup().get().findViewById(R.id.myListingList);
        idleUntil(() -> position(mine.getAdapter(), row) >= 0);
    }

    private static int position(Adapter adapter, ParseObject row) {
        // A null adapter counts as not found, so callers can poll before the list has one; -1
        // means absent.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ParseObject && row.getObjectId().equals(((ParseObject) item).getObjectId())) {
                return i;
            }
        }
        return -1;
    }

    /** Signs the session out on the server only, so the app's next save is refused. */
    private void endSession() throws Exception {
        // Posts to the server's logout endpoint with the app's ids and the current session token.
        HttpURLConnection logout = (HttpURLConnection) new URL(app.getString(R.string.parse_server_url) + "logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("X-Parse-Application-Id", app.getString(R.string.parse_application_id));
        logout.setRequestProperty("X-Parse-Client-Key", app.getString(R.string.parse_client_key));
        logout.setRequestProperty("X-Parse-Session-Token", ParseUser.getCurrentUser().getSessionToken());
        logout.setDoOutput(true);
        // Opening and closing the writer sends an empty body; the server must answer 200.
        new OutputStreamWriter(logout.getOutputStream()).close();
        assertEquals(200, logout.getResponseCode());
    }

    /** A picture in the gallery: a PNG file the test writes, behind a content Uri as a gallery gives. */
    private Uri galleryPicture() throws Exception {
        // The file path is static, so the provider instance Robolectric creates reads the same
        // file.
        Gallery.picture = new File(app.getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A 64×48 picture in a solid colour is written as PNG into the app's cache.
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Gallery under this authority, so the app's content resolver reaches it through
        // the returned Uri.
        Robolectric.setupContentProvider(Gallery.class, "com.solsalio.realestate.test.gallery");
        return Uri.parse("content://com.solsalio.realestate.test.gallery/images/1");
    }

    /** Stands in for the media store: answers the picture's file path (none for a cloud one) and contents. */
    public static class Gallery extends ContentProvider {
        static File picture;

        @Override public boolean onCreate() { return true; }

        /**
         * One row with the DATA column: the file path, or null when the Uri's last segment is
         * cloud, leaving the app to read the Uri itself.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"cloud".equals(uri.getLastPathSegment()) ? null : picture.getPath()});
            return cursor;
        }

        /**
         * Every Uri opens the same written file, read-only.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert returns null and delete and update report nothing
         * changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
