/*
 * Lists possession options (Ready to move, New Launch, a run of years and Not Mentioned), nine
 * fixed labels shown through AdapterPossession in a list view. The labels and the adapter are
 * rebuilt on every onCreateView.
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

public class FragmentPossession extends Fragment {
    ListView listViewPossession;
    ArrayList<String> listPosession = new ArrayList<>();
    AdapterPossession adapterPossession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The labels live in a field that survives view recreation, so clearing first keeps the
        // list at nine rows rather than eighteen after a rebuild.
        listPosession.clear();
        listPosession.add("Ready to move");
        listPosession.add("New Launch");
        listPosession.add("2021");
        listPosession.add("2019");
        listPosession.add("2018");
        listPosession.add("2017");
        listPosession.add("2016");
        listPosession.add("2015");
        listPosession.add("Not Mentioned");

        View view = inflater.inflate(R.layout.fragment_possession,container,false);
        listViewPossession = (ListView)view.findViewById(R.id.listViewPossession);
        adapterPossession = new AdapterPossession(listPosession,getActivity().getBaseContext());
        listViewPossession.setAdapter(adapterPossession);
        listViewPossession.invalidate();
        return view;
    }
}
