/*
 * Shows the current user's property listings and opens MyListingDetails for a tapped row. A
 * background Parse query on PropertyDetails, filtered by the current user id in the "ParseUser"
 * column, only decides whether the "no property" label appears. Two adapters are created and kept
 * in public static fields; the list is first bound to the ParseQueryAdapter and then rebound to
 * ProfileAdapter. Tapping a row reads the listing's object id from a TextView inside that row and
 * passes it on as the "ObjectId" extra.
 */
package com.solsalio.realestate.my_profile;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.utils.Crashlytic;
import com.solsalio.realestate.utils.REConstants;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import java.util.List;

public class MyListings extends Activity {
    private ListView listView;

    // Adapter for the Parse query
    public static ParseQueryAdapter<ParseObject> mainAdapter;
    TextView noPropView;

    /**
     * Public and static, so the instance outlives this activity and is replaced on each onCreate.
     */
    public static ProfileAdapter profileAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_listings);
        Utils.pushOpenScreenEvent(this, "My Listings Screen",  ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());
        Crashlytic.crashlytics(this);

        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
        actionBar.setTitle("My Listings");
        // Looked up before the query starts, because the query callback writes to it.
        noPropView = (TextView) findViewById(R.id.noPropLabel);


        final ParseUser currentUser = ParseUser.getCurrentUser();

        ParseQuery<ParseObject> query=ParseQuery.getQuery("PropertyDetails");
        // The filter compares the "ParseUser" column with the id string held in REConstants.
        query.whereEqualTo("ParseUser", REConstants.currentParseUserId);
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> propertyList, ParseException e) {
                // Both an empty result and a failed query show the label; a non-empty result
                // leaves it as the layout set it.
                if (e == null) {
                    if(propertyList.size() == 0){
                        noPropView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Something went wrong
                    Log.e("list has no data","->");
                    noPropView.setVisibility(View.VISIBLE);

                }
            }

        });
        // Loads the PropertyDetails class with no constraint added here.
        mainAdapter = new ParseQueryAdapter<ParseObject>(MyListings.this, "PropertyDetails");

        // Each call replaces the previous text key
        mainAdapter.setTextKey("TotalPrice");

        mainAdapter.setTextKey("SuperArea");

        mainAdapter.setTextKey("PriceUnit");

        mainAdapter.setTextKey("Locality");

        mainAdapter.setTextKey("City");

        mainAdapter.setTextKey("BedRooms");

        mainAdapter.setTextKey("ProjName");

        // Link to ImageView
        mainAdapter.setImageKey("Image1");

        mainAdapter.setTextKey("Intention");

        mainAdapter.setTextKey("TotalPriceUnit");

        mainAdapter.setTextKey("PricePerUnitUnit");

        // Under that rule the last call wins, so rows show "SuperUnit" as their text, while the
        // image key stays "Image1".
        mainAdapter.setTextKey("SuperUnit");

        //adapter for profile


             profileAdapter = new ProfileAdapter(MyListings.this);


        // Retrieve the ListView from the XML Layout
        listView = (ListView) findViewById(R.id.myListingList);

        // Set the ListView's adapter to the ParseQueryAdapter for the main
        // view of the app
        listView.setAdapter(mainAdapter);
        mainAdapter.loadObjects();

        // mainAdapter was set just above, so this check is true and the list switches to
        // profileAdapter; the else branch does not run on this path.
        if(listView.getAdapter() == mainAdapter) {
            listView.setAdapter(profileAdapter);
            profileAdapter.loadObjects();
        } else {
            listView.setAdapter(mainAdapter);
            mainAdapter.loadObjects();
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each row view must contain a mylistObjId TextView; otherwise findViewById
                // returns null and getText throws.
                final TextView listItemId = (TextView)view.findViewById(R.id.mylistObjId);
                String objectId = listItemId.getText().toString();

                Intent listingDetailPage = new Intent(MyListings.this, MyListingDetails.class);
                listingDetailPage.putExtra("ObjectId", objectId);
                startActivity(listingDetailPage);

            }
        });

    }

    /**
     * Shows the empty label when the main adapter's first item is null.
     */
    private void checkForNoProperty(){
        if(mainAdapter.getItem(0) == null){
            noPropView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
