/*
 * Opens ProjectDetailsHomePage with the objectId of the seeded Green Meadows project in the
 * "NewProjectObject" extra. The activity hosts a details fragment and a floor-plans fragment, each
 * found by its tag, with exactly one of them shown. Two buttons switch between them, and the
 * button of the visible part is disabled. After the activity is recreated through its controller,
 * the floor-plans part must still be the one shown, and switching back must still work.
 */
package com.solsalio.realestate.NewProjects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseQuery;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ProjectDetailsHomePageTest extends BackendTest {

    /** Shows the one part of its two buttons; the other button is the enabled one. */
    private static void assertShows(ProjectDetailsHomePage host, boolean floorPlans) {
        // Idling first lets any queued fragment transactions or click effects finish before
        // isHidden and isEnabled are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(floorPlans, host.getSupportFragmentManager().findFragmentByTag(ProjectDetailsHomePage.TAG_DETAILS).isHidden());
        assertEquals(!floorPlans, host.getSupportFragmentManager().findFragmentByTag(ProjectDetailsHomePage.TAG_FLOOR_PLANS).isHidden());
        // The details button is enabled only while floor plans are shown, and the floor-plans
        // button only while details are shown.
        assertEquals(floorPlans, host.findViewById(R.id.buttonProjectDetails).isEnabled());
        assertEquals(!floorPlans, host.findViewById(R.id.buttonFloorPlans).isEnabled());
    }

    /** A seeded project's details and floor plans, switched by the buttons, kept over a recreation. */
    @Test
    public void showsDetailsAndFloorPlansOfTheSeededProject() throws Exception {
        // getFirst fails the test if no ProjectDetails row has this ProjName.
        String id = ParseQuery.getQuery("ProjectDetails").whereEqualTo("ProjName", "Green Meadows").getFirst().getObjectId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsHomePage.class);
        intent.putExtra("NewProjectObject", id); // as NewProjectsListView.openingProjectDetails
        // setup takes the activity through create, start and resume. The controller is kept so it
        // can recreate the same activity later.
        ActivityController<ProjectDetailsHomePage> controller = Robolectric.buildActivity(ProjectDetailsHomePage.class, intent).setup();
        final ProjectDetailsHomePage host = controller.get();
        assertShows(host, false);
        final TextView name = host.findViewById(R.id.textViewProjectName);
        // The name appears only after the project loads, so the test polls for it.
        idleUntil(() -> "Green Meadows".equals(name.getText().toString()));

        host.findViewById(R.id.buttonFloorPlans).performClick();
        assertShows(host, true);
        final ListView plans = host.findViewById(R.id.list);
        // The plans list gets its adapter after loading, and Green Meadows has two plans.
        idleUntil(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2);

        // recreate returns a new activity instance built from the old one's saved state. The
        // checks below run against that new instance.
        ProjectDetailsHomePage again = controller.recreate().get();
        assertShows(again, true);
        again.findViewById(R.id.buttonProjectDetails).performClick();
        assertShows(again, false);
    }
}
