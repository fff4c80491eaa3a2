/*
 * Lists the "Matchings" rows in which the current user is on either side, as inventory owner or as
 * requirement owner, and draws one card per row. Each card shows the other side's price, area and
 * locality as "matched" and the user's own side as "expected". Each half has a button that opens
 * the details screen for that side's Inventory or Requirement object. ParseQueryAdapter does the
 * paging and loading; this class supplies the query, the row views and the look of the load-more
 * row.
 */
package com.solsalio.realestate.Matching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.listings.listingViewsFinal.RentListingListItemActivity;
import com.solsalio.realestate.utils.HackQueries;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MatchingAdapter extends ParseQueryAdapter<ParseObject> {
	DecimalFormat precision = new DecimalFormat();
	public Context context;
	public Activity activity;

	/**
	 * context starts the details activity and activity is the Intent's source context; both are
	 * kept for the OnClick listeners below.
	 */
	public MatchingAdapter(Context context, Activity act) {
		super(context, new ParseQueryAdapter.QueryFactory<ParseObject>() {
			public ParseQuery<ParseObject> create() {
				// create() runs on each load, so the query follows whoever is logged in at load
				// time; a logged-in user is required, or getObjectId fails here.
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
				// The OR of the two queries returns a row when the user's id equals User_in or
				// User_re.
				return ParseQuery.or(queries);
			}
		});
		this.context = context;
		this.activity = act;

	}

	@Override
	public View getItemView(ParseObject object, View v, ViewGroup parent) {
		// A recycled view is reused as it is. Every text and both click listeners are set again
		// below, so the new row replaces what the view showed before.
		if (v == null) {
			v = View.inflate(getContext(), R.layout.matching_item_details, null);
		}
		TextView textViewExpectedPrice = (TextView) v
				.findViewById(R.id.textViewExpectedPrice);
		TextView textViewMatchedPrice = (TextView) v
				.findViewById(R.id.textViewMatchedPrice);
		TextView textViewExpectedArea = (TextView) v
				.findViewById(R.id.textViewExpectedArea);
		TextView textViewMatchedArea = (TextView) v
				.findViewById(R.id.textViewMatchedArea);
		TextView textViewExpectedLocality = (TextView) v
				.findViewById(R.id.textViewExpectedLocality);
		TextView textViewMatchedLocality = (TextView) v
				.findViewById(R.id.textViewMatchedLocality);
		TextView type = (TextView) v.findViewById(R.id.type);

		Button buttonMatchedDetails = (Button) v
				.findViewById(R.id.buttonMatchedDetails);

		Button buttonExpectedDetails = (Button) v
				.findViewById(R.id.buttonExpectedDetails);

		// Find your own correspoding area and price
		String userObjectId = ParseUser.getCurrentUser().getObjectId()
				.toString();
		String matchedArea, expectedArea;
		double matchedPrice, expectedPrice;
		String matchedLocality, expectedLocality;
		ParseObject objectInventory = object.getParseObject("Inventory");
		ParseObject objectRequirement = object.getParseObject("Requirement");
		ParseObject objectOfMatchedProperty, objectOfExpectedProperty;
		// The _in fields belong to the inventory side and _re to the requirement side. When the
		// user owns the inventory, "matched" reads the requirement fields. Otherwise "matched"
		// reads the inventory fields, so "matched" is always the other party.
		if (userObjectId.equals(object.getString("User_in"))) { // current user
			// is
			// inventory
			// user
			objectOfMatchedProperty = objectRequirement;
			objectOfExpectedProperty = objectInventory;
			// precision has no pattern set, so the area is formatted in the default locale's
			// number style.
			matchedArea = precision.format(object.getDouble("area_re"));
			matchedPrice = object.getDouble("price_re");
			matchedLocality = object.getString("Locality_re");
			expectedArea = precision.format(object.getDouble("area_in"));
			expectedPrice = object.getDouble("price_in");
			expectedLocality = object.getString("Locality_in");
		} else { // current user is requirement user
			objectOfMatchedProperty = objectInventory;
			objectOfExpectedProperty = objectRequirement;
			matchedArea = precision.format(object.getDouble("area_in"));
			matchedPrice = object.getDouble("price_in");
			matchedLocality = object.getString("Locality_in");
			expectedArea = precision.format(object.getDouble("area_re")); // area expected
			// by current user
			expectedPrice = object.getDouble("price_re");
			expectedLocality = object.getString("Locality_re");
		}

		// The stored price is scaled by range. For example, 250000 gives 2.5 Cr, 5000 gives 5.0
		// Lac and 500 gives 50.0 Th.
		if (matchedPrice >= 100000) {
			textViewMatchedPrice.setText((matchedPrice / 100000.0)
					+ " " + "Cr");
		} else {
			if (matchedPrice >= 1000) {
				// 1 lac
				textViewMatchedPrice
						.setText((matchedPrice / 1000.0) + " " + "Lac");
			} else
				// thousands
				textViewMatchedPrice.setText(matchedPrice / 10.0 + " "
						+ "Th");
		}
		textViewMatchedArea.setText(matchedArea + " Sq.ft");
		textViewMatchedLocality.setText(matchedLocality);

		// The expected price uses the same three ranges and divisors as the matched price above.
		if (expectedPrice >= 100000) {
			textViewExpectedPrice.setText((expectedPrice / 100000.0)
					+ " " + "Cr");
		} else {
			if (expectedPrice >= 1000) {
				// 1 lac
				textViewExpectedPrice.setText((expectedPrice / 1000.0)
						+ " " + "Lac");
			} else
				// thousands
				textViewExpectedPrice.setText(expectedPrice / 10.0 + " "
						+ "Th");
		}
		textViewExpectedArea.setText(expectedArea + " Sq.ft");
		textViewExpectedLocality.setText(expectedLocality);

		if (object != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder(
					"Match Found for: "
							+ HackQueries.reverseTypeCode(object
									.getString("TYPE")));
			ForegroundColorSpan fcs = new ForegroundColorSpan(
					Color.parseColor("#575757"));
			// Characters 0 to 16 cover exactly "Match Found for:", so only that label turns grey
			// and the type name keeps the view's color.
			builder.setSpan(fcs, 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			type.setText(builder);

		}

		// The row must carry both the Inventory and Requirement pointers, since their object ids
		// are read here for the buttons.
		String objectIdOfMatchedContact = objectOfMatchedProperty
				.getObjectId();
		buttonMatchedDetails.setOnClickListener(new OnClick(
				objectIdOfMatchedContact));

		String objectIdOfExpectedContact = objectOfExpectedProperty
				.getObjectId();

		buttonExpectedDetails.setOnClickListener(new OnClick(
				objectIdOfExpectedContact));

		super.getItemView(object, v, parent);

		return v;
	}

	@Override
	public View getNextPageView(View v, ViewGroup parent) {
		View loadMoreView = super.getNextPageView(v, parent);
		// The base adapter builds the load-more row; only its padding, background and text styling
		// are changed here.
		loadMoreView.setPadding(50, 30, 50, 20);

		loadMoreView.setBackgroundColor(Color.parseColor("#4E7EAD"));
		TextView textOut = (TextView) loadMoreView
				.findViewById(android.R.id.text1);
		textOut.setTextSize(18);
		textOut.setTextColor(Color.parseColor("#FFFFFF"));
		textOut.setGravity(Gravity.CENTER);
		return loadMoreView;
	}

	/**
	 * Each listener holds the object id captured when its row was bound. Both buttons open
	 * RentListingListItemActivity with that id under "ObjectId", so the id alone picks which
	 * property is shown.
	 */
	public class OnClick implements OnClickListener {
		String objectId;

		public OnClick(String ObjectId) {
			objectId = ObjectId;
		}

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonMatchedDetails:
				Intent i = new Intent(activity, RentListingListItemActivity.class);
				i.putExtra("ObjectId", objectId);
				context.startActivity(i);
				break;
			case R.id.buttonExpectedDetails:
				Intent intent = new Intent(activity,
						RentListingListItemActivity.class);
				intent.putExtra("ObjectId", objectId);
				context.startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

}
