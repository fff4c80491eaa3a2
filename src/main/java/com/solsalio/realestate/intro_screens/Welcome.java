package com.solsalio.realestate.intro_screens;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.auth_ui.RexUpdate;

/**
 * Shown by RexUpdate instead of going home when it has just switched the user's account and
 * listings to RexFlag "Yes". Continue goes on to HomePage the way RexUpdate does and closes
 * RexUpdate behind it.
 */
public class Welcome extends DialogFragment {

	public Welcome() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// RexUpdate has no screen of its own, so the dialog cannot be dismissed without going on.
		setCancelable(false);
		View rootView = inflater.inflate(R.layout.welcome, container, false);
		rootView.findViewById(R.id.buttonWelcomeContinue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The welcome has been shown, so a later RexUpdate in this process goes straight home.
				RexUpdate.welcome = 0;
				Intent newIntent = new Intent(getActivity(), HomePage.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				newIntent.putExtra("from", "rexUpdate");
				startActivity(newIntent);
				dismiss();
				getActivity().finish();
			}
		});
		return rootView;
	}
}
