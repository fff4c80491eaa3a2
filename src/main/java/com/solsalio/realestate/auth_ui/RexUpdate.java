/*
 * Routes the app at launch. With a signed-in Parse user, it flips that user's "RexFlag" and their
 * "PropertyDetails" rows from "No" to "Yes", loads the user's city, deal type and deal intent into
 * DataHolderFilter, then opens HomePage or shows the Welcome dialog. Without a user, it opens the
 * intro slides. The static welcome counter links the parts: makeItYes raises it, and onCreate
 * reads it right after rexFlagUpdate returns. Only the flag check blocks; the writes and the
 * filter load run in background callbacks that can finish after navigation has already happened.
 */
package com.solsalio.realestate.auth_ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.intro_screens.ScreenSlideActivity;
import com.solsalio.realestate.intro_screens.Welcome;
import com.solsalio.realestate.listings.listingViewsFinal.DataHolderFilter;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

public class RexUpdate extends Activity {
	ParseUser currentUser;
	/**
	 * Raised only by makeItYes. Because it is static, its count lasts across instances of this
	 * activity for the life of the process.
	 */
	public static int welcome=0; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUser= ParseUser.getCurrentUser();
		Log.e("currentUser", "hi"+currentUser);
		if(currentUser!=null){
		Log.e("usernotNull", ""+"check");
			try {
			rexFlagUpdate();
			filterQuery();
			// makeItYes raises welcome before its background save runs, so a user whose RexFlag
			// was "No" gets the Welcome dialog on this launch. Otherwise welcome stays 0 and
			// HomePage opens.
			if(welcome==0){
			navigateToHomeScreen();
			}else
			{
				Welcome df = new Welcome();
				   df.show(getFragmentManager(), "welcome");
			}
			} catch (ParseException e) {
			// Reached when the blocking fetch in rexFlagUpdate fails; filterQuery and the Welcome
			// check are both skipped.
			e.printStackTrace();
			navigateToHomeScreen();
			}
		}
		else{
			navigateToIntro();
		}
	}
	private void navigateToIntro() {
		Intent introIntent = new Intent(RexUpdate.this,ScreenSlideActivity.class);
		// NEW_TASK together with CLEAR_TASK removes this router and everything below it, so Back
		// cannot return here.
		introIntent.addFlags(introIntent.FLAG_ACTIVITY_NEW_TASK);
		introIntent.addFlags(introIntent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(introIntent);
		finish();
		
	}
	private void navigateToHomeScreen() {
		Intent newIntent = new Intent(RexUpdate.this, HomePage.class);
		newIntent.addFlags(newIntent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.addFlags(newIntent.FLAG_ACTIVITY_CLEAR_TASK);
		// Tags the launch origin for HomePage as "rexUpdate".
		newIntent.putExtra("from", "rexUpdate");
		startActivity(newIntent);
		finish();
	}
	
	private void rexFlagUpdate() throws ParseException {
		ParseQuery<ParseUser> queryUser = ParseUser.getQuery();
		Log.e("enteredinupdate", ""+"check");
		// Blocking fetch on the calling thread; a ParseException here skips the flip and onCreate
		// goes on to the home screen. Only the exact value "No" starts the flip.
		if("No".equals(queryUser.get(currentUser.getObjectId()).getString("RexFlag")))
		{
			// Runs a second blocking fetch of the same user only to log the flag.
			Log.e("enteredInREXNo", queryUser.get(currentUser.getObjectId()).getString("RexFlag"));
		makeItYes();
		ParseQuery<ParseObject> queryProperty = ParseQuery.getQuery("PropertyDetails");
		queryProperty.whereEqualTo("ParseUser", currentUser.getObjectId());
		// At most 600 property rows are read on this pass; rows beyond the cap keep their old
		// flag.
		queryProperty.setLimit(600);
		queryProperty.findInBackground(new FindCallback<ParseObject>()
		{

			@Override
			public void done(List<ParseObject> objects, ParseException error) {
				if(error == null)
				{
					for(int i=0;i<objects.size();i++)
					{
						// Only rows still "No" are written. A row's failed save is not reported,
						// and the row stays "No" for the next launch to retry.
						if("No".equals(objects.get(i).getString("RexFlag")))
						{
						objects.get(i).put("RexFlag", "Yes");
						objects.get(i).saveInBackground();
						}
					}
				}
				
			}
			
		});
		}
		else
		{
			// Reached for any value other than "No", including null.
			Log.d("RexFlagCheck", "ItsAlreadyNo");
		}
	}
	
	private void makeItYes()
	{
		welcome++;
		// A separate non-blocking fetch of the user's own class by object id; the flag is written
		// on that fetched copy, not on currentUser.
		ParseQuery<ParseObject> query = ParseQuery.getQuery(currentUser.getClassName());
		Log.e("enteredinMakeYes", ""+welcome);
		query.getInBackground(currentUser.getObjectId(), new GetCallback<ParseObject>() {

			@Override
			public void done(ParseObject object, ParseException e) {
				if(e == null)
				{
					object.put("RexFlag", "Yes");
				
					object.saveInBackground();
				}
				else
				{
					Log.d("RexFlag",e.getMessage());
				}
				
			}
		});
	}

	/**
	 * Fills the DataHolderFilter singleton in the background. "Commercial" becomes "C" and
	 * "Residential" becomes "R"; "Buy/Sell" becomes "S" and "Rent" becomes "R"; any other value
	 * becomes "". A null DealType or DealsIn leaves the previous value unchanged. On a fetch error
	 * nothing is set.
	 */
	public void filterQuery(){
		ParseQuery<ParseUser> userD = ParseUser.getQuery();
		userD.getInBackground(ParseUser.getCurrentUser().getObjectId(), new GetCallback<ParseUser>() {
			@Override
			public void done(ParseUser parseUser, ParseException e) {
				if(e == null) {
					DataHolderFilter.getInstance(RexUpdate.this).set_usercity(parseUser.getString("City"));
					String userType = parseUser.getString("DealType");
					String intentForUser = parseUser.getString("DealsIn");

					Log.e("user city", DataHolderFilter.getInstance(RexUpdate.this).get_usercity()+"");
					if(userType != null) {
						if(userType.equals("Commercial")) {
							DataHolderFilter.getInstance(RexUpdate.this).set_rescom("C");
						} else if(userType.equals("Residential")) {
							DataHolderFilter.getInstance(RexUpdate.this).set_rescom("R");
						} else {
							DataHolderFilter.getInstance(RexUpdate.this).set_rescom("");
						}
					}
					if(intentForUser != null) {
						if(parseUser.getString("DealsIn").equals("Buy/Sell")) {
							DataHolderFilter.getInstance(RexUpdate.this).set_intention("S");
						} else if (parseUser.getString("DealsIn").equals("Rent")) {
							DataHolderFilter.getInstance(RexUpdate.this).set_intention("R");
						} else {
							DataHolderFilter.getInstance(RexUpdate.this).set_intention("");
						}
					}
				}
			}
		});
	}
}
