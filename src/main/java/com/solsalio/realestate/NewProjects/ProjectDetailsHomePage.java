package com.solsalio.realestate.NewProjects;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.solsalio.realestate.R;

/**
 * One new project, opened from NewProjectsListView with extra "NewProjectObject" (the
 * ProjectDetails objectId), which both fragments read from this activity's intent. "Details"
 * shows NewProjectDetails and "Floor Plans" shows FragmentListView. Both stay added and are only
 * shown or hidden, so their loads, the map and the image pager they add through this activity's
 * fragment manager are kept.
 */
public class ProjectDetailsHomePage extends FragmentActivity implements View.OnClickListener {
    static final String TAG_DETAILS = "details", TAG_FLOOR_PLANS = "floorPlans";
    Button buttonProjectDetails, buttonFloorPlans;
    Fragment details, floorPlans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_details_home_page);
        buttonProjectDetails = (Button) findViewById(R.id.buttonProjectDetails);
        buttonFloorPlans = (Button) findViewById(R.id.buttonFloorPlans);
        buttonProjectDetails.setOnClickListener(this);
        buttonFloorPlans.setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has put both fragments back already.
        if (savedInstanceState == null) {
            details = new NewProjectDetails();
            floorPlans = new FragmentListView();
            fragmentManager.beginTransaction()
                    .add(R.id.projectDetailsContainer, details, TAG_DETAILS)
                    .add(R.id.projectDetailsContainer, floorPlans, TAG_FLOOR_PLANS)
                    .hide(floorPlans)
                    .commit();
        } else {
            details = fragmentManager.findFragmentByTag(TAG_DETAILS);
            floorPlans = fragmentManager.findFragmentByTag(TAG_FLOOR_PLANS);
        }
        buttonProjectDetails.setEnabled(details.isHidden());
        buttonFloorPlans.setEnabled(!details.isHidden());
    }

    @Override
    public void onClick(View v) {
        boolean showFloorPlans = v.getId() == R.id.buttonFloorPlans;
        getSupportFragmentManager().beginTransaction()
                .hide(showFloorPlans ? details : floorPlans)
                .show(showFloorPlans ? floorPlans : details)
                .commit();
        // The button of the part on screen is disabled, which marks it as the current one.
        buttonProjectDetails.setEnabled(showFloorPlans);
        buttonFloorPlans.setEnabled(!showFloorPlans);
    }
}
