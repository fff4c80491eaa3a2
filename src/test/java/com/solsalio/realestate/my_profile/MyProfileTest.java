package com.solsalio.realestate.my_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;
import com.solsalio.realestate.auth_ui.UserRegenActivty;
import com.solsalio.realestate.utils.REConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class MyProfileTest extends BackendTest {

    /**
     * A random ten-digit number from 9000000000 upward, fixed once per class load, so every test
     * in a run signs in as the same user and its listings pile up across tests.
     */
    private static final String PHONE = String.valueOf(9000000000L + new Random().nextInt(999999999));
    private static final String OTHER = String.valueOf(9000000000L + new Random().nextInt(999999999));
    /**
     * Static and set only once, so the other user's listing is posted once per run, not before
     * every test.
     */
    private static String othersListing;

    private final Application app = RuntimeEnvironment.getApplication();
    private ParseObject detailed;
    private ParseObject brief;

    @Before
    public void postListings() throws Exception {
        // The other user is signed in first; the later sign-in below leaves PHONE as the current
        // user for the tests.
        if (othersListing == null) {
            ParseUser other = signIn(OTHER, new HashMap<>());
            othersListing = post(other.getObjectId(), "11", 125000.0, "Other Court", "theirs").getObjectId();
        }
        Map<String, Object> columns = new HashMap<>();
        columns.put("Name", "Asha " + PHONE);
        columns.put("Type", "Unit Developer");
        columns.put("Email", "asha@example.com");
        columns.put("CompanyName", "Asha Realty");
        columns.put("City", "Pune");
        columns.put("City2", "Mumbai");
        columns.put("phone1", "9123456780");
        columns.put("DealsIn", "Rent");
        columns.put("DealType", "Residential");
        String me = signIn(PHONE, columns).getObjectId();
        // The nanoTime suffix gives this run's listing its own comment, which the details test
        // compares against.
        detailed = post(me, "11", 125000.0, "Green Court", "Corner unit " + System.nanoTime());
        // ProjName and Comments hold the literal text "null"; the checks below expect the project
        // line and the comments row to be hidden for this listing.
        brief = post(me, "12", 4500.0, "null", "null");
    }

    @Test
    public void profileOpensMyListingsAndMyAccount() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.prof2).performClick();
        assertEquals(MyListings.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.prof1).performClick();
        assertEquals(MyAccount.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myListingsShowsMyListingsNewestFirstAndNoOtherUsers() {
        ListView list = openMyListings();
        Adapter adapter = list.getAdapter();
        // brief was posted after detailed, so newest-first puts it at a lower position.
        assertTrue(position(adapter, brief.getObjectId()) < position(adapter, detailed.getObjectId()));
        assertEquals(-1, position(adapter, othersListing));
        for (int i = 0; i < adapter.getCount(); i++) {
            // Null items are skipped; only real rows are checked for their owner.
            if (adapter.getItem(i) != null) {
                assertEquals(ParseUser.getCurrentUser().getObjectId(), ((ParseObject) adapter.getItem(i)).getString("ParseUser"));
            }
        }
        View row = adapter.getView(position(adapter, detailed.getObjectId()), null, list);
        assertEquals("Price:  Rs. 1.25 Cr", text(row, R.id.mypriceField));
        assertEquals("Area: 1,500 sq.ft", text(row, R.id.mysuperAreaFieldList));
        assertEquals("Rs. 6,000 / sq.ft", text(row, R.id.mypriceUnitFieldList));
        assertEquals("Locality: Baner", text(row, R.id.mymylocationList));
        assertEquals("City: Pune", text(row, R.id.mycityList));
        assertEquals("3 BHK", text(row, R.id.mybhkInfoList));
        assertEquals("Green Court", text(row, R.id.myprojName));
        assertEquals("Apartment", text(row, R.id.mypropTypeListItem));
        assertEquals("Property, Sale", text(row, R.id.mylistingType));

        // A row recycled from one without a project shows the project of the listing it now shows.
        View recycled = adapter.getView(position(adapter, brief.getObjectId()), null, list);
        assertEquals(View.GONE, recycled.findViewById(R.id.mybyLayout).getVisibility());
        adapter.getView(position(adapter, detailed.getObjectId()), recycled, list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.mybyLayout).getVisibility());
    }

    @Test
    public void shareOffersTheListingText() {
        ListView list = openMyListings();
        View row = list.getAdapter().getView(position(list.getAdapter(), detailed.getObjectId()), null, list);
        row.findViewById(R.id.myshareButton).performClick();
        // The share button starts a chooser that wraps the actual send intent, read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("View this", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Green Court, Apartment, Price:  Rs. 1.25 CrRs. 6,000 / sq.ft, 3 BHK, Locality: Baner (City: Pune)",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteRemovesTheListingAndReloadsTheList() throws Exception {
        ListView list = openMyListings();
        View row = list.getAdapter().getView(position(list.getAdapter(), brief.getObjectId()), null, list);
        row.findViewById(R.id.mysDeleteButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this listing", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast marks the end of the delete, so the backend is only queried after it appears.
        idleUntil(() -> "deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ParseQuery.getQuery("PropertyDetails").whereEqualTo("objectId", brief.getObjectId()).count());
        // The list's activity finishes, and the next started activity is a fresh MyListings that
        // is built from that same intent and must no longer hold brief.
        assertTrue(((Activity) list.getContext()).isFinishing());

        Intent reload = shadowOf(app).getNextStartedActivity();
        assertEquals(MyListings.class.getName(), reload.getComponent().getClassName());
        ListView reloaded = Robolectric.buildActivity(MyListings.class, reload).setup().get().findViewById(R.id.myListingList);
        idleUntil(() -> position(reloaded.getAdapter(), detailed.getObjectId()) >= 0);
        assertEquals(-1, position(reloaded.getAdapter(), brief.getObjectId()));
    }

    @Test
    public void aTapOpensTheListingDetailsWithEmptyRowsRemoved() {
        ListView list = openMyListings();
        int at = position(list.getAdapter(), detailed.getObjectId());
        // The click passes the row view, its position and its adapter id, as a real tap would.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(detailed.getObjectId(), open.getStringExtra("ObjectId"));

        MyListingDetails details = openDetails(open);
        assertEquals("Apartment", text(details, R.id.mydetA));
        assertEquals("1.25 Cr", text(details, R.id.mydetB));
        assertEquals("3", text(details, R.id.mydetC));
        assertEquals("1,500 sq.ft", text(details, R.id.mydetE));
        assertEquals("6,000 / sq.ft", text(details, R.id.mydetF));
        assertEquals("12 Hill Road, Baner, Pune", text(details, R.id.mydetG));
        assertEquals("Green Court", text(details, R.id.mydetN));
        assertEquals(detailed.getString("Comments"), text(details, R.id.detZ));
        assertEquals("Yes", text(details, R.id.exDetW));

        // The details screen is opened directly by ObjectId, with no tap; brief's "null" comments
        // mean the comments row is taken out of the layout, so its id is not found.
        MyListingDetails briefDetails = openDetails(new Intent(app, MyListingDetails.class).putExtra("ObjectId", brief.getObjectId()));
        assertEquals("Villa/House", text(briefDetails, R.id.mydetA));
        assertNull(briefDetails.findViewById(R.id.detailZLayout));
    }

    @Test
    public void myAccountShowsTheUserAndOpensEditDetails() throws Exception {
        REConstants.myName();
        MyAccount account = openMyAccount();
        assertEquals("Asha " + PHONE, account.getActionBar().getTitle());
        assertEquals("asha@example.com", text(account, R.id.myAccB));
        assertEquals("Asha Realty", text(account, R.id.myAccC));
        assertEquals("Pune; Mumbai", text(account, R.id.myAccD));
        assertEquals(PHONE + ", 9123456780", text(account, R.id.myAccE));
        assertEquals("Rent", text(account, R.id.myAccF));
        assertEquals("Residential", text(account, R.id.myAccG));
        ImageView picture = account.findViewById(R.id.profileImage);
        // No ProfilePic column was set, so the picture is still the bundled profile drawable.
        assertEquals(R.drawable.profile, shadowOf(picture.getDrawable()).getCreatedFromResId());

        account.findViewById(R.id.saveButton).performClick();
        assertEquals(UserRegenActivty.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertTrue(account.isFinishing());
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheProfilePicture() throws Exception {
        MyAccount account = openMyAccount();
        View save = account.findViewById(R.id.save);
        // Item 1 of the picture dialog asks for a chooser; a cancelled result must leave the save
        // button hidden.
        ShadowActivity.IntentForResult pick = choosePicture(account, 1);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, save.getVisibility());

        File file = new File(app.getCacheDir(), "gallery.png");
        writePicture(new java.io.FileOutputStream(file));
        // The resolver is given a supplier for this content URI, so reading the picked picture
        // opens the PNG written to the cache folder.
        Uri picture = Uri.parse("content://com.solsalio.realestate.test.gallery/images/2");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> open(file));
        shadowOf(account).receiveResult(choosePicture(account, 1).intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        String me = ParseUser.getCurrentUser().getObjectId();
        // The upload runs in the background; the test waits until the user row has a ProfilePic
        // before checking that its name ends in .png.
        idleUntil(() -> ParseUser.getQuery().get(me).getParseFile("ProfilePic") != null);
        ParseFile saved = ParseUser.getQuery().get(me).getParseFile("ProfilePic");
        assertTrue(saved.getName().endsWith(".png"));

        ImageView shown = openMyAccount().findViewById(R.id.profileImage);
        // A newly opened account screen must load the saved picture instead of the bundled
        // drawable.
        idleUntil(() -> shown.getDrawable() != null && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.profile);
    }

    @Test
    public void aPictureWhoseUserRowCannotBeReadEndsWithAnError() throws Exception {
        Map<String, Object> columns = new HashMap<>();
        columns.put("Type", "Unit Developer");
        // A fresh user with only Type set, so openMyAccount's wait on the type field still
        // succeeds while the other fields stay empty.
        signIn(String.valueOf(9000000000L + new Random().nextInt(999999999)), columns);
        MyAccount account = openMyAccount();
        File file = new File(app.getCacheDir(), "unread.png");
        writePicture(new java.io.FileOutputStream(file));
        Uri picture = Uri.parse("content://com.solsalio.realestate.test.gallery/images/3");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> open(file));
        shadowOf(account).receiveResult(choosePicture(account, 1).intent, Activity.RESULT_OK, new Intent().setData(picture));
        account.findViewById(R.id.save).performClick();
        // Once the picture is up (its answer waits for the main thread), the account is removed.
        for (int i = 0; i < 2000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        ParseUser.getCurrentUser().delete();
        // String.valueOf turns a missing toast into the text "null", so the check keeps waiting
        // instead of throwing.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error saving: "));
        // The dialog shown during saving must have been dismissed on the error path too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theCameraWritesThroughAContentUri() throws Exception {
        MyAccount account = openMyAccount();
        // Item 0 asks for the camera; the output must be a content URI from the app's file
        // provider, not a file path.
        ShadowActivity.IntentForResult capture = choosePicture(account, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        // Writing a PNG to the cache file named by the URI's last segment stands where the camera
        // would leave its picture; the result comes back with no data intent, as from a camera.
        writePicture(new java.io.FileOutputStream(new File(app.getCacheDir(), output.getLastPathSegment())));
        shadowOf(account).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, account.findViewById(R.id.save).getVisibility());
    }

    /**
     * Fills the columns that the list rows and the details screen read, then saves at once, so the
     * row has an objectId before it is returned.
     */
    private ParseObject post(String owner, String type, double price, String project, String comments) throws ParseException {
        ParseObject row = new ParseObject("PropertyDetails");
        row.put("ParseUser", owner);
        row.put("TAG", "I");
        row.put("INTENTION", "S");
        row.put("ResCom", "R");
        row.put("TYPE", type);
        row.put("City", "Pune");
        row.put("Locality", "Baner");
        row.put("Address", "12 Hill Road");
        row.put("BedRooms", "3");
        row.put("TotalPrice", price);
        row.put("SuperArea", 1500.0);
        row.put("SuperUnit", "sq.ft");
        row.put("PriceUnit", 6000.0);
        row.put("ProjName", project);
        row.put("Comments", comments);
        row.put("WasteDesp", "Y");
        row.save();
        return row;
    }

    private ListView openMyListings() {
        ListView list = Robolectric.buildActivity(MyListings.class).setup().get().findViewById(R.id.myListingList);
        // The list fills in asynchronously; it is returned only once both of this test's listings
        // are in the adapter.
        idleUntil(() -> position(list.getAdapter(), brief.getObjectId()) >= 0 && position(list.getAdapter(), detailed.getObjectId()) >= 0);
        return list;
    }

    private MyListingDetails openDetails(Intent intent) {
        MyListingDetails details = Robolectric.buildActivity(MyListingDetails.class, intent).setup().get();
        // The details are ready when the progress view named proggy is gone.
        idleUntil(() -> details.findViewById(R.id.proggy).getVisibility() == View.GONE);
        return details;
    }

    private MyAccount openMyAccount() {
        MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
        // The account fields fill in asynchronously; the type field showing "Unit Developer" marks
        // the load as done.
        idleUntil(() -> "Unit Developer".equals(text(account, R.id.myAccA)));
        return account;
    }

    /** "Change" on the picture, then the dialog's item (0 camera, 1 phone): the request it starts. */
    private static ShadowActivity.IntentForResult choosePicture(MyAccount account, int item) {
        account.findViewById(R.id.edit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Image", shadowOf(dialog).getTitle());
        shadowOf(dialog).clickOnItem(item);
        return shadowOf(account).getNextStartedActivityForResult();
    }

    private static int position(Adapter adapter, String objectId) {
        // A null adapter, which is possible before loading ends, gives -1, as does any objectId
        // not found; items that are not ParseObjects are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ParseObject && objectId.equals(((ParseObject) item).getObjectId())) {
                return i;
            }
        }
        return -1;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A real PNG, as a gallery or a camera would leave. */
    private static void writePicture(OutputStream out) throws IOException {
        // An 80×60 RGB image with one filled rectangle, written as PNG; the try block closes the
        // stream even if the write fails.
        BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(10, 10, 40, 30);
        try (OutputStream o = out) {
            ImageIO.write(image, "png", o);
        }
    }

    private static FileInputStream open(File file) {
        // The IOException is rethrown unchecked so the method can be used in the resolver's
        // supplier lambda.
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
