/*
 * Keeps a locality text field in step with SingeltonLocality. The field is filled from the stored
 * value when the view is created. The current text is written back whenever the fragment pauses,
 * stops or is destroyed, so the last entry is restored next time the view is built.
 */
package com.solsalio.realestate.NewProjects;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.solsalio.realestate.R;

public class FragmentLocality extends Fragment {

    AutoCompleteTextView autoCompleteTextViewLocality;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locality,container,false);
        autoCompleteTextViewLocality = (AutoCompleteTextView)view.findViewById(R.id.autoCompleteTextViewLocality);
        // Restores whatever text was saved on the previous exit, so the field does not start empty
        // after navigating back.
        autoCompleteTextViewLocality.setText(SingeltonLocality.getInstance().getLocality());
        return view;
    }

    @Override
    public void onPause() {
        // Saving here as well as in onStop and onDestroy stores the text at whichever of these
        // callbacks runs first. Later ones write the same value again.
        SingeltonLocality.getInstance().setLocality(autoCompleteTextViewLocality.getText().toString());
        super.onPause();
    }

    @Override
    public void onStop() {
        SingeltonLocality.getInstance().setLocality(autoCompleteTextViewLocality.getText().toString());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        SingeltonLocality.getInstance().setLocality(autoCompleteTextViewLocality.getText().toString());
        super.onDestroy();
    }
}
