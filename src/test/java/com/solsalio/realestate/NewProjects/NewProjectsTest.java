/*
 * Drives the new-projects screens against the running backend: the list, its filter activity, the
 * details host with its details and floor-plan parts, the full-screen image, downloads and calls.
 * Each test signs in the same Gurgaon user, then starts the activities with Robolectric. The test
 * also pushes clicks and activity results through them by hand, because nothing starts activities
 * for real. Helpers chain in a fixed order: startList sets list, openFilter records filterRequest,
 * and apply hands the filter's result back through that request. apply waits on the loaded flag,
 * which the adapter's load listener raises. stall re-initialises Parse with an interceptor that
 * holds chosen requests behind the go latch and reports through answered.
 */
package com.solsalio.realestate.NewProjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hp_hp.rangebarlib.MultiSlider;
import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseTestAccess;
import com.parse.http.ParseHttpResponse;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * New projects from HomePage's "New Projects" entry, for a user in Gurgaon, against the seeded
 * projects (server/seed.json): Green Meadows, Cyber Square (commercial) and Palm Residency in
 * Gurgaon, Lotus Greens in Noida.
 */
public class NewProjectsTest extends BackendTest {

    /**
     * Static, so every test in the class signs in as the same user; the nanoTime suffix keeps it
     * apart from users left on the server by earlier runs, and it doubles as a project name no
     * seeded project has.
     */
    private static final String USER = "projects-" + System.nanoTime();
    private final Application app = RuntimeEnvironment.getApplication();
    private NewProjectsListView list;
    /**
     * Recorded by openFilter and read by apply, so a filter must be opened through openFilter
     * before its result can be applied.
     */
    private ShadowActivity.IntentForResult filterRequest;
    /**
     * Raised only by a load that ends without an exception, and cleared by apply just before it
     * hands back a result, so a true value means a reload after that point succeeded.
     */
    private boolean loaded;
    /**
     * Released once by the test; until then stall's interceptor keeps matching requests waiting.
     */
    private final CountDownLatch go = new CountDownLatch(1);
    private final AtomicBoolean answered = new AtomicBoolean();

    @Before
    public void signInFromGurgaon() throws Exception {
        // The City column makes Gurgaon the user's city, which the list and the filter's reset
        // fall back to.
        signIn(USER, Collections.<String, Object>singletonMap("City", "Gurgaon"));
    }

    /** Starts the list as HomePage does and waits for the server's rows. */
    private void openList() {
        startList();
        // Waiting on the adapter's count rather than on loaded works even if the first load
        // finished before startList's listener was added.
        idleUntil(() -> list.adapterNewProjects.getCount() > 0);
    }

    private void startList() {
        // setup runs the activity through create, start and resume, so its first query has already
        // been issued when this returns.
        list = Robolectric.buildActivity(NewProjectsListView.class, new Intent(app, NewProjectsListView.class))
                .setup().get();
        list.adapterNewProjects.addOnQueryLoadListener(new ParseQueryAdapter.OnQueryLoadListener<ParseObject>() {
            public void onLoading() {
            }

            public void onLoaded(List<ParseObject> objects, Exception e) {
                // The or-assignment keeps the flag up once any load has succeeded, even if a later
                // callback carries an error.
                loaded |= e == null;
            }
        });
    }

