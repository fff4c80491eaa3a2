/*
 * Collects a new agent's service cities and deal preferences, merges them with details the
 * previous screen passed in the launching Intent, and creates a Parse user account. Each city box
 * autocompletes from Cities.allCities and is checked against that list both when it loses focus
 * and when the submit button is pressed. The shared cityValid flag is reset to true on each press
 * and cleared by any validator that finds an unknown name. Once the cities pass, the form is
 * swapped for a wait layout and the account is signed up in the background. Success sends an SMS
 * notice and opens RexUpdate; failure restores the form.
 */
package com.solsalio.realestate.auth_ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;

import com.solsalio.realestate.R;
import com.solsalio.realestate.SuperGlobal;
import com.solsalio.realestate.utils.Cities;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;

public class UserDetailsExtra extends Activity {

	protected Uri mMediaUri;
	private ParseImageView profileImage;
	Button submitButton;

	CheckBox sale, rent, comm, resd;

	private Bitmap bitmap;
	private Button addImage;
	String picturePath;

	private byte[] byteArrayToSend;
	ParseFile file;

	/**
	 * Static, so these are shared by every instance and overwritten from the Intent in each
	 * onCreate; the sign-up callback reads them later.
	 */
	static String fullName = null;
	static String email = null;
	static String companyName = null;
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Set as the password of every account this screen creates.
	 */
	public static String password = "<PASSWORD>";
	static String userName = null;
	static String phone1 = null;
	static String phone2 = null;
	static String business = null;
	Boolean imageFlag = false;
	/**
	 * Reset to true at each submit press and set false by any validator that rejects a city; read
	 * once all filled boxes are checked.
	 */
	boolean cityValid = false;

	AutoCompleteTextView city1, city2, city3, city4, city5, city6;

