/*
 * Shows a fixed list of bedroom counts, 1 BHK through 5 BHK, in a list view whose rows are built
 * by AdapterBedroom. Each call to onCreateView refills the labels, inflates the layout and
 * attaches a fresh adapter.
 */
package com.solsalio.realestate.NewProjects;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solsalio.realestate.R;

import java.util.ArrayList;

public class FragmentBedroom extends Fragment {
    SingeltonFilters instanceSingeltonFilters;
    ListView listViewBedrooms;
    ArrayAdapter adapterListViewBedrooms;
    AdapterBedroom adapterBedroom;
    ArrayList<String> listBedrooms = new ArrayList<>();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bedroom,container,false);
        instanceSingeltonFilters = SingeltonFilters.getInstance();
        // The list is a field that outlives the view, so it is cleared first; otherwise a second
        // onCreateView would append the labels again, giving ten rows instead of five.
        listBedrooms.clear();
        listBedrooms.add("1 BHK");
        listBedrooms.add("2 BHK");
        listBedrooms.add("3 BHK");
        listBedrooms.add("4 BHK");
        listBedrooms.add("5 BHK");

listViewBedrooms = (ListView)view.findViewById(R.id.listViewBedrooms);
        adapterBedroom = new AdapterBedroom(listBedrooms,getActivity().getBaseContext());
        listViewBedrooms.setAdapter(adapterBedroom);
        listViewBedrooms.invalidate();
        return view;
    }
}
