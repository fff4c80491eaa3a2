/*
 * Inflates a screen listing eleven fixed commercial property types, from office space to
 * factories, and hands them to AdapterCommercialType for display in a list view. Nothing is loaded
 * from outside: the labels are added in code each time the view is created.
 */
package com.solsalio.realestate.NewProjects;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsalio.realestate.R;

import java.util.ArrayList;

public class FragmentCommercialType extends Fragment {



    ListView listViewType;
    ArrayList<String> listCommercialProperties = new ArrayList<>();
    AdapterCommercialType adapterCommercialType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_types,container,false);
        listViewType = (ListView) view.findViewById(R.id.listViewType);
        // Cleared because the list field survives when the view is rebuilt; without it the eleven
        // labels would be appended again, giving twenty-two rows.
        listCommercialProperties.clear();
        listCommercialProperties.add("Commercial Office/Space");
        listCommercialProperties.add("Office in It Park");
        listCommercialProperties.add("Office in Business Park");
        listCommercialProperties.add("Commercial/Shops(Standalone)");
        listCommercialProperties.add("Commercial Space in Retail Mall");
        listCommercialProperties.add("Commercial Showroom");
        listCommercialProperties.add("Commercial Plot(<4840 sq yards)");
        listCommercialProperties.add("Commercial Land(> 1 acres)");
        listCommercialProperties.add("Agriculture/Farm Land");
        listCommercialProperties.add("Industrial Land/Plots");
        listCommercialProperties.add("Manufacturing/Factory");

        // The adapter gets the activity's base context, so getActivity() must be non-null here,
        // which holds while onCreateView runs.
        adapterCommercialType = new AdapterCommercialType(listCommercialProperties,getActivity().getBaseContext());
        listViewType.setAdapter(adapterCommercialType);
        return view;
    }

}
