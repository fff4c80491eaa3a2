package com.solsalio.realestate.Matching;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.IOException;
import java.util.List;

/**
 * Fills in the "Location" geo point for PropertyDetails rows that have none, by geocoding each
 * row's address text and saving the result back.
 */
public class Coordinates extends Activity {
	String address=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("coordinaad", "hbsd");
		ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("PropertyDetails");
		// Only rows still missing a location are fetched, at most 1000 per request.
		query.whereEqualTo("Location", null);
		query.orderByAscending("objectId");
		query.setLimit(1000);
		query.findInBackground(getAllObjects());

	}

	FindCallback getAllObjects(){
		Log.e("entered", "test");
		return new FindCallback<ParseObject>() {
			public void done(List parseobjects, ParseException e) {
				// Geocoding waits on the network for each row, so the rows are worked through on a
				// thread of their own, not on the main thread that delivers this callback.
				new Thread() { public void run() {
				if(e==null){
					Log.e("exception", "null");
					for (ParseObject row : (List<ParseObject>) parseobjects) {
						// Rows that already have a location are left untouched.
						if(row.getParseGeoPoint("Location") == null){
							// A row without a locality is looked up by its other parts.
							String locality = row.getString("Locality") != null ? row.getString("Locality") + ", " : "";
							if(row.getString("Address")!=null){
								address = row.getString("Address") + ", " + locality + row.getString("City");
								Log.e("address", "not null");
							}
							else{
								address = locality + row.getString("City");
								Log.e("address", "null");
							}
							// Any exception while geocoding or saving one row skips just that row;
							// the loop carries on with the next.
							try{
							ParseGeoPoint location = getLocationFromAddress(address);
							row.put("Location", location);
							// Saved one at a time on this thread: a page's saves sent all at once overflow
							// Parse's request queue, which drops the rest and the next page's request.
							row.save();
							Log.e("object", "saved");
							Log.e(address, location + "test");
							}
							catch(Exception x){}
						}
					}
					// A full page of exactly 1000 rows means more may remain, so the next request
					// goes on after this page's last row: rows located here leave the filtered set,
					// so skipping a count of rows would jump over rows never looked at.
					if(parseobjects.size()==1000){
						ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("PropertyDetails");
						query.whereGreaterThan("objectId", ((ParseObject) parseobjects.get(999)).getObjectId());
						query.whereEqualTo("Location", null);
						query.orderByAscending("objectId");
						query.setLimit(1000);
						query.findInBackground(getAllObjects());
					}
				}
				else{
					e.printStackTrace();
					Log.e("ParseException", e+ "ksnd");
				}
				}}.start();
			}
		};}


	/**
	 * Returns null when the geocoder gives no result list or throws an IOException.
	 */
	public  ParseGeoPoint getLocationFromAddress(String strAddress){

		Geocoder coder = new Geocoder(this);
		List<Address> addresses;
		ParseGeoPoint point = null;
		try {
			// Asks for up to two candidates, but only the first is used.
			addresses = coder.getFromLocationName(strAddress,2);
			if (addresses==null) {
				return null;
			}
			Address location=addresses.get(0);
			location.getLatitude();
			location.getLongitude();
			point = new ParseGeoPoint(location.getLatitude(), location.getLongitude());
		}catch( IOException ex ){

			ex.printStackTrace();
		}
		return point;
	}}