	ArrayAdapter<String> mAdap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_details_extra);
		ActionBar actionBar = getActionBar();
		actionBar.setLogo(R.drawable.logo_wide);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#004889")));
		actionBar.setTitle("");

		// ///////Getting the Value from the Intent getext///////////////////

		fullName = getIntent().getStringExtra("Name");
		email = getIntent().getStringExtra("Email");
		companyName = getIntent().getStringExtra("Company");
		// The "Primary" extra becomes the Parse username and is also sent as the mobile number in
		// the SMS notice.
		userName = getIntent().getStringExtra("Primary");
		phone1 = getIntent().getStringExtra("Phone1");
		phone2 = getIntent().getStringExtra("Phone2");
		business = getIntent().getStringExtra("Business");

		city1 = (AutoCompleteTextView) findViewById(R.id.cityFieldsign);
		city2 = (AutoCompleteTextView) findViewById(R.id.city2);
		city3 = (AutoCompleteTextView) findViewById(R.id.city3);
		city4 = (AutoCompleteTextView) findViewById(R.id.city4);
		city5 = (AutoCompleteTextView) findViewById(R.id.city5);
		city6 = (AutoCompleteTextView) findViewById(R.id.city6);

		comm = (CheckBox) findViewById(R.id.comCheck);

		resd = (CheckBox) findViewById(R.id.resCheck);

		submitButton = (Button) findViewById(R.id.submissionButton);
		sale = (CheckBox) findViewById(R.id.buySellcheck);
		rent = (CheckBox) findViewById(R.id.rentcheck);

		// The adapter is built over the same Cities.allCities array that the validators sort in
		// place.
		mAdap = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, Cities.allCities);

		city1.setAdapter(mAdap);
		city2.setAdapter(mAdap);
		city3.setAdapter(mAdap);
		city4.setAdapter(mAdap);
		city5.setAdapter(mAdap);
		city6.setAdapter(mAdap);

		// Installs focus-loss validation on each box, so leaving a box with an unknown name clears
		// it and shows the invalid-city dialog.
		CityValidation(city1);
		CityValidation(city2);
		CityValidation(city3);
		CityValidation(city4);
		CityValidation(city5);
		CityValidation(city6);

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the first city is required; the other five are checked only when non-empty,
				// so empty optional boxes never clear cityValid.
				if (city1.getText().toString().isEmpty()) {
					city1.requestFocusFromTouch();
					signUpErrorDialog();
				} else {
					cityValid = true;
						// On an unknown name the validator sets cityValid false, empties the box
						// and shows a dialog, and the check below then shows the invalid-city
						// dialog once more.
						checkCity(city1);
						if (!city2.getText().toString().isEmpty()) {
							checkCity(city2);
						}
						if (!city3.getText().toString().isEmpty()) {
							checkCity(city3);
						}
						if (!city4.getText().toString().isEmpty()) {
							checkCity(city4);
						}
						if (!city5.getText().toString().isEmpty()) {
							checkCity(city5);
						}
						if (!city6.getText().toString().isEmpty()) {
							checkCity(city6);
						}

						if (cityValid == false) {
							functionToShwoAlertDialog();
						}

						else {

						// The wait screen shows while the sign-up runs; a failed one brings the form back.
						final View form = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
						// The city fields still hold the detached form views, so their text stays
						// readable below after this swap.
						setContentView(R.layout.rex_introduction);
						// ////////////Here User SignUp Starts///////////////
						ParseUser user = new ParseUser();

						user.setUsername(userName);
						user.setPassword(password);
						user.put("Name", fullName);
						if (email == null) {

							user.put("Email", "");
						} else {
							user.put("Email", email);
						}

						user.put("CompanyName", companyName);
						// Only City is trimmed; City2 to City6 are stored as typed.
						user.put("City", city1.getText().toString().trim());

						// appMode 0 stores "Yes" and 1 stores "No"; any other value leaves RexFlag
						// unset.
						if (SuperGlobal.appMode == 0) {
							user.put("RexFlag", "Yes");
						} else if (SuperGlobal.appMode == 1) {
							user.put("RexFlag", "No");
						}

						user.put("Type", business);

						if (city2.getText().toString().isEmpty()) {
							user.put("City2", "");

						} else {
							user.put("City2", city2.getText().toString());

						}

						if (city3.getText().toString().isEmpty()) {
							user.put("City3", "");

						} else {
							user.put("City3", city3.getText().toString());

						}

						if (city4.getText().toString().isEmpty()) {
							user.put("City4", "");
						} else {
							user.put("City4", city4.getText().toString());

						}

						if (city5.getText().toString().isEmpty()) {
							user.put("City5", "");
						} else {
							user.put("City5", city5.getText().toString());
						}

						if (city6.getText().toString().isEmpty()) {
							user.put("City6", "");
						} else {
							user.put("City6", city6.getText().toString());
						}

						// Four cases: both boxes give "Buy/Sell & Rent", neither gives an empty
						// string, otherwise the single checked box names the value; DealType below
						// follows the same pattern.
						if (sale.isChecked() && rent.isChecked()) {
							user.put("DealsIn", "Buy/Sell & Rent");
						} else if (!sale.isChecked() && !rent.isChecked()) {
							user.put("DealsIn", "");

						} else if (sale.isChecked()) {
							user.put("DealsIn", "Buy/Sell");
						} else if (rent.isChecked()) {
							user.put("DealsIn", "Rent");
						}

						if (comm.isChecked() && resd.isChecked()) {

							user.put("DealType", "Commercial & Residential");
						} else if (!comm.isChecked() && !resd.isChecked()) {
							user.put("DealType", "");
						} else if (resd.isChecked()) {
							user.put("DealType", "Residential");
						} else if (comm.isChecked()) {

							user.put("DealType", "Commercial");
						}

						// A null phone is stored as an empty string, so both phone columns always
						// get a string.
						if (phone1 == null) {
							user.put("phone1", "");
						} else {
							user.put("phone1", phone1);
						}
						if (phone2 == null) {
							user.put("phone2", "");
						} else {
							user.put("phone2", phone2);
						}

						// Call the Parse signup method
						user.signUpInBackground(new SignUpCallback() {

							@Override
							public void done(ParseException e) {
								if (e == null) {
									// Success!

									try {
										// Notify by SMS about the new registration
										RequestTask registrationSms = new RequestTask();
										// Each user value is URL-encoded as UTF-8, and
										// String.valueOf turns a null name or username into the
										// text "null". Any exception here is only printed and does
										// not stop the navigation below.
										registrationSms.execute(getString(R.string.sms_gateway_url)+"/GatewayAPI/rest?method=sendMessage&send_to=910000000000&v=1.1&msg=Welcome%20to%20ESTATEAPP%20"
												+"Name"+"%20"+URLEncoder.encode(String.valueOf(fullName), "UTF-8")
												+"%20Mobile%20"+URLEncoder.encode(String.valueOf(userName), "UTF-8")
												+"%20city%20"+URLEncoder.encode(city1.getText().toString().trim(), "UTF-8") +
												"&userid=<SMS_USER_ID>&password=<SMS_PASSWORD>&msg_type=text&mask");

										Log.e("Otp Sent By value first", "yes");

									} catch (Exception e21) {
										e21.printStackTrace();
									}
									Intent intent = new Intent(UserDetailsExtra.this,RexUpdate.class);
									// NEW_TASK with CLEAR_TASK empties the back stack, so Back
									// cannot return to this form or the wait screen.
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

									UserDetailsExtra.this
											.startActivity(intent);

								} else {
									// Sign up didn't succeed, tell the user
									setContentView(form);
									// The dialog text is the same whatever the exception.
									signUpParseErrorDialog(e);
								}
							}
						});
					}
				}
			}

		});
	}

	/**
	 * Writes a UserLog row with the current local day-month-year and hour:minute, both unpadded,
	 * so 9:05 is stored as "9:5"; the month gets +1 because Calendar months start at 0. Requires a
	 * logged-in current user, and a failed save is only logged.
	 */
	public void updateDateTimeOfLogin() {
		// Store a user log entry with the current date and time
		Calendar c = Calendar.getInstance();

		String unformattedDate = "" + c.get(Calendar.DAY_OF_MONTH) + "-"
				+ (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
		String unformattedTime = "" + c.get(Calendar.HOUR_OF_DAY) + ":"
				+ c.get(Calendar.MINUTE);

		final ParseObject loginData = new ParseObject("UserLog");
		loginData.put("Date", unformattedDate);
		loginData.put("Time", unformattedTime);
		loginData.put("UserId", ParseUser.getCurrentUser().getObjectId());
		loginData.saveInBackground(new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e == null) {
					Log.d("DateTime", "Posted");
				} else {
					Log.d("DATETIME", e.getMessage());

				}
			}
		});

	}

	/**
	 * Returns a BitmapDrawable's own bitmap; otherwise renders the drawable into a new ARGB_8888
	 * bitmap sized from its bounds, or from its intrinsic size when the bounds are empty. Sizes of
	 * zero or below become 1, so a ColorDrawable with empty bounds and intrinsic size -1 gives a
	 * 1x1 bitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {

		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = 0;
		int height = 0;

		if (!drawable.getBounds().isEmpty()) {
			width = drawable.getBounds().width();
		} else {
			width = drawable.getIntrinsicWidth();
		}

		if (!drawable.getBounds().isEmpty()) {
			height = drawable.getBounds().height();
		} else {
			height = drawable.getIntrinsicHeight();
		}

		Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width,
				height <= 0 ? 1 : height, Bitmap.Config.ARGB_8888);
		Log.v("Bitmap width - Height :", width + " : " + height);
		Canvas canvas = new Canvas(bitmap);
		// Resets the drawable's bounds to the bitmap size, and the drawable keeps these bounds
		// after return.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	private void signUpErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Fill all the fields").setTitle(
				"Registration Error");

		builder.setPositiveButton(android.R.string.ok, null);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Validates the box when it loses focus: AutoCompleteTextView.performValidation calls isValid
	 * and, on false, replaces the text with the result of fixText.
	 */
	public void CityValidation(final  AutoCompleteTextView city)
	{
		city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if(!hasFocus)
				{
					city.performValidation();
					
				}
			}
		});


		city.setValidator(new AutoCompleteTextView.Validator() {

			@Override
			public boolean isValid(CharSequence text) {

				// binarySearch needs a sorted array, so the shared city list is sorted in place on
				// every check. The match is exact and case-sensitive; a miss returns a negative
				// insertion point, for example -1 for a name that sorts before every entry.
				Arrays.sort(Cities.allCities);

				int pos=Arrays.binarySearch(Cities.allCities, text.toString());

				if(pos<0)
				{
					cityValid=false;
				}
				return pos>=0;
			}

			@Override
			public CharSequence fixText(CharSequence invalidText) {
				// If a non-valid string is entered, return a default value, in
				// this case an empty one.

				functionToShwoAlertDialog();

				// Returning empty text clears the rejected name from the box.
				return "";

			}
		});
	}


	/**
	 * performValidation runs with the validator installed before this call, from CityValidation or
	 * an earlier press; the one set afterward works the same way and serves the next validation.
	 */
	public  void checkCity(final  AutoCompleteTextView city) {
		city.performValidation();

		city.setValidator(new AutoCompleteTextView.Validator() {

			@Override
			public boolean isValid(CharSequence text) {

				Arrays.sort(Cities.allCities);

				int pos=Arrays.binarySearch(Cities.allCities, text.toString());
				if(pos<0)
				{
					cityValid=false;
				}
				return pos>=0;
			}

			@Override
			public CharSequence fixText(CharSequence invalidText) {
				functionToShwoAlertDialog();
				return "";

			}
		});
	}
	/**
	 * Shows a fixed retry message; OK only cancels the dialog, leaving the restored form for
	 * another attempt.
	 */
	private void signUpParseErrorDialog(ParseException e) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Could not sign up due to slow network, please try again")
				.setTitle("Error Signing Up");

		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Shown from each fixText call and after a failed submit check; the Ok button only closes it.
	 */
	public void functionToShwoAlertDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Invalid City Name").setMessage(
				"Please Provide the Valid City");

		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.cancel();

					}
				});

		builder.show();

	}
}