    /** The projects the list view shows, through its own adapter. */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        Adapter rows = list.projectList.getAdapter();
        // The visibility test makes a hidden list count as showing nothing, so a filter with no
        // matches yields an empty list rather than stale rows.
        for (int i = 0; list.projectList.getVisibility() == View.VISIBLE && rows != null && i < rows.getCount(); i++) {
            names.add(((ParseObject) rows.getItem(i)).getString("ProjName"));
        }
        // Sorting makes the comparison independent of the order the server returns rows in.
        Collections.sort(names);
        return names;
    }

    private View row(String name) {
        return row(name, null);
    }

    /** The project's row, made anew or by rebinding a recycled row view. */
    private View row(String name, View recycled) {
        // Looks the project up in adapterNewProjects, the list's query adapter, so the row is
        // bound from that adapter's own objects.
        for (int i = 0; i < list.adapterNewProjects.getCount(); i++) {
            if (name.equals(list.adapterNewProjects.getItem(i).getString("ProjName"))) {
                // Passing a recycled view makes the adapter rebind it to this project, as a
                // scrolling ListView would.
                return list.adapterNewProjects.getView(i, recycled, list.projectList);
            }
        }
        // Failing here names the missing project instead of leaving a null row for the caller.
        throw new AssertionError(name + " not listed");
    }

    /**
     * Connects Parse again as MyApplication does, holding back each request whose URL contains
     * slow until go opens (10 s at most), as a stalled network would; answered is set once one
     * has been answered.
     */
    private void stall(String slow) {
        // The current Parse client is torn down first so the new configuration, with its
        // interceptor, is the one every later request goes through.
        ParseTestAccess.destroy();
        Parse.initialize(new Parse.Configuration.Builder(app)
                .applicationId(app.getString(R.string.parse_application_id))
                .clientKey(app.getString(R.string.parse_client_key))
                .server(app.getString(R.string.parse_server_url))
                .addNetworkInterceptor(chain -> {
                    // Matching is by substring, so "classes/ProjectDetails" holds every query on
                    // that class and "green-meadows.png" holds just that image's download.
                    boolean held = chain.getRequest().getUrl().contains(slow);
                    try {
                        // await returns after ten seconds even if the latch is never released, and
                        // the request then goes ahead anyway.
                        if (held) go.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // The interruption is rethrown as an IOException so the request fails like
                        // a broken connection.
                        throw new IOException(e);
                    }
                    ParseHttpResponse response = chain.proceed(chain.getRequest());
                    // Set only after proceed has returned, so answered means the server's reply is
                    // already in hand.
                    if (held) answered.set(true);
                    return response;
                }).build());
    }

    /** The details host as NewProjectsListView.openingProjectDetails starts it for this id. */
    private static ActivityController<ProjectDetailsHomePage> host(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsHomePage.class);
        return Robolectric.buildActivity(ProjectDetailsHomePage.class, intent.putExtra("NewProjectObject", id)).setup();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private NewProjectFilters openFilter() {
        list.findViewById(R.id.textViewFilter).performClick();
        filterRequest = shadowOf(list).getNextStartedActivityForResult();
        // The filter is built from the very intent the list started, so it sees the same extras.
        return Robolectric.buildActivity(NewProjectFilters.class, filterRequest.intent).setup().get();
    }

    /** Opens the filter's group (residential: Price, Bedroom, Type, Possession) and ticks a row. */
    private void tick(NewProjectFilters filter, int group, int listId, int checkBoxId, int position) {
        ((ListView) filter.findViewById(R.id.listViewFilterTypes)).performItemClick(null, group, 0);
        // Idling lets the item click swap in the group's fragment before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = filter.findViewById(listId);
        ((CheckBox) rows.getAdapter().getView(position, null, rows).findViewById(checkBoxId)).setChecked(true);
    }

    /** Applies the filter, hands its result back to the list and waits for the reload. */
    private List<String> apply(NewProjectFilters filter) {
        filter.findViewById(R.id.buttonApplyFilters).performClick();
        // A finishing filter means Apply passed its checks; an invalid city keeps it open instead.
        assertTrue(filter.isFinishing());
        // Cleared before the result is delivered, so the wait below can only end on the reload
        // that the result triggers.
        loaded = false;
        // Delivering the result through the recorded request intent routes it to the request the
        // list started the filter with.
        shadowOf(list).receiveResult(filterRequest.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idleUntil(() -> loaded);
        return shown();
    }

    private NewProjectFilters reset() {
        NewProjectFilters filter = openFilter();
        // Reset is applied to a newly opened filter, and that filter is returned so callers can
        // adjust it before apply.
        filter.findViewById(R.id.buttonResetFilters).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return filter;
    }

    /** Opens the project's row in the list and waits for its details. */
    private ProjectDetailsHomePage openProject(String name) {
        openList();
        // The click goes to the row's containerMAin view, which starts the details host.
        row(name).findViewById(R.id.containerMAin).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        ProjectDetailsHomePage host = Robolectric.buildActivity(ProjectDetailsHomePage.class, intent).setup().get();
        // The hidden progress bar in the details part marks its load as finished.
        idleUntil(() -> details(host).findViewById(R.id.containerProgressBar).getVisibility() == View.GONE);
        return host;
    }

    private static View details(ProjectDetailsHomePage host) {
        return host.getSupportFragmentManager().findFragmentByTag(ProjectDetailsHomePage.TAG_DETAILS).getView();
    }

    private static View floorPlans(ProjectDetailsHomePage host) {
        host.findViewById(R.id.buttonFloorPlans).performClick();
        // Clicking the floor-plans button is what brings that part into the host before it is
        // looked up by tag.
        return host.getSupportFragmentManager().findFragmentByTag(ProjectDetailsHomePage.TAG_FLOOR_PLANS).getView();
    }

    /** Builds the full-screen activity the app started and returns its image. */
    private ImageView fullScreen() {
        // Taken from the application's shadow, since the image views start the activity through
        // their own context.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasFileDescriptors()); // a device refuses to start one that carries any
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get().findViewById(R.id.FullImage);
    }

    @Test
    public void listShowsTheProjectsOfTheUsersCity() {
        openList();
        // The Noida project is left out because only the user's city is listed, and the three
        // names are in sorted order.
        assertEquals(Arrays.asList("Cyber Square", "Green Meadows", "Palm Residency"), shown());
        View meadows = row("Green Meadows");
        assertEquals("Aravali Builders", text(meadows, R.id.textViewDeveloperName));
        assertEquals("Golf Course Extn, Gurgaon", text(meadows, R.id.textViewLocalityAndCity));
        assertEquals("2, 3 BHK", text(meadows, R.id.textViewApartment));
        assertEquals("65 Lac - 1.2 Cr", text(meadows, R.id.textViewApartmentPrice));
        assertEquals("1.5 Cr", text(meadows, R.id.textViewBuilderFloorPrice));
        View cyber = row("Cyber Square");
        assertEquals("Commercial Plot", text(cyber, R.id.textViewCommercialPlot));
        assertEquals("2.5 - 3 Cr", text(cyber, R.id.textViewCommercialPlotPrice));
        assertEquals("Office It Park", text(cyber, R.id.textViewOfficeInItPark));
        assertEquals("55 Lac - 1.6 Cr", text(cyber, R.id.textViewOfficeInItParkPrice));
        assertEquals("Office Business Park", text(cyber, R.id.textViewOfficeInBusinessPark));
        assertEquals("75 Lac - 2.2 Cr", text(cyber, R.id.textViewOfficeInBusinessParkPrice));
        assertEquals("Mall", text(cyber, R.id.textViewCommercialSpaceInRetailMall));
        assertEquals("Farm Land", text(cyber, R.id.textViewAgricultureFarmLand));
        assertEquals("1.5 - 2.5 Cr", text(cyber, R.id.textViewManufacturingFactoryPrice));
        ImageView thumbnail = meadows.findViewById(R.id.mypropThumbnail);
        // The thumbnail loads asynchronously, so only after waiting does a drawable prove the
        // image arrived.
        idleUntil(() -> thumbnail.getDrawable() != null);
        // The no-projects label stays hidden while the list has rows.
        assertEquals(View.GONE, list.findViewById(R.id.noPropLabel).getVisibility());
    }

    @Test
    public void listOpensWhileTheProjectCountIsStillOnItsWay() {
        // Holding every ProjectDetails query stops the count, and the rows too, from coming back.
        stall("classes/ProjectDetails");
        startList();
        // answered still false shows that setup returned before the held query was answered.
        assertFalse(answered.get()); // the screen is up before the count has come back
        // Releasing the latch lets the held queries through so the rows can arrive.
        go.countDown();
        idleUntil(() -> list.adapterNewProjects.getCount() > 0);
    }

    @Test
    public void recycledRowKeepsTheThumbnailOfItsNewProject() {
        stall("green-meadows.png");
        openList();
        // The Green Meadows image request is held, so this row is still waiting on it when it is
        // reused.
        View recycled = row("Green Meadows"); // its thumbnail download is held back
        // Rebinding the same view to Palm Residency gives it a second, unheld image load.
        row("Palm Residency", recycled);
        ImageView thumbnail = recycled.findViewById(R.id.mypropThumbnail);
        idleUntil(() -> thumbnail.getDrawable() != null);
        Drawable palm = thumbnail.getDrawable();
        go.countDown();
        // Waits until the held Green Meadows image has actually been answered.
        idleUntil(answered::get);
        // Half a second of real time, idled through, gives a late Green Meadows image the chance
        // to land on the reused view.
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
        // The same drawable object as before shows the late image did not replace Palm
        // Residency's.
        assertSame(palm, thumbnail.getDrawable());
    }

    @Test
    public void offlineListSaysConnectionUnavailableAndStillShowsAFilteredList() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check report offline; the HTTP
        // requests themselves still reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startList();
        assertEquals("Connection Unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        NewProjectFilters filter = openFilter();
        ((AutoCompleteTextView) filter.findViewById(R.id.autoCompleteTextViewCity)).setText("Noida");
        // The filtered reload still succeeds, so the list shows Noida's only project despite the
        // offline warning.
        assertEquals(Arrays.asList("Lotus Greens"), apply(filter));
        // The filter's choices persist between openings, so the city is put back before the test
        // ends.
        reset();
    }

    /** Opens the filter group, then makes its fragment's view again on the same instance. */
    private static int rowsAfterRemaking(NewProjectFilters filter, int group, int listId) {
        ((ListView) filter.findViewById(R.id.listViewFilterTypes)).performItemClick(null, group, 0);
        // The filter uses the framework FragmentManager, not the support one.
        android.app.FragmentManager manager = filter.getFragmentManager();
        // Running pending transactions makes the click's fragment the one found in the details
        // container.
        manager.executePendingTransactions();
        android.app.Fragment shown = manager.findFragmentById(R.id.fragmnetFilterTypeDetails);
        // Detach destroys the fragment's view, and attach below makes a new one on the same
        // instance; each step is executed at once so the two never merge.
        manager.beginTransaction().detach(shown).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(shown).commit();
        manager.executePendingTransactions();
        // The count is read from the remade view, so rows added again on each remake would show up
        // here.
        return ((ListView) filter.findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void filterListsKeepTheirRowsWhenTheirViewIsMadeAgain() {
        // Built without the list's intent, so it starts from its own defaults.
        NewProjectFilters filter = Robolectric.buildActivity(NewProjectFilters.class).setup().get();
        filter.findViewById(R.id.radioResidential).performClick();
        assertEquals(5, rowsAfterRemaking(filter, 1, R.id.listViewBedrooms));
        assertEquals(7, rowsAfterRemaking(filter, 2, R.id.listViewType));
        assertEquals(9, rowsAfterRemaking(filter, 3, R.id.listViewPossession));
        filter.findViewById(R.id.radioCommercial).performClick();
        // Switching to commercial changes group 1 into the type list with its own count.
        assertEquals(11, rowsAfterRemaking(filter, 1, R.id.listViewType));
        // Reset ends the test so the chosen kind does not persist.
        filter.findViewById(R.id.buttonResetFilters).performClick();
    }

    @Test
    public void filterPriceTypeBedroomPossessionAndCityEachNarrowTheList() {
        openList();
        // Price never opened: every price passes; residential in the user's city.
        assertEquals(Arrays.asList("Green Meadows", "Palm Residency"), apply(openFilter()));

        NewProjectFilters filter = reset();
        ((MultiSlider) filter.findViewById(R.id.multiSliderPrice)).getThumb(1).setValue(40);
        assertEquals("1 Cr", ((TextView) filter.findViewById(R.id.pricehigh)).getText().toString());
        assertEquals(Arrays.asList("Palm Residency"), apply(filter));

        filter = reset();
        ((MultiSlider) filter.findViewById(R.id.multiSliderPrice)).getThumb(0).setValue(30); // 60 Lac
        ((MultiSlider) filter.findViewById(R.id.multiSliderPrice)).getThumb(1).setValue(44); // 2.2 Cr
        // With 60 Lac to 2.2 Cr, Green Meadows stays and Palm Residency drops out.
        assertEquals(Arrays.asList("Green Meadows"), apply(filter));

        filter = reset();
        tick(filter, 2, R.id.listViewType, R.id.checkBoxType, 1); // Builder Floor
        assertEquals(Arrays.asList("Green Meadows"), apply(filter));

        filter = reset();
        tick(filter, 1, R.id.listViewBedrooms, R.id.checkBoxBedroom, 0); // 1 BHK
        assertEquals(Arrays.asList("Palm Residency"), apply(filter));

        filter = reset();
        tick(filter, 3, R.id.listViewPossession, R.id.checkBoxPossession, 1); // New Launch
        assertEquals(Arrays.asList("Green Meadows"), apply(filter));

        filter = reset();
        ((AutoCompleteTextView) filter.findViewById(R.id.autoCompleteTextViewCity)).setText("Noida");
        // Choosing Noida replaces the user's city, so only Lotus Greens is loaded.
        assertEquals(Arrays.asList("Lotus Greens"), apply(filter));

        filter = reset();
        tick(filter, 1, R.id.listViewBedrooms, R.id.checkBoxBedroom, 1); // 2 BHK: residential only
        filter.findViewById(R.id.radioCommercial).performClick();
        // The bedroom tick does not apply to commercial projects, so Cyber Square still passes.
        assertEquals(Arrays.asList("Cyber Square"), apply(filter));

        filter = reset();
        filter.findViewById(R.id.radioCommercial).performClick();
        ((MultiSlider) filter.findViewById(R.id.multiSliderPrice)).getThumb(1).setValue(40); // 1 Cr
        // No commercial project passes the 1 Cr cap, and shown() reports the hidden list as empty.
        assertEquals(Collections.emptyList(), apply(filter));

        // Opened without a reset, so the commercial kind and the price cap stay, and adding Noida
        // still leaves nothing.
        filter = openFilter();
        ((AutoCompleteTextView) filter.findViewById(R.id.autoCompleteTextViewCity)).setText("Noida");
        assertEquals(Collections.emptyList(), apply(filter));
        // With no rows, the list shows its no-projects label.
        assertEquals(View.VISIBLE, list.findViewById(R.id.noPropLabel).getVisibility());
        reset();
    }

    @Test
    public void filterRejectsAnUnknownCityAndResetBringsBackTheUsersCity() {
        openList();
        NewProjectFilters filter = openFilter();
        AutoCompleteTextView city = filter.findViewById(R.id.autoCompleteTextViewCity);
        // A city the filter does not know is refused on Apply.
        city.setText("Atlantis");
        filter.findViewById(R.id.buttonApplyFilters).performClick();
        assertEquals("Invalid City Name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The filter stays open so the city can be corrected.
        assertFalse(filter.isFinishing());

        // The same filter instance is applied again once the city is valid.
        city.setText("Noida");
        assertEquals(Arrays.asList("Lotus Greens"), apply(filter));
        filter = openFilter();
        city = filter.findViewById(R.id.autoCompleteTextViewCity);
        // The next opening of the filter shows the city chosen last time.
        assertEquals("Noida", city.getText().toString());
        filter.findViewById(R.id.buttonResetFilters).performClick();
        // Reset puts back the city the user signed in with.
        assertEquals("Gurgaon", city.getText().toString());
        assertEquals(Arrays.asList("Green Meadows", "Palm Residency"), apply(filter));
    }

    @Test
    public void detailsShowTheProjectItsMapAndImages() {
        ProjectDetailsHomePage host = openProject("Green Meadows");
        View details = details(host);
        assertEquals("Green Meadows", text(details, R.id.textViewProjectName));
        assertEquals("Aravali Builders", text(details, R.id.textViewBuilderName));
        assertEquals("New Launch", text(details, R.id.textViewPossession));
        assertEquals("2%", text(details, R.id.textViewBrokerage));
        assertEquals("Four towers around a central garden.", text(details, R.id.textViewOverview));
        assertEquals("65 - 80 Lac", text(details, R.id.textViewTwoBhkPriceRange));
        assertEquals("1850 Sq.ft", text(details, R.id.textViewThreeBhkAreaRange));
        assertEquals("1.5 Cr", text(details, R.id.textViewBuilderFloorPrice));
        assertEquals(View.GONE, details.findViewById(R.id.containerOnebhk).getVisibility());
        ViewGroup map = details.findViewById(R.id.MapContainer1);
        // The map container's first child is read as text, and the test waits until it holds the
        // project's marker and coordinates.
        idleUntil(() -> map.getChildCount() > 0
                && ((TextView) map.getChildAt(0)).getText().toString().contains("Marker Marker at (28.4089, 77.0982)"));

        ViewPager pager = details.findViewById(R.id.viewPagerImages);
        idleUntil(() -> pager.getAdapter() != null);
        // Two images means the pager's adapter holds one page per project image.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        // The pager's page fragments are added to the host's own manager, so the first
        // FragmentImagePager there is taken as the visible page.
        FragmentImagePager page = (FragmentImagePager) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentImagePager).findFirst().get();
        idleUntil(() -> page.imageViewPager.getDrawable() != null);
        // A click on a loaded page image opens it full screen.
        page.imageViewPager.performClick();
        assertNotNull(fullScreen().getDrawable());
    }

    /** Detaches and attaches the host's part, which makes its view again on the same instance. */
    private static void remake(ProjectDetailsHomePage host, String tag) {
        FragmentManager manager = host.getSupportFragmentManager();
        Fragment part = manager.findFragmentByTag(tag);
        manager.beginTransaction().detach(part).commitNow();
        // commitNow runs each step at once, so the view is destroyed before it is made again.
        manager.beginTransaction().attach(part).commitNow();
    }

    @Test
    public void detailsAndFloorPlansShowEachItemOnceWhenTheirViewIsMadeAgain() {
        ProjectDetailsHomePage host = openProject("Green Meadows");
        // The second pass checks the counts after both parts have been remade once, so a remake
        // that appended items again would give more than two.
        for (int pass = 0; pass < 2; pass++) {
            ViewPager pager = details(host).findViewById(R.id.viewPagerImages);
            ListView plans = floorPlans(host).findViewById(R.id.list);
            idleUntil(() -> pager.getAdapter() != null && plans.getAdapter() != null);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(2, plans.getAdapter().getCount());
            remake(host, ProjectDetailsHomePage.TAG_DETAILS);
            remake(host, ProjectDetailsHomePage.TAG_FLOOR_PLANS);
        }
    }

    @Test
    public void detailsSayAMissingProjectIsNotAvailableAndFillNothingOnceLeft() throws Exception {
        // An id that matches no project ends in the not-available toast.
        host("noSuchProj");
        idleUntil(() -> "Project details not available at the moment".equals(ShadowToast.getTextOfLatestToast()));

        PausedExecutorService background = new PausedExecutorService();
        // Background AsyncTask work now queues on this executor until runAll, so the loads cannot
        // finish before the host is gone.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Looked up synchronously on the test thread, which this executor does not affect.
        String id = ParseQuery.getQuery("ProjectDetails").whereEqualTo("ProjName", "Green Meadows").getFirst().getObjectId();
        host(id).pause().stop().destroy(); // the user leaves before the details have loaded
        // runAll returns how many queued tasks ran: one for the details load and one for the
        // floor-plans load.
        assertEquals(2, background.runAll()); // the details and floor plans loads
        // Idling delivers the loads' results to the destroyed host; the test passes if that throws
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsShowEachTypesOwnPriceAndArea() throws Exception {
        ParseObject villas = new ParseObject("ProjectDetails"); // in no city, so in no list
        villas.put("ProjName", USER);
        // Type and Possession are stored as the codes the details screen reads.
        villas.put("Type", Arrays.asList("12"));
        villas.put("Possession", "100");
        villas.put("PriceHouseVilla", "3 - 4 Cr");
        villas.put("SuperAreaHouseVilla", "4000 Sq.ft");
        // Saved without a city, so it appears in no list and has to be opened by id.
        villas.save();
        try {
            ProjectDetailsHomePage host = host(villas.getObjectId()).get();
            idleUntil(() -> details(host).findViewById(R.id.containerProgressBar).getVisibility() == View.GONE);
            assertEquals("3 - 4 Cr", text(details(host), R.id.textViewVillaPrice));
            assertEquals("4000 Sq.ft", text(details(host), R.id.textViewVillaArea));
        } finally {
            // Deleted even when an assertion fails, so the extra project does not stay on the
            // server.
            villas.delete();
        }

        View palm = details(openProject("Palm Residency"));
        assertEquals("1 Bhk", text(palm, R.id.textViewLabelOneBhk));
        assertEquals("40 - 55 Lac", text(palm, R.id.textViewOneBhkPriceRange));
        assertEquals("500 - 650 Sq.ft", text(palm, R.id.textViewOneBhkAreaRange));
        assertEquals("35 - 45 Lac", text(palm, R.id.textViewStudioApartmentPrice));
        assertEquals("50 - 60 Lac", text(palm, R.id.textViewServiceApartmentPrice));

        View cyber = details(openProject("Cyber Square"));
        assertEquals("2.5 - 3 Cr", text(cyber, R.id.textViewCommercialPlotPrice));
        assertEquals("4840 Sq.yd", text(cyber, R.id.textViewCommercialPlotArea));
        assertEquals("45 Lac - 3 Cr", text(cyber, R.id.textViewOfficeSpacePrice));
        assertEquals("50 - 90 Lac", text(cyber, R.id.textViewAgricultureFarmLandPrice));
        // Cyber Square's details hide the brokerage line.
        assertEquals(View.GONE, cyber.findViewById(R.id.textViewBrokerage).getVisibility());
    }

    @Test
    public void floorPlansListEachPlanAndOpenItFullScreen() {
        View plans = floorPlans(openProject("Green Meadows"));
        ListView rows = plans.findViewById(R.id.list);
        idleUntil(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());
        View plan = rows.getAdapter().getView(0, null, rows);
        assertEquals("65 Lac", text(plan, R.id.Price));
        assertEquals("1150 Sq.ft", text(plan, R.id.Area));
        assertEquals("2 BHK", text(plan, R.id.propertyType));
        ImageView picture = plan.findViewById(R.id.floorPlan);
        // The click comes before the plan's image has loaded, and nothing is started.
        picture.performClick(); // before its image has loaded: nothing opens
        assertNull(shadowOf(app).getNextStartedActivity());
        idleUntil(() -> picture.getDrawable() != null);
        picture.performClick();
        assertNotNull(fullScreen().getDrawable());

        View none = floorPlans(openProject("Palm Residency"));
        // Palm Residency has no floor plans, so the part shows its no-plans label.
        idleUntil(() -> none.findViewById(R.id.NoFloorPlan).getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadsGoThroughDownloadManagerOrSayNotAvailable() {
        ProjectDetailsHomePage host = openProject("Green Meadows");
        NewProjectDetails details = (NewProjectDetails) host.getSupportFragmentManager()
                .findFragmentByTag(ProjectDetailsHomePage.TAG_DETAILS);
        details.getView().findViewById(R.id.btnDownloadBrochure).performClick();
        assertEquals("Download Started..", ShadowToast.getTextOfLatestToast());
        // ourDownloadId is overwritten by each new download, so the brochure's id is kept here.
        long brochure = details.ourDownloadId;
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(brochure);
        assertTrue(shadowOf(request).getUri().toString().endsWith("green-meadows-brochure.pdf"));
        // The file name is the project name with "Brochure" appended directly, with no space.
        assertEquals("Green MeadowsBrochure", shadowOf(request).getDestination().getLastPathSegment());

        details.getView().findViewById(R.id.btnDownloadPaymentPlan).performClick();
        // Each download says once that it is complete, the later one finishing first.
        for (long id : new long[] {details.ourDownloadId, brochure}) {
            ShadowToast.reset();
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one toast per broadcast means each completion is announced once, whichever
            // download it belongs to.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        }
        // After both downloads complete, no receiver for download completion is left registered.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));

        details.getView().findViewById(R.id.btnDownloadApplication).performClick();
        assertEquals("Application Form not available at the moment", ShadowToast.getTextOfLatestToast());
        // Still two requests, because the application form started no download.
        assertEquals(2, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void callDialsTheProjectFromDetailsAndFloorPlans() {
        ProjectDetailsHomePage host = openProject("Green Meadows");
        details(host).findViewById(R.id.callButton).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The details part places a direct call to the project's number.
        assertEquals("tel:+919800000001", call.getDataString());

        floorPlans(host).findViewById(R.id.callButton).performClick();
        // The floor-plans part dials the same number.
        assertEquals("tel:+919800000001", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
