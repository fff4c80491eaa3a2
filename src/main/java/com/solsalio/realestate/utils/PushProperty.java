/*
 * Handles Parse push notifications. onReceive records an app-open event, lets the Parse base class
 * process the push, then aborts the broadcast. onPushOpen reads the push's JSON payload to choose
 * which screen to launch.
 */
package com.solsalio.realestate.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.listings.listingViewsFinal.RentListingListItemActivity;
import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class PushProperty extends ParsePushBroadcastReceiver {
	String ObjectId="";
	String message="";

	@Override
    public void onPushOpen(Context context, Intent intent) {
		
        Log.e("Push", "Clicked");
        String extras=intent.getExtras().getString(
                "com.parse.Data");
        
        try {
			JSONObject jsongObject = new JSONObject(extras);
			
			// A "data" key is taken as a listing object id, and otherwise "msg" is read. If
			// parsing fails, both fields keep their previous values, which start as empty strings.
			if(jsongObject.has("data")){
				ObjectId=jsongObject.getString("data");
			}
			else{
				message=jsongObject.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("excep", e.toString());
		}
        
        // With no object id, HomePage opens with the message. The clear-task and new-task flags
        // replace any existing task.
        if(ObjectId.equals("")){
            Intent i = new Intent(context, HomePage.class);
            i.putExtra("msg", message);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
		}
		else{
	        Intent i = new Intent(context, RentListingListItemActivity.class);
	        i.putExtra("ObjectId", ObjectId);
	        Log.e("ObjectId", ObjectId);
	        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(i);
		}
        
        
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        ParseAnalytics.trackAppOpened(intent);
        super.onReceive(context, intent);
        // Stops an ordered broadcast from reaching lower-priority receivers.
        abortBroadcast();
    }
    
}
