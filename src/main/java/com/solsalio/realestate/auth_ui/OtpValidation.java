/*
 * Verifies the number passed in by LoginScreen with a six-digit code. The code is made or reused,
 * stored with the number in the "CrmOtpStore" preferences, and sent by two AsyncTasks that each
 * hand a URL to RequestTask. While a 20-second countdown shows a sending screen, an IncomingSms
 * receiver listens, a 15-minute timer later unregisters it, and resend stays disabled for 40
 * seconds. Submit compares the typed code with the stored one; on a match it tears everything down
 * and tries a Parse login, going to RexUpdate or UserDetailsActivity. Change number tears down the
 * same pieces and returns to LoginScreen.
 */
package com.solsalio.realestate.auth_ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.SuperGlobal;
import com.solsalio.realestate.utils.IncomingSms;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.security.SecureRandom;

public class OtpValidation extends Activity implements View.OnClickListener,
		CancellingResendOtpThread {

	ActionBar actionBar;

	ProgressDialog pdialog;

	Button btnSubmit, btnResendOtp, btnChangeNumber;

	SharedPreferences.Editor editor;
	/**
	 * Each unregister path checks recieverRegistered first and clears it, so the receiver is
	 * unregistered at most once per registration.
	 */
	BroadcastReceiver smsReciever;

	EditText edtOtp;

	/**
	 * otp is the code chosen in onCreate; oldOtp is re-read from preferences by each sender task's
	 * onPreExecute and is the value the SMS carries.
	 */
	int otp, oldOtp;

	Animation animationBlinking;

	CountDownTimer countDownTimer;

	public SharedPreferences preferences;

	SendOtpByGupshup objSendOtpByGupshup;
	SendOtpByKookoo objSendOtpByKookoo;

	String suppliededOtp;

	ProgressDialog progressDialog;

	// xml refferences
	TextView textViewSendingOtp, textMobileNumber, textViewTimer,
			textViewMobileNumberWhenAuthenticating;
	RelativeLayout layoutSendingOtp, layoutContainerForOtpOptions,
			layoutContainerForMobileNoWhenAuthenticating;

	public static Handler handler;
	static Handler handlerButtonVisibility, handlerResendingOtpByKookoo;
	/**
	 * Static and replaced on every functionEnablingButtons call, so cancelHandler removes only the
	 * most recent rButtonVisibility.
	 */
	public static Runnable r, rButtonVisibility;
	Runnable runnable;

	String stringMobileNumber;

	public String textMobileNo;

	/**
	 * Spaces are already percent-encoded as %20 because this text is appended directly into
	 * request URLs; the code digits follow it.
	 */
	String msgBody = "Your%20REXPROP%20OTP%20is:%20";

	/**
	 * Set true once sending starts in onCreate and cleared whenever the receiver is unregistered.
	 */
	Boolean recieverRegistered = false;

	Boolean exitStatus = false;

	Long timeafterWhichButtonsAreEnable = 10000l;
	/**
	 * Read once from a static field when the activity is constructed; used as the Parse login
	 * password.
	 */
	String password = UserDetailsExtra.password;
	Long timeAfterWhichOtpWillBeSendedByKookoo = 20000l;

	/**
	 * In milliseconds: resend is re-enabled after 40 s, and the sending screen counts down 20 s in
	 * 1 s ticks.
	 */
	long longTimeAfterWhichButtonEnable = 40000l, longTotalVerificationTime = 20000l,
			longOneSecond =1000l;

	/**
	 * 900000 ms is 15 minutes before the SMS receiver is dropped; the flag below records that this
	 * timer was started and not yet cancelled.
	 */
	long timeafterwhichRecieverUnregister=900000;
	boolean istimerForUnregisteringBroadcastRecieverrunning = false;
	/**
	 * Counts resend presses; only the first five send again.
	 */
	int intNumberOfTimesResendPress = 0;
	CountDownTimer timerForUnregisteringBroadcastReciever;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#004889")));
		actionBar.setTitle("Verify Mobile Number");
		setContentView(R.layout.auth_in_progress);
		handler = new Handler();
		// initializationViews opens the preferences editor, so it must run before the editor
		// writes below.
		initializationViews();
		settingListners();
		Intent loginScreenRecievingIntent = getIntent();
		// LoginScreen supplies the number under this key. It is stored trimmed in preferences,
		// where the sender tasks and the login read it back.
		if (loginScreenRecievingIntent.hasExtra("textMobileNo"))
			textMobileNo = loginScreenRecievingIntent
					.getStringExtra("textMobileNo");

		

		textMobileNumber.setText(textMobileNo);
		textViewMobileNumberWhenAuthenticating.setText(textMobileNo);
		editor.putString("textMobileNo", textMobileNo.toString().trim());
		editor.apply();

		// SuperGlobal.OtpIs is static, so a nonzero value means a code was already made in this
		// process, for example before a change of number, and that code is reused. Zero means none
		// exists yet, so a fresh code is made and published there. Either way the code is written
		// to preferences as a string for Submit to compare against.
		if (SuperGlobal.OtpIs != 0) {
			otp = SuperGlobal.OtpIs;
			editor.putString("otp", String.valueOf(otp));
			editor.apply();

		}

		else {
			otp = randomNumberCreation();
			SuperGlobal.OtpIs = otp;
			editor.putString("otp", String.valueOf(otp));
			editor.apply();

		}

		objSendOtpByGupshup = new SendOtpByGupshup();
		objSendOtpByKookoo = new SendOtpByKookoo();

		smsReciever = new IncomingSms(OtpValidation.this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority orders this receiver ahead of others for SMS_RECEIVED broadcasts.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReciever, intentFilter);

		// Without a connection nothing is sent and no timers start; only the alert is shown.
		if (networkAvailable()) {

			// Resend starts disabled at half opacity; functionEnablingButtons restores it after 40
			// s.
			btnResendOtp.setClickable(false);
			btnResendOtp.setAlpha(0.5f);
			functionEnablingButtons();

			functionInitializingCountDownTimer();

			objSendOtpByGupshup.execute();

			objSendOtpByKookoo.execute();
			recieverRegistered = true;

			// Starts the 15-minute timer that unregisters the SMS receiver unless Submit or change
			// number cancels it first.
			functionForUnregisteringBroadcastReceiever();
		}

		else {

			functionForShowingNetworkUnavailableAlert();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnResendOtp:
			

			// The counter is incremented before the check, so presses 1 to 5 resend. The sixth
			// press makes it 6 and skips the whole block, as does every later press.
			intNumberOfTimesResendPress++;
			if (intNumberOfTimesResendPress <= 5) {

				// The running unregister timer is cancelled before a new one starts, so the
				// receiver gets a full 15 minutes from this resend.
				if (istimerForUnregisteringBroadcastRecieverrunning) {
					timerForUnregisteringBroadcastReciever.cancel();
					istimerForUnregisteringBroadcastRecieverrunning = false;
				}
				functionForUnregisteringBroadcastReceiever();

				// An AsyncTask can be executed only once, so the old tasks are cancelled and fresh
				// instances are built for the resend.
				if (!objSendOtpByGupshup.isCancelled())
					objSendOtpByGupshup.cancel(true);

				if (!objSendOtpByKookoo.isCancelled())
					objSendOtpByKookoo.cancel(true);

				objSendOtpByGupshup = new SendOtpByGupshup();
				objSendOtpByKookoo = new SendOtpByKookoo();

				if (networkAvailable()) {
					objSendOtpByGupshup.execute();

					objSendOtpByKookoo.execute();
					btnResendOtp.setClickable(false);
					btnResendOtp.setAlpha(0.5f);
					functionEnablingButtons();
					Toast.makeText(getApplicationContext(),
							"Otp Has Been Resent", Toast.LENGTH_LONG).show();
				}

				else
					functionForShowingNetworkUnavailableAlert();
			}

			break;
		case R.id.btnSubmit:
			// The dialog is shown first and stays up through the Parse login; every outcome path
			// closes it.
			functionShowingProgressDialog();
			

			suppliededOtp = edtOtp.getText().toString();

			if (suppliededOtp.equals("")) {
				progressDialog.cancel();
				Toast.makeText(getApplicationContext(), "Please enter Otp",
						Toast.LENGTH_LONG).show();
			}

			else {
				// The stored code is read back as a string and parsed. Integer.parseInt ignores
				// leading zeros in the input, so "0482913" matches a stored 482913.
				preferences = getSharedPreferences("CrmOtpStore", Context.MODE_PRIVATE);
				int otp = Integer
						.parseInt(preferences.getString("otp", "12"));
				if (Integer.parseInt(suppliededOtp) == otp) {

					// On a match, the receiver, both sender tasks and the unregister timer are all
					// stopped before the login starts.
					if (recieverRegistered) {
						unregisterReceiver(smsReciever);
						recieverRegistered = false;
					}

					if (!objSendOtpByGupshup.isCancelled()) {
						objSendOtpByGupshup.cancel(true);

					}

					if (!objSendOtpByKookoo.isCancelled()) {
						objSendOtpByKookoo.cancel(true);

					}

					if (istimerForUnregisteringBroadcastRecieverrunning) {
						timerForUnregisteringBroadcastReciever.cancel();
						istimerForUnregisteringBroadcastRecieverrunning = false;
					}

					Toast.makeText(getApplicationContext(),
							"Otp validation successfull", Toast.LENGTH_LONG)
							.show();
					functionToCheckUserFromThisNumberRegisteredOrNot();

				}

				else {

					Toast.makeText(getApplicationContext(), "Otp is Incorrect",
							Toast.LENGTH_LONG).show();
					functionCancelProgressDialog();
				}
			}

			break;

		case R.id.btnChangeNumber:

			
			// Same teardown as a successful submit. SuperGlobal.OtpIs is left set, so the next
			// OtpValidation reuses this code.
			if (!objSendOtpByGupshup.isCancelled()) {
				objSendOtpByGupshup.cancel(true);

			}

			if (!objSendOtpByKookoo.isCancelled()) {
				objSendOtpByKookoo.cancel(true);
			}

			if (recieverRegistered) {
				unregisterReceiver(smsReciever);
				recieverRegistered = false;
			}
			
			if (istimerForUnregisteringBroadcastRecieverrunning) {
				timerForUnregisteringBroadcastReciever.cancel();
				istimerForUnregisteringBroadcastRecieverrunning = false;
			}
			

			Intent i = new Intent(getApplicationContext(), LoginScreen.class);
			startActivity(i);
			finish();
	
			break;

		default:
			break;
		}

	}

	/**
	 * Also opens the "CrmOtpStore" preferences and their editor, which onCreate, Submit and the
	 * sender tasks use.
	 */
	public void initializationViews() {
		edtOtp = (EditText) findViewById(R.id.edtOtp);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnResendOtp = (Button) findViewById(R.id.btnResendOtp);
		btnChangeNumber = (Button) findViewById(R.id.btnChangeNumber);
		textMobileNumber = (TextView) findViewById(R.id.textMobileNumber);
		textViewSendingOtp = (TextView) findViewById(R.id.textViewSendingOtp);
		layoutSendingOtp = (RelativeLayout) findViewById(R.id.layoutSendingOtp);
		layoutContainerForOtpOptions = (RelativeLayout)

		findViewById(R.id.layoutContainerForOtpOptions);
		textViewTimer = (TextView) findViewById(R.id.textViewTimer);
		layoutContainerForMobileNoWhenAuthenticating = (RelativeLayout) findViewById(R.id.layoutContainerForMobileNoWhenAuthenticating);

		textViewMobileNumberWhenAuthenticating = (TextView) findViewById(R.id.textViewMobileNumberWhenAuthenticating);

		preferences = this.getSharedPreferences("CrmOtpStore",
				Context.MODE_PRIVATE);
		editor = preferences.edit();

	}

	public void settingListners() {
		btnSubmit.setOnClickListener(this);
		btnResendOtp.setOnClickListener(this);
		btnChangeNumber.setOnClickListener(this);

	}

	@Override
	public void cancelHandler(boolean iscancel) {

		// Stops the pending resend re-enable, both sender tasks, the visible countdown and the
		// 15-minute unregister timer. The receiver itself stays registered and recieverRegistered
		// is unchanged.
		handlerButtonVisibility.removeCallbacks(rButtonVisibility);
		
		if (!objSendOtpByGupshup.isCancelled()) {
			objSendOtpByGupshup.cancel(true);
		 
		}

		if (!objSendOtpByKookoo.isCancelled()) {
			objSendOtpByKookoo.cancel(true);
		}
		
		countDownTimer.cancel();
		timerForUnregisteringBroadcastReciever.cancel();
		}

	/**
	 * onPreExecute runs on the UI thread and loads the number and stored code into the shared
	 * fields stringMobileNumber and oldOtp. doInBackground appends them, after msgBody, to a
	 * gateway URL and hands it to RequestTask, returning null.
	 */
	public class SendOtpByKookoo extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			stringMobileNumber = preferences.getString("textMobileNo",
					textMobileNo.toString().trim());

			SharedPreferences otpFetchFromPreference = getSharedPreferences(
					"CrmOtpStore", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = otpFetchFromPreference.edit();
			oldOtp = Integer.parseInt(otpFetchFromPreference.getString("otp",
					"12"));

		}

		@Override
		protected String doInBackground(String... params) {

			new RequestTask()
					.execute(getString(R.string.sms_gateway_url) + "/smpp/sendsms?username=YOUR_SMS_USERNAME"
							+ "&password=YOUR_SMS_PASSWORD"
							+ "&to="
							+ stringMobileNumber
							+ "&from=REXPRO"
							+ "&text="
							+ msgBody
							+

							oldOtp);

			Log.e("Otp Sent By value first", "yes");

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

		}
	}

	/**
	 * Builds a second request on a different path under the same sms_gateway_url. It carries the
	 * same number and code and writes the same shared fields as SendOtpByKookoo.
	 */
	public class SendOtpByGupshup extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The trimmed number from onCreate is the fallback when the preference is missing.
			stringMobileNumber = preferences.getString("textMobileNo",
					textMobileNo.toString().trim());
			SharedPreferences otpFetchFromPreference = getSharedPreferences(
					"CrmOtpStore", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = otpFetchFromPreference.edit();
			oldOtp = Integer.parseInt(otpFetchFromPreference.getString("otp",
					"12"));
		}

		@Override
		protected String doInBackground(String... params) {
			new RequestTask()
					.execute(getString(R.string.sms_gateway_url) + "/GatewayAPI/rest?method=sendMessage&"
							+ "send_to="
							+ stringMobileNumber
							+ "&v=1.1"
							+ "&msg="
							+ msgBody
							+ oldOtp
							+ "&userid=YOUR_GUPSHUP_USER_ID&password=YOUR_GUPSHUP_PASSWORD&msg_type=text&mask");

			Log.e("Otp Sent By Gupshup", "yes");

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

		}
	}

	/**
	 * Posts a fresh SendOtpByKookoo to run 20000 ms later; a new instance is needed because an
	 * AsyncTask runs only once.
	 */
	public void functionForStartingOtpByKookooService() {

		handlerResendingOtpByKookoo = new Handler();
		runnable = new Runnable() {

			@Override
			public void run() {

				new SendOtpByKookoo().execute();
			}
		};

		handlerResendingOtpByKookoo.postDelayed(runnable,
				timeAfterWhichOtpWillBeSendedByKookoo);

	}

	/**
	 * Each call replaces the static Handler and Runnable, so earlier posts stay queued. After 40 s
	 * the Runnable makes resend clickable at full opacity.
	 */
	public void functionEnablingButtons() {

		rButtonVisibility = new Runnable() {

			@Override
			public void run() {
				btnResendOtp.setClickable(true);
				btnResendOtp.setAlpha(1f);
			}
		};
		handlerButtonVisibility = new Handler();
		handlerButtonVisibility.postDelayed(rButtonVisibility,
				longTimeAfterWhichButtonEnable);
	}

	/**
	 * The dialog cannot be dismissed by tapping outside; both buttons only close it, and no retry
	 * is started.
	 */
	public void functionForShowingNetworkUnavailableAlert() {

		
		AlertDialog.Builder builder = new AlertDialog.Builder(OtpValidation.this);
		builder.setTitle("Connection Unavailable")
				.setMessage("No Internet Connection Available")
				.setNegativeButton("Cancel", null);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();

			}
		});
		builder.setCancelable(false);
		builder.show();

	}

	/**
	 * The first press sets exitStatus and posts its reset on handler for 2000 ms later; a second
	 * press inside that window falls through to the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		if (exitStatus)
		{
			super.onBackPressed();
		}
		else
		{
			Toast.makeText(this.getApplicationContext(), "Press Again to Exit", Toast.LENGTH_LONG).show();
			exitStatus = true;
			handler.postDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					exitStatus = false;
				}
			}, 2000);
		}
	}

	/**
	 * nextInt(900000) yields 0 to 899999, and adding min shifts that range; for example, 0 becomes
	 * 100000 and 899999 becomes 999999.
	 */
	public int randomNumberCreation() {

		SecureRandom rand = new SecureRandom();

		// six-digit number from 100000 to 999999
		int min = 100000;

		return rand.nextInt(900000) + min;
	}

	/**
	 * Reads the number back from preferences for display, then shows the blinking sending layout
	 * and hides code entry until the countdown ends.
	 */
	public void functionInitializingCountDownTimer() {

		// SettingValues
		stringMobileNumber = preferences.getString("textMobileNo",
				textMobileNo.toString().trim());
		textViewMobileNumberWhenAuthenticating.setText(stringMobileNumber);
		animationBlinking = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);
		textViewSendingOtp.setAnimation(animationBlinking);
		layoutContainerForMobileNoWhenAuthenticating.setVisibility(View.VISIBLE);
		layoutContainerForOtpOptions.setVisibility(View.GONE);
		layoutSendingOtp.setVisibility(View.VISIBLE);

		countDownTimer = new CountDownTimer(longTotalVerificationTime, longOneSecond) {

			// onTick method get's executed every second
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division, so 19987 ms left shows "Wait for 19 seconds".
				textViewTimer.setText("Wait for "
						+ millisUntilFinished / 1000 + " seconds");
			}

			// this code will be executed after 20 seconds
			@Override
			public void onFinish() {
				// Swaps the sending layout for the entry options and gives edtOtp focus and a
				// visible cursor.
				layoutContainerForMobileNoWhenAuthenticating
						.setVisibility(View.GONE);
				layoutSendingOtp.setVisibility(View.GONE);
				layoutContainerForOtpOptions.setVisibility(View.VISIBLE);
				edtOtp.setFocusable(true);
				edtOtp.requestFocus();
				edtOtp.setFocusableInTouchMode(true);
				edtOtp.setCursorVisible(true);
				edtOtp.invalidate();

				// Take user to otp options

			}
		}.start();
	}

	/**
	 * Ticks every 60000 ms, but only onFinish acts: after 15 minutes it unregisters the receiver
	 * if it is still registered.
	 */
	public void functionForUnregisteringBroadcastReceiever() {
		
		istimerForUnregisteringBroadcastRecieverrunning=true;
		timerForUnregisteringBroadcastReciever = new CountDownTimer(timeafterwhichRecieverUnregister, 60000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				// unregister receiver here
				if (recieverRegistered) {
					unregisterReceiver(smsReciever);
					recieverRegistered = false;
					}
				
			}
		}.start();
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the unregister timer so its onFinish cannot unregister through a destroyed
		// activity.
		if (istimerForUnregisteringBroadcastRecieverrunning)
			timerForUnregisteringBroadcastReciever.cancel();
	}

	public void functionShowingProgressDialog() {

		progressDialog = new ProgressDialog(OtpValidation.this);

		progressDialog.setTitle("Loading..");

		progressDialog.setMessage("Please wait");

		progressDialog.setCancelable(false);

		// show the progress dialog
		progressDialog.show();
	}

	public void functionCancelProgressDialog() {

		progressDialog.cancel();
	}

	public static void functionToCancelProcessDialogThread() {

	}

	/**
	 * True only when an active network exists and reports itself connected; a null active network
	 * counts as offline.
	 */
	public boolean networkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();

	}

	/**
	 * The username is the stored mobile number, or "notSupplied" if absent, and the password is
	 * the static value read at construction. Any ParseException, not only an unknown user, sends
	 * the user to registration. Both outcomes close the dialog and clear the task stack with
	 * NEW_TASK and CLEAR_TASK before starting the next screen.
	 */
	public void functionToCheckUserFromThisNumberRegisteredOrNot() {

		preferences = this.getSharedPreferences("CrmOtpStore",
				Context.MODE_PRIVATE);
		String username = preferences.getString("textMobileNo","notSupplied");
		ParseUser.logInInBackground(username, password,
				new LogInCallback() {
					@Override
					public void done(ParseUser user, ParseException e) {
						if (e == null) {

							Intent intentForForwardingTohomeScreen = new Intent(
									OtpValidation.this, RexUpdate.class);

							intentForForwardingTohomeScreen.putExtra("isContactSynchronizingServiceRequired","yes");
							intentForForwardingTohomeScreen
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intentForForwardingTohomeScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							progressDialog.cancel();
							startActivity(intentForForwardingTohomeScreen);
							finish();

						} else {
							// Login failed, so take the user to registration

							Intent intentForTakingUserToRegistrationActivity = new Intent(
									OtpValidation.this,
									UserDetailsActivity.class);
							intentForTakingUserToRegistrationActivity
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intentForTakingUserToRegistrationActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intentForTakingUserToRegistrationActivity.putExtra(
									"UserName", textMobileNo);
							progressDialog.cancel();
							startActivity(intentForTakingUserToRegistrationActivity);
							finish();

						}
					}
				});

	}



}
