/*
 * Shows the list of projects from the ProjectDetails class on Parse and lets the user narrow it
 * through a filter screen. onCreate checks for a network and counts ProjectDetails rows in the
 * background. When there is at least one row, it attaches the ProjectAdapter and starts a load. A
 * load listener then hides the progress container and picks between the list and the empty label.
 * The filter button opens NewProjectFilters for a result; a RESULT_OK reply sets the static
 * isFilter to 1 and reloads the same adapter.
 */
package com.solsalio.realestate.NewProjects;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

import java.util.List;

public class NewProjectsListView extends Activity implements View.OnClickListener {
	TextView buttonFilter;
	ListView projectList;
	ProjectAdapter adapterNewProjects;
	TextView noPropLabel;
	/**
	 * Static, so one value is shared by every instance and reachable without one. It is -1 before
	 * any onCreate, 0 after onCreate, and 1 after the filter screen returns RESULT_OK.
	 */
	static int isFilter = -1;
	/**
	 * Sent with the filter request and compared in onActivityResult to recognise that screen's
	 * reply.
	 */
	int Request_Code = 1;
	/**
	 * Shown before a filtered reload and hidden by the load listener when any load finishes.
	 */
	LinearLayout ContainerProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newpojects);

		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#004889")));
		actionBar.setTitle("New Projects");

		buttonFilter = (TextView) findViewById(R.id.textViewFilter);
		buttonFilter.setOnClickListener(this);

		projectList = (ListView) findViewById(R.id.projectList);
		noPropLabel = (TextView) findViewById(R.id.noPropLabel);
		ContainerProgressBar = (LinearLayout) findViewById(R.id.ContainerProgressBar);
		// Reset on every creation, so a 1 left by an earlier instance's filter result is cleared
		// before this list's first load.
		isFilter = 0;
		adapterNewProjects = new ProjectAdapter(NewProjectsListView.this);
		if (isNetworkAvailable()) {
			// The count answers later, on the main thread; one or more ProjectDetails rows means
			// there is something to list, and a failed query counts as no projects, so the empty
			// label is shown.
			new ParseQuery<ParseObject>("ProjectDetails").countInBackground(new CountCallback() {
				@Override
				public void done(int count, ParseException e) {
					if (e == null && count >= 1) {
						projectList.setAdapter(adapterNewProjects);
						adapterNewProjects.loadObjects();
					} else {
						projectList.setVisibility(View.GONE);
						noPropLabel.setVisibility(View.VISIBLE);
					}
				}
			});
		} else {
			functionForShowingNetworkUnavailableAlert();
		}

		// The count callback runs later on the main thread, after onCreate returns, so this
		// listener is already registered when done() calls loadObjects().
		adapterNewProjects
				.addOnQueryLoadListener(new ParseQueryAdapter.OnQueryLoadListener<ParseObject>() {

					@Override
					public void onLoading() {

					}

					@Override
					public void onLoaded(List<ParseObject> objects, Exception e) {
						// The exception is not checked: only a null or empty object list shows the
						// empty label.
						ContainerProgressBar.setVisibility(View.GONE);
						if (objects == null || objects.size() == 0) {
							noPropLabel.setVisibility(View.VISIBLE);
							projectList.setVisibility(View.GONE);
						} else {
							noPropLabel.setVisibility(View.GONE);
							projectList.setVisibility(View.VISIBLE);
						}
					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Waits for the server's answer, so it must not run on the main thread; onCreate counts in the
	 * background instead.
	 */
	public boolean isNewPropertyAvailable() {
		try {
			ParseQuery<ParseObject> queryProjectDetails = new ParseQuery<ParseObject>(
					"ProjectDetails");
			int count = queryProjectDetails.count();

			// Any ParseException, such as a failed request, is reported as false, the same as zero
			// rows.
			if (count >= 1)
				return true;
			else
				return false;
		} catch (ParseException e) {

			return false;
		}

	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so both checks are
		// needed before reporting true.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Both buttons only close the dialog. The list then has no adapter until a filter result
	 * attaches one.
	 */
	public void functionForShowingNetworkUnavailableAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(NewProjectsListView.this);
		builder.setTitle("Connection Unavailable")
				.setMessage(
						"No Internet Connection Available")
				.setNegativeButton("Cancel", null);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	public void openingProjectDetails(String objectId) {
		Intent intent = new Intent(NewProjectsListView.this,
				ProjectDetailsHomePage.class);
		// ProjectDetailsHomePage reads the id from the "NewProjectObject" extra.
		intent.putExtra("NewProjectObject", objectId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the filter view is handled; clicks from any other view fall through and are
		// ignored.
		switch (v.getId()) {
		case R.id.textViewFilter:
			Intent filterIntent = new Intent(NewProjectsListView.this,
					NewProjectFilters.class);
			startActivityForResult(filterIntent, Request_Code);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or non-OK reply leaves the current list and isFilter unchanged.
		if (requestCode == Request_Code) {
			if (resultCode == RESULT_OK) {
				ContainerProgressBar.setVisibility(View.VISIBLE);
				ContainerProgressBar.invalidate();
				isFilter = 1;
				// Opened offline or with no projects, the list has no adapter yet.
				if (projectList.getAdapter() == null)
					projectList.setAdapter(adapterNewProjects);
				adapterNewProjects.loadObjects();
			}
		}
	}
}
