/*
 * Collects a mobile number and checks that it is exactly ten characters and does not start with
 * '0'. A valid number is passed to OtpValidation under the extra "textMobileNo", and this screen
 * finishes. Exiting needs two back presses within two seconds, timed through a static Handler
 * created in onCreate.
 */
package com.solsalio.realestate.auth_ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;

public class LoginScreen extends Activity implements View.OnClickListener {

	ActionBar actionBar;

	TextView textMobileNo;

	Button btnSignIn;
	Boolean exitStatus = false;
	/**
	 * Public static, so each onCreate replaces it; onBackPressed posts its flag reset through it.
	 */
	public static Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#004889")));
		setContentView(R.layout.activity_login_screen);
		actionBar.hide();
		initVariables();
		handler = new Handler();
		
		btnSignIn.setOnClickListener(this);

	}

	private void initVariables() {
		textMobileNo = (TextView) findViewById(R.id.textMobileNo);

		btnSignIn = (Button) findViewById(R.id.btnSignIn);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSignIn:

			boolean valid = validateNumber(textMobileNo.getText().toString());
			
			if (valid) {
				Intent i = new Intent(LoginScreen.this, OtpValidation.class);
				i.putExtra("textMobileNo", textMobileNo.getText().toString());
				startActivity(i);
				// Finishing removes this screen from the stack, so OtpValidation's change-number
				// button starts a fresh LoginScreen.
				finish();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Length is checked before the first character, so an empty string fails on length and
	 * charAt(0) is never reached. For example, "98765" fails on length, "0987654321" fails the
	 * zero rule and "9876543210" passes. Only the count and the first character are checked.
	 */
	private boolean validateNumber(String s) {
		
		boolean valid = false;
		if (s.length() != 10)
			Toast.makeText(LoginScreen.this, "Phone number must be 10 digits",
					Toast.LENGTH_SHORT).show();
		
		else if (s.charAt(0) == '0')
			Toast.makeText(LoginScreen.this,
					"Please do not add zero in the number entered",
					Toast.LENGTH_SHORT).show();
		else
			valid = true;
		
		return valid;
	}

	@Override
	public void onBackPressed() {
		// The first press sets exitStatus and posts a reset for 2000 ms later. A second press
		// inside that window finishes and ends the process with System.exit(1); otherwise the
		// posted Runnable clears the flag.
		if (exitStatus)
		{
			finish();
			System.exit(1);
		}
		else
		{
			Toast.makeText(this.getApplicationContext(), "Press Again to Exit", Toast.LENGTH_LONG).show();
			exitStatus = true;
			handler.postDelayed(new Runnable() 
			{
				@Override
				public void run() {
					exitStatus = false;
				}
			}, 2000);
		}
	}

}
