/*
 * Shows a dialog of six sort options for the listing feed hosted by RentListingFeed. When the view
 * is created, it binds the option views and reads the host's stored sort id to highlight the
 * current choice. It then wires a click handler to each option. Each click clears all highlights,
 * highlights the tapped option, stores its id (1 to 6) on the host, asks the host to sort by a
 * field key and a boolean flag, colors the host's sort tab and dismisses. The host activity must
 * be a RentListingFeed, since every host call casts getActivity() to it.
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solsalio.realestate.R;

public class SortDialogFragment extends DialogFragment {
	private static final String TAG = "SortDialogFragment";
	/**
	 * Six option views, each owning one sort id; sortButton is the sort tab in the hosting
	 * activity's layout, not in this dialog.
	 */
	TextView sortButton, tviPriceSortLH,tviPriceSortHL,tviAreaSortLH,tviAreaSortHL,tviPricePerAreaSortLH,tviPricePerAreaSortHL;
	
	static Context mContext;
	String SortBy;
	
	public SortDialogFragment(){}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		mContext	=	getActivity().	getBaseContext();

		// Window features must be requested before the dialog's content is added, which happens
		// after onCreateView returns, so this comes first.
		this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		view = inflater.inflate(R.layout.fragment_sort_dialog, container, false);

		// Views must be bound before listeners are set, since setOnClickListeners dereferences
		// every option field.
		bindViews(view);
		setOnClickListeners();
		return view;
	}

	private void bindViews(View view)
	{
		tviPriceSortLH = (TextView) view.findViewById(R.id.tviPriceSortLH);
		tviPriceSortHL = (TextView) view.findViewById(R.id.tviPriceSortHL);
		tviAreaSortLH = (TextView) view.findViewById(R.id.tviAreaSortLH);
		tviAreaSortHL = (TextView) view.findViewById(R.id.tviAreaSortHL);
		tviPricePerAreaSortLH = (TextView) view.findViewById(R.id.tviPricePerAreaSortLH);
		tviPricePerAreaSortHL = (TextView) view.findViewById(R.id.tviPricePerAreaSortHL);
		// Found through the activity rather than the inflated dialog view, because the tab lives
		// in the host's layout.
		sortButton	=	(TextView) getActivity().findViewById(R.id.tviSortTab);
		// Runs after all six fields are set so the stored id can highlight its option; an id
		// outside 1 to 6 leaves every option unhighlighted.
		setSelectedTab(((RentListingFeed)getActivity()).getSortId());
	}

	private void setOnClickListeners()
	{
		// Id 1 sorts on TotalPrice with flag true and id 2 with false; ids 3 and 4 use SuperArea
		// and ids 5 and 6 use PriceUnit in the same true/false pattern, matching the cases in
		// setSelectedTab.
		tviPriceSortLH.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first keeps exactly one option highlighted; the highlight and the
				// stored id are then set before the host re-sorts.
				resetSortTabs();
				tviPriceSortLH.setBackgroundColor(Color.parseColor("#4E7EAD"));
				tviPriceSortLH.setTextColor(Color.parseColor("#FFFFFF"));
				((RentListingFeed)getActivity()).setSortId(1);
				((RentListingFeed)getActivity()).sortListing("TotalPrice", true);
				sortButton.setBackgroundColor(Color.parseColor("#337BBC"));

				// Closing the dialog right after sorting means the next open rebuilds the
				// highlight from the stored id.
				dismiss();
			}
		});

		tviPriceSortHL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSortTabs();
				tviPriceSortHL.setBackgroundColor(Color.parseColor("#4E7EAD"));
				tviPriceSortHL.setTextColor(Color.parseColor("#FFFFFF"));
				((RentListingFeed)getActivity()).setSortId(2);
				((RentListingFeed)getActivity()).sortListing("TotalPrice", false);
				sortButton.setBackgroundColor(Color.parseColor("#337BBC"));

				dismiss();
			}
		});

		tviAreaSortLH.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSortTabs();
				tviAreaSortLH.setBackgroundColor(Color.parseColor("#4E7EAD"));
				tviAreaSortLH.setTextColor(Color.parseColor("#FFFFFF"));
				((RentListingFeed)getActivity()).setSortId(3);
				((RentListingFeed)getActivity()).sortListing("SuperArea", true);
				sortButton.setBackgroundColor(Color.parseColor("#337BBC"));

				dismiss();
			}
		});

		tviAreaSortHL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSortTabs();
				tviAreaSortHL.setBackgroundColor(Color.parseColor("#4E7EAD"));
				tviAreaSortHL.setTextColor(Color.parseColor("#FFFFFF"));
				((RentListingFeed)getActivity()).setSortId(4);
				((RentListingFeed)getActivity()).sortListing("SuperArea", false);
				sortButton.setBackgroundColor(Color.parseColor("#337BBC"));

				dismiss();
			}
		});

		tviPricePerAreaSortLH.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSortTabs();
				tviPricePerAreaSortLH.setBackgroundColor(Color.parseColor("#4E7EAD"));
				tviPricePerAreaSortLH.setTextColor(Color.parseColor("#FFFFFF"));
				((RentListingFeed)getActivity()).setSortId(5);
				((RentListingFeed)getActivity()).sortListing("PriceUnit", true);
				sortButton.setBackgroundColor(Color.parseColor("#337BBC"));

				dismiss();
			}
		});

		tviPricePerAreaSortHL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSortTabs();
				tviPricePerAreaSortHL.setBackgroundColor(Color.parseColor("#4E7EAD"));
				tviPricePerAreaSortHL.setTextColor(Color.parseColor("#FFFFFF"));
				((RentListingFeed)getActivity()).setSortId(6);
				((RentListingFeed)getActivity()).sortListing("PriceUnit", false);
				sortButton.setBackgroundColor(Color.parseColor("#337BBC"));

				dismiss();
			}
		});
	}

	/**
	 * Restores the default background and text color on all six options; each click handler calls
	 * it before highlighting its own option.
	 */
	private void resetSortTabs()
	{

		tviPriceSortLH.setBackgroundColor(Color.parseColor("#ffd3dbff"));
		tviPriceSortHL.setBackgroundColor(Color.parseColor("#ffd3dbff"));
		tviAreaSortLH.setBackgroundColor(Color.parseColor("#ffd3dbff"));
		tviAreaSortHL.setBackgroundColor(Color.parseColor("#ffd3dbff"));
		tviPricePerAreaSortLH.setBackgroundColor(Color.parseColor("#ffd3dbff"));
		tviPricePerAreaSortHL.setBackgroundColor(Color.parseColor("#ffd3dbff"));

		tviPriceSortLH.setTextColor(Color.parseColor("#060606"));
		tviPriceSortHL.setTextColor(Color.parseColor("#060606"));
		tviAreaSortLH.setTextColor(Color.parseColor("#060606"));
		tviAreaSortHL.setTextColor(Color.parseColor("#060606"));
		tviPricePerAreaSortLH.setTextColor(Color.parseColor("#060606"));
		tviPricePerAreaSortHL.setTextColor(Color.parseColor("#060606"));

	}

	/**
	 * Highlights the option matching a stored sort id when the dialog opens; for example id 4
	 * highlights tviAreaSortHL, and any id with no case changes nothing.
	 */
	private void setSelectedTab(int Id)
	{
		switch(Id)
		{
			case 1: tviPriceSortLH.setBackgroundColor(Color.parseColor("#ff415797"));
				tviPriceSortLH.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 2: tviPriceSortHL.setBackgroundColor(Color.parseColor("#ff415797"));
				tviPriceSortHL.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 3: tviAreaSortLH.setBackgroundColor(Color.parseColor("#ff415797"));
				tviAreaSortLH.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 4: tviAreaSortHL.setBackgroundColor(Color.parseColor("#ff415797"));
				tviAreaSortHL.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 5: tviPricePerAreaSortLH.setBackgroundColor(Color.parseColor("#ff415797"));
				tviPricePerAreaSortLH.setTextColor(Color.parseColor("#FFFFFF"));
				break;
			case 6: tviPricePerAreaSortHL.setBackgroundColor(Color.parseColor("#ff415797"));
				tviPricePerAreaSortHL.setTextColor(Color.parseColor("#FFFFFF"));
				break;


		}

	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);


	}
	
	@Override
	public void onDetach() {
		super.onDetach();

	}
	
}
