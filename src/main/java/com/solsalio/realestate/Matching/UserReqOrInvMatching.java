package com.solsalio.realestate.Matching;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current user's matches, or a "no matches" message when there are none.
 */
public class UserReqOrInvMatching extends Activity {

	ListView listViewUserMatching;
	ProgressBar progress;
	public static MatchingAdapter parseQueryAdapter;
	TextView textViewNoMatching;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle("Potential Matches");
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#004889")));
		setContentView(R.layout.matching);
		parseQueryAdapter = new MatchingAdapter(UserReqOrInvMatching.this,
				UserReqOrInvMatching.this);

		progress = (ProgressBar) findViewById(R.id.progress);
		listViewUserMatching = (ListView) findViewById(R.id.listViewUserMatching);
		textViewNoMatching = (TextView) findViewById(R.id.textViewNoMatching);

		listViewUserMatching.setAdapter(parseQueryAdapter);
		
		ParseObject objectUser = ParseUser.getCurrentUser();
		String objectIdUser = objectUser.getObjectId().toString();

		ParseQuery<ParseObject> queryForInventory = ParseQuery
				.getQuery("Matchings");
		queryForInventory.whereEqualTo("User_in", objectIdUser);
		ParseQuery<ParseObject> queryForRequirement = new ParseQuery<ParseObject>(
				"Matchings");
		queryForRequirement.whereEqualTo("User_re", objectIdUser);
		List<ParseQuery<ParseObject>> queries = new ArrayList<ParseQuery<ParseObject>>();
		queries.add(queryForInventory);
		queries.add(queryForRequirement);
		ParseQuery<ParseObject> mainQuery = ParseQuery.or(queries);
		
		mainQuery.countInBackground(new CountCallback() {
			public void done(int count, ParseException e) {
			// The count comes back on the main thread once the server answers. Only a nonzero
			// count sets up paging of five rows per request with autoload and starts loading;
			// a zero count shows the empty-state message, and a failed count changes nothing.
			if (e == null && count != 0) {// if any results found
				// setting the number of ParseObjects to be loaded per request
				parseQueryAdapter.setObjectsPerPage(5);
				// automatically load data when there are no more view available
				// in listView
				parseQueryAdapter.setAutoload(true);
				parseQueryAdapter.loadObjects();
			} else if (e == null) {
				progress.setVisibility(View.GONE);
				listViewUserMatching.setVisibility(View.GONE);// if there are not
																// any results
																// found
				textViewNoMatching.setVisibility(View.VISIBLE);
			}
			}
		});

		// add a listener to check if the queryadapter has done loading
		parseQueryAdapter
				.addOnQueryLoadListener(new ParseQueryAdapter.OnQueryLoadListener<ParseObject>() {
					public void onLoading() {
					}

					// A null list, as on a load error, is handled the same as an empty one and
					// shows the no-matches message.
					public void onLoaded(List<ParseObject> list, Exception e) {
						if (list != null && list.size() != 0) {
							progress.setVisibility(View.GONE);
							listViewUserMatching.setVisibility(View.VISIBLE);
						} else {
							progress.setVisibility(View.GONE);
							listViewUserMatching.setVisibility(View.GONE);
							textViewNoMatching.setVisibility(View.VISIBLE);
						}
					}
				});
	}
}
