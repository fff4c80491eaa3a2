/*
 * Shows the seven residential property types as a list in the filter screen's detail pane, with
 * AdapterType binding each label.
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

public class FragmentPropertyType extends Fragment {

    ListView listViewType;
    AdapterType adapterType;
    ArrayList<String> listResidentialPropertyType;
    ArrayList<String> listCommercialProperties;

    /**
     * The lists are created once per fragment instance. Clearing before the refill in onCreateView
     * keeps a rebuilt view from listing each type twice.
     */
    public FragmentPropertyType() {


        listResidentialPropertyType = new ArrayList<String>();
        listCommercialProperties = new ArrayList<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_types, container, false);
        listViewType = (ListView) view.findViewById(R.id.listViewType);
        // Order matters: positions 0–6 line up with decodeType in NewProjectFilters, so Plot at 3
        // maps to keyLand. The list is built once in the constructor and refilled on each view
        // creation.
        listResidentialPropertyType.clear();
        listResidentialPropertyType.add("Apartment");
        listResidentialPropertyType.add("Builder Floor");
        listResidentialPropertyType.add("House/Villa");
        listResidentialPropertyType.add("Plot");
        listResidentialPropertyType.add("Studio Apt.");
        listResidentialPropertyType.add("Service Apt.");
        listResidentialPropertyType.add("Farm House");



        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        adapterType = new AdapterType(listResidentialPropertyType, getActivity().getBaseContext());
        listViewType.setAdapter(adapterType);
        return view;

    }

}
