/*
 * Shows Parse listing records in a ListView and opens a detail screen when a row is tapped.
 * onCreate builds a ParseQueryAdapter and a CustomAdapter, puts the first on the list and loads
 * it, then swaps in the CustomAdapter and loads that. sortListing repeats the swap with a fresh
 * CustomAdapter built from a sort key and order. One load listener, created in onCreate, is
 * attached to each CustomAdapter to drive the progress bar and the no-listings label, so
 * sortListing relies on onCreate having run. The filter tab and the Back key both close this
 * screen and open RentListingCategory, reading and writing filter state in DataHolderFilter.
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.Utils;
import com.layer.sdk.internal.utils.Log;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import java.util.List;

public class RentListingFeed extends Activity {

    private final long startTime = 2000L;
    private final long interval = 1 * 1000;
    ProgressBar progressBar;
    TextView loadMore;
    private ParseQueryAdapter<ParseObject> mainAdapter;
    /**
     * Static, so shared by all instances and kept after this activity closes; of these four, only
     * intentionQuery is assigned here, from DataHolderFilter in onCreate.
     */
    public static String cityQuery;
    public static String typeQuery;
    public static String bedQuery;
    public static String intentionQuery;
    private ListView listView;
    private Button buttonSortFiltCheck;
    private TextView tvSortTab;
    private TextView tvFilterTab;
    /**
     * Starts at 0 and changes only through setSortId.
     */
    private int sortId=0;
	private TextView nolistinglabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_listing_feed);

        ActionBar actionBar = getActionBar();

        // Expects a logged-in Parse user, whose object id and username tag the screen-open event.
        Utils.pushOpenScreenEvent(this, "Filter Listview Screen", ParseUser.getCurrentUser().getObjectId()+"_"+ParseUser.getCurrentUser().getUsername());
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
        if(DataHolderFilter.getInstance(this).get_tag().equals("I"))
            actionBar.setTitle("Property Listings");
        else
            actionBar. setTitle("Requirement Listings");
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);

        buttonSortFiltCheck = (Button) findViewById(R.id.buttonSortFiltCheck);
        tvSortTab = (TextView) findViewById(R.id.tviSortTab);
        tvFilterTab = (TextView) findViewById(R.id.tviFilterTab);
        nolistinglabel = (TextView)findViewById(R.id.nolistinglabel);
        intentionQuery = DataHolderFilter.getInstance(this).get_intention();
        
        
        // Each setTextKey call replaces the previous key, so the last one, Company, is the key
        // this adapter's default view uses.
        mainAdapter = new ParseQueryAdapter<ParseObject>(this, "PropertyDetails");
        mainAdapter.setTextKey("TotalPrice");
        mainAdapter.setTextKey("SuperArea");
        mainAdapter.setTextKey("PriceUnit");
        mainAdapter.setTextKey("Locality");
        mainAdapter.setTextKey("City");
        mainAdapter.setTextKey("BedRooms");
        mainAdapter.setTextKey("ProjName");
        mainAdapter.setImageKey("Image1");
        mainAdapter.setTextKey("ListingType");
        mainAdapter.setTextKey("ParseUser");
        mainAdapter.setTextKey("TYPE");
        mainAdapter.setTextKey("Name");
        mainAdapter.setTextKey("SuperUnit");
        mainAdapter.setTextKey("PricePerUnitUnit");
        mainAdapter.setTextKey("TotalPriceUnit");
        mainAdapter.setTextKey("MobileNo");
        mainAdapter.setTextKey("RexFlag");
        mainAdapter.setTextKey("Company");

        mainAdapter.setPaginationEnabled(true);
        // Six objects per page, with later pages fetched as more are requested while pagination is
        // on.
        mainAdapter.setObjectsPerPage(6);

        mainAdapter.setAutoload(true);
        // The progress bar and the no-listings label follow the load of the adapter the list
        // shows (rexovoAdapter, here and in sortListing).
        loadListener = new ParseQueryAdapter.OnQueryLoadListener<ParseObject>() {

            public void onLoading() {
                // Trigger any "loading" UI
                progressBar.setVisibility(View.VISIBLE);
            }

            public void onLoaded(List<ParseObject> objects, Exception e) {
                // CACHE_THEN_NETWORK answers a cache miss first; the network answer follows.
                if (e instanceof ParseException && ((ParseException) e).getCode() == ParseException.CACHE_MISS)
                    return;
                progressBar.setVisibility(View.INVISIBLE);
                // Trigger any "loaded" UI
                if (e != null) {
                    // A failed load is only printed; objects may then be null, and the label check
                    // below treats that as no listings.
                    e.printStackTrace();
                }
                // The no-listings label shows when the load failed or found nothing.
                nolistinglabel.setVisibility(objects == null || objects.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };

        // An empty sort key and false order, the same arguments sortListing passes; the shared
        // listener is attached before any load so the first results update the UI.
        rexovoAdapter = new CustomAdapter(this, "", false);
        rexovoAdapter.addOnQueryLoadListener(loadListener);
        listView = (ListView) findViewById(R.id.listFeedFromParse);
        loadMore = (TextView) findViewById(R.id.loadMore);
        listView.setAdapter(mainAdapter);

        mainAdapter.loadObjects();

        // The list was just given mainAdapter, so this check sees it and switches the list to
        // rexovoAdapter, which then loads and stays in view.
        if (listView.getAdapter() == mainAdapter) {
            listView.setAdapter(rexovoAdapter);
            rexovoAdapter.loadObjects();

        } else {
            listView.setAdapter(mainAdapter);
            mainAdapter.loadObjects();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	 // selecting the listview which user has chosen
            	TextView txtView = (TextView) view.findViewById(R.id.listObjId);
            	// Each row's layout must include a listObjId TextView; its text is the object id
            	// passed on under the ObjectId extra.
            	String sec_property_id = txtView.getText().toString();
            	
                Intent intent = new Intent(RentListingFeed.this,RentListingListItemActivity.class);
                intent.putExtra("ObjectId", sec_property_id);
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
        tvSortTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open a dialog and select sort criteria
                SortDialogFragment df = new SortDialogFragment();
                df.show(getFragmentManager(), "SortDialogFragment");

            }
        });

        tvFilterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentListingFeed.this,RentListingCategory.class);
                // With viewall equal to n, Cond is set to FilterButton before leaving; otherwise
                // the category screen opens without it.
                if(DataHolderFilter.getInstance(RentListingFeed.this).get_viewall().equals("n"))
                    DataHolderFilter.getInstance(RentListingFeed.this).set_Cond("FilterButton");
                // finish() only marks this activity to close, so the startActivity after it still
                // opens the category screen.
                finish();
                startActivity(intent);
            }
        });

    }

    private void relLay()
    {
    }

    public void sortListing(String sortBy, boolean order){
        // A new adapter for each sort, with the loadListener built in onCreate attached so loads
        // still drive the progress bar and label.
        rexovoAdapter = new CustomAdapter(this, sortBy, order);
        rexovoAdapter.addOnQueryLoadListener(loadListener);
        listView = (ListView) findViewById(R.id.listFeedFromParse);
        listView.setAdapter(mainAdapter);

        mainAdapter.loadObjects();

        // Same swap as in onCreate: mainAdapter is set and reloaded, then replaced by the new
        // rexovoAdapter, which loads the sorted list.
        if (listView.getAdapter() == mainAdapter) {
            listView.setAdapter(rexovoAdapter);
            rexovoAdapter.loadObjects();

        } else {
            listView.setAdapter(mainAdapter);
            mainAdapter.loadObjects();
        }
    }

    /**
     * Replaced on each sortListing call; it is the adapter the list shows after onCreate and after
     * each sort.
     */
    private CustomAdapter rexovoAdapter;
    private ParseQueryAdapter.OnQueryLoadListener<ParseObject> loadListener;

 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves for RentListingCategory in both branches; only a viewall value of n also
		// sets Cond to FilterButton.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if(DataHolderFilter.getInstance(this).get_viewall().equals("n"))
        	{
        	Intent click = new Intent(RentListingFeed.this, RentListingCategory.class);
        	DataHolderFilter.getInstance(this).set_Cond("FilterButton");
        	finish();
        	startActivity(click);
        	}
			else{
			Intent click = new Intent(RentListingFeed.this, RentListingCategory.class);
			finish();
        	startActivity(click);}
		}
		// The key event still reaches the superclass after the category screen has been started.
		return super.onKeyDown(keyCode, event);
	}


    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

}
