/*
 * Collects the first profile step after sign-up: name, email, company, two extra phones and a
 * business type. It passes these, plus the primary number received as the "UserName" extra, to
 * UserDetailsExtra. The spinner listener stores the chosen label in nextUserBuisType, and the OK
 * handler checks it before forwarding. Helpers in the file write a login date and time record to
 * "UserLog", turn a Drawable into a Bitmap, and build the error dialogs.
 */
package com.solsalio.realestate.auth_ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as the business-type spinner's selection listener.
 */
public class UserDetailsActivity extends Activity implements AdapterView.OnItemSelectedListener {
	private EditText mFullName;
	private EditText mEmail;
	private EditText mCompanyName;
	private Spinner buisTypeSpinner ;
	ArrayAdapter<String> cityAd;
	private Button okButton;
	/**
	 * Written only by onItemSelected. It holds the label text, not the position.
	 */
	private String nextUserBuisType;
	private byte[] byteArrayToSend;
	private EditText mPhone1;
	private EditText mPhone2;
	private TextView primaryPhn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_details);
		ActionBar actionBar = getActionBar();
		actionBar.hide(); 
		mFullName = (EditText) findViewById(R.id.nameFieldsign);
		mEmail = (EditText) findViewById(R.id.emailFieldsign);
		mCompanyName = (EditText) findViewById(R.id.companyNameFieldsign);
		buisTypeSpinner = (Spinner) findViewById(R.id.userTypeSpinner); 
		okButton = (Button) findViewById(R.id.okButton);
		
		mPhone1 =(EditText) findViewById(R.id.otherPhoneDet1);
		mPhone2 =(EditText) findViewById(R.id.otherPhoneDet2);
		primaryPhn=(TextView) findViewById(R.id.primaryPhn);
		// The same "UserName" extra is shown here and forwarded as "Primary".
		primaryPhn.setText(getResources().getString(R.string.phone1)+" "+getIntent().getStringExtra("UserName"));
		buisTypeSpinner.setOnItemSelectedListener(this);
		// Spinner Drop down elements
		List<String> buisType = new ArrayList<String>();
		// This first entry is a prompt, not a business type. The OK handler rejects it by matching
		// this exact string, so the two must change together.
		buisType.add("Select your Business Type:");
		buisType.add("Property Consultant/ Broker");
		buisType.add("Unit Developer");
		buisType.add("Large Developer");
		buisType.add("Unit Developer and Property Consultant");
		
		// Creating adapter for spinner
		ArrayAdapter<String> userBuisTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, buisType);
		// Drop down layout style - list view with radio button
		userBuisTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		buisTypeSpinner.setAdapter(userBuisTypeAdapter);
		
		okButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Name, company and a real business type are required, while email and both extra
				// phones may be empty. For example, name "A" and company "B" with the prompt still
				// selected brings up the error dialog.
				if((!mFullName.getText().toString().isEmpty()) && (!mCompanyName.getText().toString().isEmpty()) &&
						(!nextUserBuisType.equals("Select your Business Type:"))){
					Intent extraDetailsIntent = new Intent(UserDetailsActivity.this, UserDetailsExtra.class);
					extraDetailsIntent.putExtra("Name", mFullName.getText().toString());
					if(mEmail.getText().toString().isEmpty()){
						extraDetailsIntent.putExtra("Email", "");
					}
					else{
						extraDetailsIntent.putExtra("Email", mEmail.getText().toString());
					}
					extraDetailsIntent.putExtra("Company", mCompanyName.getText().toString());
					// Both phones are forwarded exactly as typed, with no format check.
					extraDetailsIntent.putExtra("Phone1", mPhone1.getText().toString());
					extraDetailsIntent.putExtra("Phone2", mPhone2.getText().toString());
					extraDetailsIntent.putExtra("Primary", getIntent().getStringExtra("UserName"));
					extraDetailsIntent.putExtra("Business", nextUserBuisType);
					
					// This activity is not finished, so Back from UserDetailsExtra returns to the
					// filled-in form.
					startActivity(extraDetailsIntent);
				}
				else{
					signUpErrorDialog(); // showing an alert dialog if any condition is not satisfied
				}
			}
		
		});
	}

	public void updateDateTimeOfLogin(){
		//getting datetime when user logs-in
				
				Calendar calendar = Calendar.getInstance();
				// MONTH is zero-based, hence the +1, and no field is zero-padded. Day 5 of the
				// third month gives "5-3-" followed by the year, and 9:05 gives "9:5".
				String userDate = ""+calendar.get(Calendar.DAY_OF_MONTH)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.YEAR);
				String userTime = ""+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
				
				ParseObject dateTime = new ParseObject("UserLog");
				dateTime.put("Date", userDate);
				dateTime.put("Time", userTime);
				// Requires a signed-in user, because getCurrentUser is dereferenced directly.
				dateTime.put("UserId", ParseUser.getCurrentUser().getObjectId());

				
				dateTime.saveInBackground(new SaveCallback(){
					@Override
					public void done(ParseException e) {
						if(e == null){
							Log.d("DateTime", "Posted");
						}
						else{
							Log.d("DATETIME", e.getMessage());
						}
					}
				});
	}
	
	/**
	 * A BitmapDrawable returns the bitmap it holds. Any other drawable is drawn into a new
	 * ARGB_8888 bitmap.
	 */
	public static Bitmap drawableToBitmap (Drawable drawable)
    {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable)
        {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        // Uses the bounds when they are set, otherwise the intrinsic size, which is -1 for
        // drawables that have none.
        int width = !drawable.getBounds().isEmpty()?drawable.getBounds().width():drawable.getIntrinsicWidth();
        int height  = !drawable.getBounds().isEmpty()? drawable.getBounds().height():drawable.getIntrinsicHeight();
        
        // Clamps each side to at least 1 because createBitmap rejects sizes of zero or less. A
        // drawable with empty bounds and intrinsic size -1 becomes a 1x1 bitmap.
        int bitmapWidth = width <= 0 ? 1 : width;
        int bitmapHeight= height <= 0 ? 1 : height;
        bitmap = Bitmap.createBitmap( bitmapWidth, bitmapHeight
          , Bitmap.Config.ARGB_8888);
 
        Log.v("Bitmap width - Height :",width+" : "+height);
        
        
        Canvas canvas = new Canvas(bitmap);
        // Resets the drawable's bounds to fill the canvas, so the caller's drawable keeps these
        // new bounds afterwards.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
	
private void signUpErrorDialog() {
	AlertDialog.Builder builder = new AlertDialog.Builder(this); 
	builder.setMessage("Fill all the fields")
	.setTitle("Registration Error")
	.setPositiveButton(android.R.string.ok, null);
	AlertDialog dialog = builder.create();
	dialog.show();
}

/**
 * Shows the ParseException's own message as the dialog text.
 */
private void signUpParseErrorDialog(ParseException mParseException){
	AlertDialog.Builder builder = new AlertDialog.Builder(this); 
	builder.setMessage(mParseException.getMessage())
	.setTitle("Error Signing Up")
	.setPositiveButton(android.R.string.ok, null);
	AlertDialog dialog = builder.create();
	dialog.show();
}

@Override
public void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
	// Dispatches on the view id so one listener could serve several spinners; only userTypeSpinner
	// is handled.
	switch(parent.getId()){
	
	case R.id.userTypeSpinner:
		
		nextUserBuisType = parent.getItemAtPosition(position).toString();
		break;
	default: break;
	
	}
	
}



@Override
public void onNothingSelected(AdapterView<?> parent) {
	
}	
}
