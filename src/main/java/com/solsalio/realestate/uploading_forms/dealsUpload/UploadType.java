/*
 * Collects a listing's details, which earlier form screens stored in the "RexpropCrm" shared
 * preferences, and uploads them through the Parse SDK as one PropertyDetails row. The user picks
 * one of three visibility radio buttons, and each sets one of three mutually exclusive flags.
 * Submit shows a confirmation, checks connectivity, opens a progress dialog and picks a builder by
 * the calling form's name from the launch intent. Each builder copies a different set of
 * preference values onto a new ParseObject, adds the current Parse user's details, pins the object
 * locally and queues its save. When that save succeeds in mode 1 with an enquiry id stored, the
 * newest pinned PropertyDetails row becomes that Enquiry's Property pointer. Successful paths
 * dismiss the dialog, clear the whole preference file and finish the screen; failure paths dismiss
 * the dialog and keep the preferences.
 */
package com.solsalio.realestate.uploading_forms.dealsUpload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.SuperGlobal;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.List;

/**
 * The activity listens to its own radio buttons and Submit button. Its fields carry state from the
 * click and dialog handlers into the asynchronous Parse callbacks.
 */
public class UploadType extends Activity implements View.OnClickListener {

	/**
	 * These are the three visibility choices. onClick keeps them exclusive by unchecking the
	 * others and mirrors the choice in the boolean flags below.
	 */
	RadioButton radioButtonPublisToRexprop, radioButtonPublisToNetwork,
			radioButtonKeepPrivate;
	Button buttonSubmit;
	/**
	 * Holds the name of the form that launched this screen, read from the intent in onCreate. It
	 * is static, so every instance shares it and the latest launch overwrites it. The Submit
	 * dialog compares it with "FormTwo", "FormThree" and "FormFour" to choose the builder.
	 */
	public static String stringCallingActivity = "";

	/**
	 * All three flags start false, and a radio click sets exactly one of them true. While all are
	 * false, Submit does nothing. The builders read them only in mode 1, to decide whether the
	 * city also goes into the public city column.
	 */
	boolean booleanUploadToRexprop = false, booleanUploadToNetwork = false,
			booleanUploadToPrivate = false;
	/**
	 * clearingSharedPreferences reassigns these two fields. The read helpers open their own local
	 * preference handles instead.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/**
	 * The Submit confirmation creates this dialog before any upload starts. The save, query and
	 * link callbacks dismiss it, so it must be assigned before they run.
	 */
	ProgressDialog progressDialog;

	/**
	 * Holds the PropertyDetails row found in the local datastore, which the query callback hands
	 * to the linking method.
	 */
	ParseObject objectPropertTable;

	/**
	 * Holds the row being built. Each builder replaces it with a new PropertyDetails object, so
	 * this field holds only the latest submit's row.
	 */
	ParseObject parseObjectForsavingDataToParse;

	ParseFile imageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_type);

		Intent intentCallingActivity = getIntent();

		// The launching intent is expected to carry the Globals.keycallingActivity extra.
		// getStringExtra returns null when it is absent, and the Submit dialog calls equals on
		// this value.
		stringCallingActivity = intentCallingActivity
				.getStringExtra(Globals.keycallingActivity);
		// uploads a small blank placeholder file in the background
		imageFile = new ParseFile("hi.png", new byte[30]);
		imageFile.saveInBackground();
		// The views are looked up only after setContentView, because findViewById searches the
		// layout set there.
		functionToInitializeViews();
	}

	/**
	 * Finds the three radio buttons and Submit in the upload_type layout and sends all their
	 * clicks to this activity's onClick.
	 */
	public void functionToInitializeViews() {

		radioButtonPublisToRexprop = (RadioButton) findViewById(R.id.radioButtonPublisToRexprop);
		radioButtonPublisToNetwork = (RadioButton) findViewById(R.id.radioButtonPublisToNetwork);
		radioButtonKeepPrivate = (RadioButton) findViewById(R.id.radioButtonKeepPrivate);

		buttonSubmit = (Button) findViewById(R.id.buttonSubmit);

		radioButtonPublisToRexprop.setOnClickListener(this);
		radioButtonPublisToNetwork.setOnClickListener(this);
		radioButtonKeepPrivate.setOnClickListener(this);
		buttonSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. A radio branch unchecks the other checked button
		// and sets its own flag; Submit only checks whether a flag is set.
		switch (v.getId()) {
		case R.id.buttonSubmit:
			functionToCheckRadioButtonIsSelectedOrNot();
			break;

		// The else-if unchecks at most one other button, which is enough while the handlers keep
		// no more than one checked. Example: with Network checked, clicking Rexprop unchecks
		// Network and sets the flags (Rexprop, Network, Private) to true, false, false.
		case R.id.radioButtonPublisToRexprop:
			if (radioButtonPublisToNetwork.isChecked()) {
				radioButtonPublisToNetwork.setChecked(false);
			} else if (radioButtonKeepPrivate.isChecked()) {
				radioButtonKeepPrivate.setChecked(false);

			}
			// All three flags are assigned together, so a later choice fully replaces an earlier
			// one.
			booleanUploadToRexprop = true;
			booleanUploadToNetwork = false;
			booleanUploadToPrivate = false;
			break;

		// Same pattern for the network choice. Example: with Private checked, clicking Network
		// unchecks Private and sets the flags to false, true, false.
		case R.id.radioButtonPublisToNetwork:
			if (radioButtonKeepPrivate.isChecked()) {
				radioButtonKeepPrivate.setChecked(false);
			} else if (radioButtonPublisToRexprop.isChecked()) {
				radioButtonPublisToRexprop.setChecked(false);

			}
			booleanUploadToRexprop = false;
			booleanUploadToNetwork = true;
			booleanUploadToPrivate = false;
			break;

		// Same pattern for the private choice. Only this flag changes how the city is stored, and
		// only in mode 1.
		case R.id.radioButtonKeepPrivate:
			if (radioButtonPublisToRexprop.isChecked()) {
				radioButtonPublisToRexprop.setChecked(false);
			} else if (radioButtonPublisToNetwork.isChecked()) {
				radioButtonPublisToNetwork.setChecked(false);
			}
			booleanUploadToRexprop = false;
			booleanUploadToNetwork = false;
			booleanUploadToPrivate = true;
			break;
		}

	}

	/**
	 * Each branch opens the same confirmation dialog. If no radio button has been clicked, all
	 * flags are false, and the press is ignored with no message.
	 */
	public void functionToCheckRadioButtonIsSelectedOrNot() {
		if (booleanUploadToRexprop == true) {
			functionToShowAlertDialogOnSubmitButtonClick();
		} else if (booleanUploadToNetwork == true) {
			functionToShowAlertDialogOnSubmitButtonClick();
		} else if (booleanUploadToPrivate == true) {
			functionToShowAlertDialogOnSubmitButtonClick();
		}
	}

	/**
	 * Reads a string from the preferences that earlier forms filled. A missing key returns
	 * "notSupplied" instead of null, so callers can use equals on the result. Values passed to
	 * Double.parseDouble must hold a parsable number.
	 */
	public String functionToFetchValueFromSharedPreference(String Key) {
		SharedPreferences preferences = getSharedPreferences(
				"RexpropCrm", MODE_PRIVATE);
		return preferences.getString(Key, "notSupplied");

	}

	/**
	 * Reads a boolean from the same file. A missing key reads as false, and the builders then
	 * attach no image.
	 */
	public boolean functionFetchingBooleanFromSharedPreferenc(String Key) {
		SharedPreferences preferences = getSharedPreferences(
				"RexpropCrm", MODE_PRIVATE);
		return preferences.getBoolean(Key, false);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes through a confirmation first. Returning true consumes the key, so the default
		// handling does not finish the activity. Other keys fall through to the default.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			functionShowingAlert();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * This is the confirmation shown on Back. Yes drops the whole draft by clearing the preference
	 * file and finishes. No has a null listener, so it only closes the dialog.
	 */
	public void functionShowingAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Cancel?");
		builder.setMessage("Are you sure you want to cancel the listing?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						clearingSharedPreferences();
						finish();
					}
				});
		builder.setNegativeButton("No", null);
		builder.show();
	}

	/**
	 * Builds the row for a FormTwo listing. The core location, price and area fields come from
	 * preferences, and the detail, unit and amenity columns are written as empty strings. The
	 * method then pins the row and queues its save. The callback finishes, starts the enquiry link
	 * or reports failure.
	 */
	public void functionSettingDataOnparseObjectForFormTwo() {

		parseObjectForsavingDataToParse = new ParseObject(
				"PropertyDetails");

		parseObjectForsavingDataToParse.put(Globals.keyTAG,
				functionToFetchValueFromSharedPreference(Globals.keyTAG));
		// The preference and column names differ here: keyINTENTION is read and stored under
		// keyINTENTIONForSaving, and later keyPropertyType is stored under keyPropertyTypesMain.
		parseObjectForsavingDataToParse
				.put(Globals.keyINTENTIONForSaving,
						functionToFetchValueFromSharedPreference(Globals.keyINTENTION));

		parseObjectForsavingDataToParse.put(Globals.keyResCom,
				functionToFetchValueFromSharedPreference(Globals.keyResCom));
		parseObjectForsavingDataToParse.put(Globals.keyPropertyTypesMain,
				functionToFetchValueFromSharedPreference(Globals.keyPropertyType));

		// City handling depends on the mode and the visibility flag. In mode 1 with Keep Private,
		// the city goes into CityCrm only. Example: selected city "Pune" gives CityCrm "Pune" and
		// an empty keySelectedCity. The other two choices write the city into both columns.
		if (SuperGlobal.appMode == 1) {
			if (booleanUploadToPrivate == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				// An empty string is stored, not left unset, so the row has the public city column
				// with no city in it.
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity, "");

			} else if (booleanUploadToRexprop == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));

			} else if (booleanUploadToNetwork == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
			}
		} else {
			// Outside mode 1 the visibility flags are not read, and the city goes into both
			// columns.
			parseObjectForsavingDataToParse.put("CityCrm",
					functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
			parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
					functionToFetchValueFromSharedPreference(Globals.keySelectedCity));

		}
		// RexFlag is "No" in mode 2 and "Yes" in every other mode.
		if (SuperGlobal.appMode == 2) {
			parseObjectForsavingDataToParse.put("RexFlag", "No");
		} else {
			parseObjectForsavingDataToParse.put("RexFlag", "Yes");
		}
		// In mode 2 the row also records the current user's AuthCode as DataCoder. This needs a
		// logged-in user.
		if (SuperGlobal.appMode == 2) {
			parseObjectForsavingDataToParse.put("DataCoder",
					ParseUser.getCurrentUser().getString("AuthCode"));
		}

		// From here the location, room and area values are copied as stored strings, except those
		// passed to Double.parseDouble.
		parseObjectForsavingDataToParse
				.put(Globals.keyDeposits,
						functionToFetchValueFromSharedPreference(Globals.keyDeposits));
		parseObjectForsavingDataToParse
				.put(Globals.keySubDistrict,
						functionToFetchValueFromSharedPreference(Globals.keySubDistrict));
		parseObjectForsavingDataToParse
				.put(Globals.keyLocality,
						functionToFetchValueFromSharedPreference(Globals.keyLocality));
		parseObjectForsavingDataToParse
				.put(Globals.keyStreetAddress,
						functionToFetchValueFromSharedPreference(Globals.keyStreetAddress));
		parseObjectForsavingDataToParse
				.put(Globals.keyHouseNumber,
						functionToFetchValueFromSharedPreference(Globals.keyHouseNumber));
		parseObjectForsavingDataToParse
				.put(Globals.keyBathroom,
						functionToFetchValueFromSharedPreference(Globals.keyBathroom));
		parseObjectForsavingDataToParse.put(Globals.keyBedrooms,
				functionToFetchValueFromSharedPreference(Globals.keyBedrooms));
		// Total price, super area and price per unit are stored as numbers. Example: "4500000"
		// becomes 4500000.0. An empty or "notSupplied" value makes Double.parseDouble throw
		// NumberFormatException before the row is pinned or saved.
		parseObjectForsavingDataToParse
				.put(Globals.keyTotalPrice,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyTotalPrice)));
		parseObjectForsavingDataToParse
				.put(Globals.keyTotalPriceUnits,
						functionToFetchValueFromSharedPreference(Globals.keyTotalPriceUnits));
		parseObjectForsavingDataToParse
				.put(Globals.keySuperArea,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keySuperArea)));
		parseObjectForsavingDataToParse
				.put(Globals.keySuperAreaUnits,
						functionToFetchValueFromSharedPreference(Globals.keySuperAreaUnits));
		parseObjectForsavingDataToParse
				.put(Globals.keyProjectName,
						functionToFetchValueFromSharedPreference(Globals.keyProjectName));
		parseObjectForsavingDataToParse.put(Globals.keyDealType,
				functionToFetchValueFromSharedPreference(Globals.keyDealType));
		parseObjectForsavingDataToParse.put(Globals.keyComments,
				functionToFetchValueFromSharedPreference(Globals.keyComments));
		parseObjectForsavingDataToParse
				.put(Globals.keySuperArea,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keySuperArea)));

		// An image is attached only when an earlier form set the image flag. The file comes from
		// the Globals instance.
		if (functionFetchingBooleanFromSharedPreferenc(Globals.keyImageFlag)) {
			parseObjectForsavingDataToParse
					.put(Globals.KeyImage1, Globals.getInstance().getImageFile());
		}

		// FormTwo stores none of the built-up, carpet, maintenance, age, floor, room, unit or
		// amenity values. The lines below write them as empty strings, so rows from this form
		// still have those columns.
		parseObjectForsavingDataToParse
				.put(Globals.keyPricePerUnit,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyPricePerUnit)));

		// for blank keys

		parseObjectForsavingDataToParse.put(Globals.keyBuiltUpArea, "");
		parseObjectForsavingDataToParse.put(Globals.keyCarpetArea, "");
		parseObjectForsavingDataToParse.put(Globals.keyMaintenance, "");
		parseObjectForsavingDataToParse.put(Globals.keyMaintenanceUnit, "");

		parseObjectForsavingDataToParse.put(Globals.KeyPropertyAge, "");
		parseObjectForsavingDataToParse.put(Globals.KeyCondition, "");
		parseObjectForsavingDataToParse.put(Globals.KeyFloor, "");
		parseObjectForsavingDataToParse.put(Globals.KeyTotalFloors, "");

		parseObjectForsavingDataToParse.put(Globals.KeyBalcony, "");
		parseObjectForsavingDataToParse.put(Globals.keyStudyRooms, "");
		parseObjectForsavingDataToParse.put(Globals.keyServantRooms, "");

		parseObjectForsavingDataToParse.put(Globals.keyCarpetAreaUnit, "");
		parseObjectForsavingDataToParse.put(Globals.keyBuitupAreaUnit, "");
		parseObjectForsavingDataToParse.put(Globals.keyPricePerUnitUnit, "");

		parseObjectForsavingDataToParse.put(Globals.keyOwnership, "");
		parseObjectForsavingDataToParse.put(Globals.keyVastuFacing, "");
		parseObjectForsavingDataToParse.put(Globals.keyPowerBackUp, "");
		parseObjectForsavingDataToParse.put(Globals.keySecurity, "");
		parseObjectForsavingDataToParse.put(Globals.keyVastu, "");
		parseObjectForsavingDataToParse.put(Globals.keyLift, "");
		parseObjectForsavingDataToParse.put(Globals.keyParking, "");
		parseObjectForsavingDataToParse.put(Globals.keyConfRoom, "");
		parseObjectForsavingDataToParse.put(Globals.keyMaintStaff, "");
		parseObjectForsavingDataToParse.put(Globals.keyBank, "");

		parseObjectForsavingDataToParse.put(Globals.keyWasteDesp, "");
		parseObjectForsavingDataToParse.put(Globals.keyFurnishing, "");
		parseObjectForsavingDataToParse.put(Globals.keyAc, "");
		parseObjectForsavingDataToParse.put(Globals.keyBeds, "");
		parseObjectForsavingDataToParse.put(Globals.keyGeyser, "");
		parseObjectForsavingDataToParse.put(Globals.keyPowerBackUp, "");
		parseObjectForsavingDataToParse.put(Globals.keyFacing, "");

		parseObjectForsavingDataToParse.put(Globals.keyWardrobe, "");
		parseObjectForsavingDataToParse.put(Globals.keyModularKitchen, "");
		parseObjectForsavingDataToParse.put(Globals.keyRefrigerator, "");
		parseObjectForsavingDataToParse.put(Globals.keyWashingMachine, "");
		parseObjectForsavingDataToParse.put(Globals.keyRWaterRO, "");
		parseObjectForsavingDataToParse.put(Globals.keyPipedGas, "");
		parseObjectForsavingDataToParse.put(Globals.keySwimmingPool, "");
		parseObjectForsavingDataToParse.put(Globals.keyClubGym, "");
		parseObjectForsavingDataToParse.put(Globals.keyPoojaRoom, "");
		parseObjectForsavingDataToParse.put(Globals.keyWifi, "");

		// for blank keys
		parseObjectForsavingDataToParse
				.put("Name", ParseUser.getCurrentUser().getString("Name"));
		// The owner details come from the logged-in ParseUser: Name, CompanyName stored as
		// Company, the username as MobileNo and the user's objectId as ParseUser. If
		// getCurrentUser returned null, these calls would throw NullPointerException.
		parseObjectForsavingDataToParse.put("Company", ParseUser
				.getCurrentUser().getString("CompanyName"));
		parseObjectForsavingDataToParse.put("MobileNo", ParseUser
				.getCurrentUser().getUsername());
		parseObjectForsavingDataToParse.put("ParseUser", ParseUser
				.getCurrentUser().getObjectId().toString());

		// Pinning stores the row in the local datastore, where functionGettingPropertDetailsObject
		// later looks for it. saveEventually queues the server save so it can complete once a
		// connection is available. Its callback runs when that save finishes.
		parseObjectForsavingDataToParse.pinInBackground();
		parseObjectForsavingDataToParse.saveEventually(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				if (e == null) {
					// In mode 1 with an enquiry id stored, the row must be linked to that enquiry.
					// Preferences are not cleared here on that path, because the linking step reads
					// the enquiry id from them again; a successful link clears them.
					if (SuperGlobal.appMode == 1) {
						// An enquiry id equal to the "notSupplied" default means no enquiry was
						// stored. Nothing is linked, and the upload ends here.
						if (functionToFetchValueFromSharedPreference(
								Globals.keyEnquiryObjectId)
								.equals("notSupplied")) {
							progressDialog.dismiss();
							clearingSharedPreferences();
							Toast.makeText(getApplicationContext(),
									"all save successfully", Toast.LENGTH_SHORT)
									.show();
							// The toast uses the application context, so it can still show after
							// finish closes this screen.
							finish();
						} else {
							// The progress dialog stays open on this path. The query or link
							// callback dismisses it later.
							functionGettingPropertDetailsObject();
						}
					} else {
						// In modes other than 1 no link is made, so a successful save ends the
						// screen.
						progressDialog.dismiss();
						clearingSharedPreferences();
						Toast.makeText(getApplicationContext(),
								"all save successfully", Toast.LENGTH_SHORT)
								.show();
						finish();

					}
				} else {
					// On failure the preferences stay and the screen stays open. Pressing Submit
					// again builds a new row from the same stored data.
					progressDialog.dismiss();
					Log.e("Not saved due to", "" + e);
					Toast.makeText(getApplicationContext(), "Not Saved",
							Toast.LENGTH_SHORT).show();

				}
			}
		});

	}

	/**
	 * Builds the row for a FormThree listing. It matches FormTwo through the price fields, then
	 * also reads the area, maintenance, age, condition, floor, room and unit values from
	 * preferences. Only the amenity columns are blanked. Save and callback handling are the same
	 * as FormTwo's.
	 */
	public void functionSettingDataOnparseObjectForFormThree() {

		parseObjectForsavingDataToParse = new ParseObject(
				"PropertyDetails");
		parseObjectForsavingDataToParse.put(Globals.keyTAG,
				functionToFetchValueFromSharedPreference(Globals.keyTAG));
		parseObjectForsavingDataToParse.put(Globals.keyINTENTIONForSaving,
				functionToFetchValueFromSharedPreference(Globals.keyINTENTION));
		parseObjectForsavingDataToParse.put(Globals.keyResCom,
				functionToFetchValueFromSharedPreference(Globals.keyResCom));
		parseObjectForsavingDataToParse.put(Globals.keyPropertyTypesMain,
				functionToFetchValueFromSharedPreference(Globals.keyPropertyType));
		if (SuperGlobal.appMode == 1) {
			if (booleanUploadToPrivate == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				// Same city rule as FormTwo: a private mode-1 listing keeps its city only in
				// CityCrm.
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity, "");

			} else if (booleanUploadToRexprop == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));

			} else if (booleanUploadToNetwork == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
			}
		} else {
			parseObjectForsavingDataToParse.put("CityCrm",
					functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
			parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
					functionToFetchValueFromSharedPreference(Globals.keySelectedCity));

		}
		if (SuperGlobal.appMode == 2) {
			parseObjectForsavingDataToParse.put("RexFlag", "No");
		} else {
			parseObjectForsavingDataToParse.put("RexFlag", "Yes");
		}
		// Unlike the other two builders, in mode 2 this one stores the fixed string "0" as
		// DataCoder, not the user's AuthCode.
		if (SuperGlobal.appMode == 2) {
			parseObjectForsavingDataToParse.put("DataCoder", "0");
		}

		parseObjectForsavingDataToParse
				.put(Globals.keyDeposits,
						functionToFetchValueFromSharedPreference(Globals.keyDeposits));
		parseObjectForsavingDataToParse
				.put(Globals.keySubDistrict,
						functionToFetchValueFromSharedPreference(Globals.keySubDistrict));
		parseObjectForsavingDataToParse
				.put(Globals.keyLocality,
						functionToFetchValueFromSharedPreference(Globals.keyLocality));
		parseObjectForsavingDataToParse
				.put(Globals.keyStreetAddress,
						functionToFetchValueFromSharedPreference(Globals.keyStreetAddress));
		parseObjectForsavingDataToParse
				.put(Globals.keyHouseNumber,
						functionToFetchValueFromSharedPreference(Globals.keyHouseNumber));
		parseObjectForsavingDataToParse
				.put(Globals.keyBathroom,
						functionToFetchValueFromSharedPreference(Globals.keyBathroom));
		parseObjectForsavingDataToParse.put(Globals.keyBedrooms,
				functionToFetchValueFromSharedPreference(Globals.keyBedrooms));
		// Price, super area and price per unit are parsed as numbers, as in FormTwo, so the
		// calling form must have stored them.
		parseObjectForsavingDataToParse
				.put(Globals.keyTotalPrice,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyTotalPrice)));
		parseObjectForsavingDataToParse
				.put(Globals.keyTotalPriceUnits,
						functionToFetchValueFromSharedPreference(Globals.keyTotalPriceUnits));
		parseObjectForsavingDataToParse
				.put(Globals.keySuperArea,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keySuperArea)));
		parseObjectForsavingDataToParse
				.put(Globals.keySuperAreaUnits,
						functionToFetchValueFromSharedPreference(Globals.keySuperAreaUnits));
		parseObjectForsavingDataToParse
				.put(Globals.keyProjectName,
						functionToFetchValueFromSharedPreference(Globals.keyProjectName));
		parseObjectForsavingDataToParse.put(Globals.keyDealType,
				functionToFetchValueFromSharedPreference(Globals.keyDealType));
		parseObjectForsavingDataToParse.put(Globals.keyComments,
				functionToFetchValueFromSharedPreference(Globals.keyComments));

		parseObjectForsavingDataToParse
				.put(Globals.keyPricePerUnit,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyPricePerUnit)));
		// Unlike FormTwo, these detail and unit columns are read from preferences. A key the form
		// never wrote is saved as the string "notSupplied", not left blank.
		parseObjectForsavingDataToParse
				.put(Globals.keyBuiltUpArea,
						functionToFetchValueFromSharedPreference(Globals.keyBuiltUpArea));
		parseObjectForsavingDataToParse
				.put(Globals.keyCarpetArea,
						functionToFetchValueFromSharedPreference(Globals.keyCarpetArea));
		parseObjectForsavingDataToParse
				.put(Globals.keyMaintenance,
						functionToFetchValueFromSharedPreference(Globals.keyMaintenance));
		parseObjectForsavingDataToParse
				.put(Globals.keyMaintenanceUnit,
						functionToFetchValueFromSharedPreference(Globals.keyMaintenanceUnit));
		parseObjectForsavingDataToParse
				.put(Globals.KeyPropertyAge,
						functionToFetchValueFromSharedPreference(Globals.KeyPropertyAge));
		parseObjectForsavingDataToParse
				.put(Globals.KeyCondition,
						functionToFetchValueFromSharedPreference(Globals.KeyCondition));
		parseObjectForsavingDataToParse.put(Globals.KeyFloor,
				functionToFetchValueFromSharedPreference(Globals.KeyFloor));
		parseObjectForsavingDataToParse
				.put(Globals.KeyTotalFloors,
						functionToFetchValueFromSharedPreference(Globals.KeyTotalFloors));
		parseObjectForsavingDataToParse
				.put(Globals.KeyBalcony,
						functionToFetchValueFromSharedPreference(Globals.KeyBalcony));
		parseObjectForsavingDataToParse
				.put(Globals.keyStudyRooms,
						functionToFetchValueFromSharedPreference(Globals.keyStudyRooms));

		parseObjectForsavingDataToParse
				.put(Globals.keyServantRooms,
						functionToFetchValueFromSharedPreference(Globals.keyServantRooms));
		parseObjectForsavingDataToParse
				.put(Globals.keyCarpetAreaUnit,
						functionToFetchValueFromSharedPreference(Globals.keyCarpetAreaUnit));
		parseObjectForsavingDataToParse
				.put(Globals.keyBuitupAreaUnit,
						functionToFetchValueFromSharedPreference(Globals.keyBuitupAreaUnit));
		parseObjectForsavingDataToParse
				.put(Globals.keyPricePerUnitUnit,
						functionToFetchValueFromSharedPreference(Globals.keyPricePerUnitUnit));
		// The image is attached on the same flag as in FormTwo.
		if (functionFetchingBooleanFromSharedPreferenc(Globals.keyImageFlag)) {
			parseObjectForsavingDataToParse
					.put(Globals.KeyImage1, Globals.getInstance().getImageFile());
		}

		// for blank keys
		parseObjectForsavingDataToParse.put(Globals.keyOwnership, "");
		// The feature and amenity columns, from ownership through Wi-Fi, are written as empty
		// strings on FormThree rows.
		parseObjectForsavingDataToParse.put(Globals.keyVastuFacing, "");
		parseObjectForsavingDataToParse.put(Globals.keyPowerBackUp, "");
		parseObjectForsavingDataToParse.put(Globals.keySecurity, "");
		parseObjectForsavingDataToParse.put(Globals.keyVastu, "");
		parseObjectForsavingDataToParse.put(Globals.keyLift, "");
		parseObjectForsavingDataToParse.put(Globals.keyParking, "");
		parseObjectForsavingDataToParse.put(Globals.keyConfRoom, "");
		parseObjectForsavingDataToParse.put(Globals.keyMaintStaff, "");
		parseObjectForsavingDataToParse.put(Globals.keyBank, "");

		parseObjectForsavingDataToParse.put(Globals.keyWasteDesp, "");
		parseObjectForsavingDataToParse.put(Globals.keyFurnishing, "");
		parseObjectForsavingDataToParse.put(Globals.keyAc, "");

		parseObjectForsavingDataToParse.put(Globals.keyBeds, "");
		parseObjectForsavingDataToParse.put(Globals.keyGeyser, "");
		parseObjectForsavingDataToParse.put(Globals.keyPowerBackUp, "");
		parseObjectForsavingDataToParse.put(Globals.keyFacing, "");

		parseObjectForsavingDataToParse.put(Globals.keyWardrobe, "");
		parseObjectForsavingDataToParse.put(Globals.keyModularKitchen, "");
		parseObjectForsavingDataToParse.put(Globals.keyRefrigerator, "");
		parseObjectForsavingDataToParse.put(Globals.keyWashingMachine, "");
		parseObjectForsavingDataToParse.put(Globals.keyRWaterRO, "");
		parseObjectForsavingDataToParse.put(Globals.keyPipedGas, "");
		parseObjectForsavingDataToParse.put(Globals.keySwimmingPool, "");
		parseObjectForsavingDataToParse.put(Globals.keyClubGym, "");
		parseObjectForsavingDataToParse.put(Globals.keyPoojaRoom, "");
		parseObjectForsavingDataToParse.put(Globals.keyWifi, "");
		// for blank keys
		parseObjectForsavingDataToParse
				.put("Name", ParseUser.getCurrentUser().getString("Name"));
		parseObjectForsavingDataToParse.put("Company", ParseUser
				.getCurrentUser().getString("CompanyName"));
		parseObjectForsavingDataToParse.put("MobileNo", ParseUser
				.getCurrentUser().getUsername());
		parseObjectForsavingDataToParse.put("ParseUser", ParseUser
				.getCurrentUser().getObjectId().toString());
		// Same pin-then-queue order as FormTwo. The pinned copy is what the enquiry link later
		// finds.
		parseObjectForsavingDataToParse.pinInBackground();
		parseObjectForsavingDataToParse.saveEventually(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				// The success and failure handling here mirror the FormTwo callback, including
				// handing off to the enquiry link in mode 1.
				if (e == null) {
					if (SuperGlobal.appMode == 1) {
						if (functionToFetchValueFromSharedPreference(
								Globals.keyEnquiryObjectId)
								.equals("notSupplied")) {
							progressDialog.dismiss();
							clearingSharedPreferences();
							Toast.makeText(getApplicationContext(),
									"all save successfully", Toast.LENGTH_SHORT)
									.show();
							finish();
						} else {
							functionGettingPropertDetailsObject();
						}
					} else {
						progressDialog.dismiss();
						clearingSharedPreferences();
						Toast.makeText(getApplicationContext(),
								"all save successfully", Toast.LENGTH_SHORT)
								.show();
						finish();

					}
				} else {
					progressDialog.dismiss();
					Log.e("Not saved due to", "" + e);
					Toast.makeText(getApplicationContext(), "Not Saved",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
	}

	/**
	 * Builds the row for a FormFour listing, the fullest of the three. Every column the other
	 * builders blank, amenities included, is read from preferences. Its city, RexFlag and
	 * DataCoder handling match FormTwo's.
	 */
	public void functionSettingDataOnparseObjectForFormFour() {

		parseObjectForsavingDataToParse = new ParseObject(
				"PropertyDetails");
		parseObjectForsavingDataToParse.put(Globals.keyTAG,
				functionToFetchValueFromSharedPreference(Globals.keyTAG));
		parseObjectForsavingDataToParse
				.put(Globals.keyINTENTIONForSaving,
						functionToFetchValueFromSharedPreference(Globals.keyINTENTION));
		parseObjectForsavingDataToParse.put(Globals.keyResCom,
				functionToFetchValueFromSharedPreference(Globals.keyResCom));
		parseObjectForsavingDataToParse.put(Globals.keyPropertyTypesMain,
				functionToFetchValueFromSharedPreference(Globals.keyPropertyType));
		// Same city rule as the other builders, keyed on app mode and the private flag.
		if (SuperGlobal.appMode == 1) {
			if (booleanUploadToPrivate == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity, "");

			} else if (booleanUploadToRexprop == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));

			} else if (booleanUploadToNetwork == true) {

				parseObjectForsavingDataToParse.put("CityCrm",
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
				parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
						functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
			}
		} else {
			parseObjectForsavingDataToParse.put("CityCrm",
					functionToFetchValueFromSharedPreference(Globals.keySelectedCity));
			parseObjectForsavingDataToParse.put(Globals.keySelectedCity,
					functionToFetchValueFromSharedPreference(Globals.keySelectedCity));

		}
		if (SuperGlobal.appMode == 2) {
			parseObjectForsavingDataToParse.put("RexFlag", "No");
		} else {
			parseObjectForsavingDataToParse.put("RexFlag", "Yes");
		}
		if (SuperGlobal.appMode == 2) {
			// As in FormTwo, the DataCoder value comes from the logged-in user's AuthCode, in mode
			// 2 only.
			parseObjectForsavingDataToParse.put("DataCoder",
					ParseUser.getCurrentUser().getString("AuthCode"));
		}

		parseObjectForsavingDataToParse
				.put(Globals.keyDeposits,
						functionToFetchValueFromSharedPreference(Globals.keyDeposits));
		parseObjectForsavingDataToParse
				.put(Globals.keySubDistrict,
						functionToFetchValueFromSharedPreference(Globals.keySubDistrict));
		parseObjectForsavingDataToParse
				.put(Globals.keyLocality,
						functionToFetchValueFromSharedPreference(Globals.keyLocality));
		parseObjectForsavingDataToParse
				.put(Globals.keyStreetAddress,
						functionToFetchValueFromSharedPreference(Globals.keyStreetAddress));
		parseObjectForsavingDataToParse
				.put(Globals.keyHouseNumber,
						functionToFetchValueFromSharedPreference(Globals.keyHouseNumber));
		parseObjectForsavingDataToParse
				.put(Globals.keyBathroom,
						functionToFetchValueFromSharedPreference(Globals.keyBathroom));
		parseObjectForsavingDataToParse.put(Globals.keyBedrooms,
				functionToFetchValueFromSharedPreference(Globals.keyBedrooms));
		parseObjectForsavingDataToParse
				.put(Globals.keyTotalPrice,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyTotalPrice)));
		parseObjectForsavingDataToParse
				.put(Globals.keyTotalPriceUnits,
						functionToFetchValueFromSharedPreference(Globals.keyTotalPriceUnits));
		parseObjectForsavingDataToParse
				.put(Globals.keySuperArea,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keySuperArea)));
		parseObjectForsavingDataToParse
				.put(Globals.keySuperAreaUnits,
						functionToFetchValueFromSharedPreference(Globals.keySuperAreaUnits));
		parseObjectForsavingDataToParse
				.put(Globals.keyProjectName,
						functionToFetchValueFromSharedPreference(Globals.keyProjectName));
		parseObjectForsavingDataToParse.put(Globals.keyDealType,
				functionToFetchValueFromSharedPreference(Globals.keyDealType));
		parseObjectForsavingDataToParse.put(Globals.keyComments,
				functionToFetchValueFromSharedPreference(Globals.keyComments));

		// Price per unit is the third value parsed as a number. The detail and unit columns after
		// it are copied as strings.
		parseObjectForsavingDataToParse
				.put(Globals.keyPricePerUnit,
						Double.parseDouble(functionToFetchValueFromSharedPreference(Globals.keyPricePerUnit)));
		parseObjectForsavingDataToParse
				.put(Globals.keyBuiltUpArea,
						functionToFetchValueFromSharedPreference(Globals.keyBuiltUpArea));
		parseObjectForsavingDataToParse
				.put(Globals.keyCarpetArea,
						functionToFetchValueFromSharedPreference(Globals.keyCarpetArea));
		parseObjectForsavingDataToParse
				.put(Globals.keyMaintenance,
						functionToFetchValueFromSharedPreference(Globals.keyMaintenance));
		parseObjectForsavingDataToParse
				.put(Globals.keyMaintenanceUnit,
						functionToFetchValueFromSharedPreference(Globals.keyMaintenanceUnit));
		parseObjectForsavingDataToParse
				.put(Globals.KeyPropertyAge,
						functionToFetchValueFromSharedPreference(Globals.KeyPropertyAge));
		parseObjectForsavingDataToParse
				.put(Globals.KeyCondition,
						functionToFetchValueFromSharedPreference(Globals.KeyCondition));
		parseObjectForsavingDataToParse.put(Globals.KeyFloor,
				functionToFetchValueFromSharedPreference(Globals.KeyFloor));
		parseObjectForsavingDataToParse
				.put(Globals.KeyTotalFloors,
						functionToFetchValueFromSharedPreference(Globals.KeyTotalFloors));
		parseObjectForsavingDataToParse
				.put(Globals.KeyBalcony,
						functionToFetchValueFromSharedPreference(Globals.KeyBalcony));
		parseObjectForsavingDataToParse
				.put(Globals.keyStudyRooms,
						functionToFetchValueFromSharedPreference(Globals.keyStudyRooms));

		parseObjectForsavingDataToParse
				.put(Globals.keyServantRooms,
						functionToFetchValueFromSharedPreference(Globals.keyServantRooms));
		parseObjectForsavingDataToParse
				.put(Globals.keyCarpetAreaUnit,
						functionToFetchValueFromSharedPreference(Globals.keyCarpetAreaUnit));
		parseObjectForsavingDataToParse
				.put(Globals.keyBuitupAreaUnit,
						functionToFetchValueFromSharedPreference(Globals.keyBuitupAreaUnit));
		parseObjectForsavingDataToParse
				.put(Globals.keyPricePerUnitUnit,
						functionToFetchValueFromSharedPreference(Globals.keyPricePerUnitUnit));
		// The image is attached only when the stored image flag is true.
		if (functionFetchingBooleanFromSharedPreferenc(Globals.keyImageFlag)) {
			parseObjectForsavingDataToParse
					.put(Globals.KeyImage1, Globals.getInstance().getImageFile());
		}

		/* for remaining fields */

		parseObjectForsavingDataToParse
				.put(Globals.keyOwnership,
						functionToFetchValueFromSharedPreference(Globals.keyOwnership));
		// The feature answers, from ownership on, are copied as stored strings. Any the form never
		// wrote are saved as "notSupplied".
		parseObjectForsavingDataToParse
				.put(Globals.keyVastuFacing,
						functionToFetchValueFromSharedPreference(Globals.keyVastuFacing));
		parseObjectForsavingDataToParse
				.put(Globals.keyPowerBackUp,
						functionToFetchValueFromSharedPreference(Globals.keyPowerBackUp));
		parseObjectForsavingDataToParse
				.put(Globals.keySecurity,
						functionToFetchValueFromSharedPreference(Globals.keySecurity));
		parseObjectForsavingDataToParse.put(Globals.keyVastu,
				functionToFetchValueFromSharedPreference(Globals.keyVastu));
		parseObjectForsavingDataToParse.put(Globals.keyLift,
				functionToFetchValueFromSharedPreference(Globals.keyLift));
		parseObjectForsavingDataToParse.put(Globals.keyParking,
				functionToFetchValueFromSharedPreference(Globals.keyParking));
		parseObjectForsavingDataToParse
				.put(Globals.keyConfRoom,
						functionToFetchValueFromSharedPreference(Globals.keyConfRoom));
		parseObjectForsavingDataToParse
				.put(Globals.keyMaintStaff,
						functionToFetchValueFromSharedPreference(Globals.keyMaintStaff));
		parseObjectForsavingDataToParse.put(Globals.keyBank,
				functionToFetchValueFromSharedPreference(Globals.keyBank));

		parseObjectForsavingDataToParse
				.put(Globals.keyWasteDesp,
						functionToFetchValueFromSharedPreference(Globals.keyWasteDesp));
		parseObjectForsavingDataToParse
				.put(Globals.keyFurnishing,
						functionToFetchValueFromSharedPreference(Globals.keyFurnishing));
		parseObjectForsavingDataToParse.put(Globals.keyAc,
				functionToFetchValueFromSharedPreference(Globals.keyAc));

		parseObjectForsavingDataToParse.put(Globals.keyBeds,
				functionToFetchValueFromSharedPreference(Globals.keyBeds));
		parseObjectForsavingDataToParse.put(Globals.keyGeyser,
				functionToFetchValueFromSharedPreference(Globals.keyGeyser));
		parseObjectForsavingDataToParse.put(Globals.keyFacing,
				functionToFetchValueFromSharedPreference(Globals.keyFacing));

		parseObjectForsavingDataToParse
				.put(Globals.keyWardrobe,
						functionToFetchValueFromSharedPreference(Globals.keyWardrobe));
		parseObjectForsavingDataToParse
				.put(Globals.keyModularKitchen,
						functionToFetchValueFromSharedPreference(Globals.keyModularKitchen));
		parseObjectForsavingDataToParse
				.put(Globals.keyRefrigerator,
						functionToFetchValueFromSharedPreference(Globals.keyRefrigerator));
		parseObjectForsavingDataToParse
				.put(Globals.keyWashingMachine,
						functionToFetchValueFromSharedPreference(Globals.keyWashingMachine));
		parseObjectForsavingDataToParse.put(Globals.keyRWaterRO,
				functionToFetchValueFromSharedPreference(Globals.keyRWaterRO));
		parseObjectForsavingDataToParse.put(Globals.keyPipedGas,
				functionToFetchValueFromSharedPreference(Globals.keyPipedGas));
		parseObjectForsavingDataToParse
				.put(Globals.keySwimmingPool,
						functionToFetchValueFromSharedPreference(Globals.keySwimmingPool));
		parseObjectForsavingDataToParse.put(Globals.keyClubGym,
				functionToFetchValueFromSharedPreference(Globals.keyClubGym));
		parseObjectForsavingDataToParse.put(Globals.keyPoojaRoom,
				functionToFetchValueFromSharedPreference(Globals.keyPoojaRoom));
		parseObjectForsavingDataToParse.put(Globals.keyWifi,
				functionToFetchValueFromSharedPreference(Globals.keyWifi));

		// The same four current-user columns as in the other builders, so all three variants
		// record who posted the listing.
		parseObjectForsavingDataToParse
				.put("Name", ParseUser.getCurrentUser().getString("Name"));
		parseObjectForsavingDataToParse.put("Company", ParseUser
				.getCurrentUser().getString("CompanyName"));
		parseObjectForsavingDataToParse.put("MobileNo", ParseUser
				.getCurrentUser().getUsername());
		parseObjectForsavingDataToParse.put("ParseUser", ParseUser
				.getCurrentUser().getObjectId().toString());

		// The pin must happen before the save callback, because the enquiry link queries the local
		// datastore, not the server.
		parseObjectForsavingDataToParse.pinInBackground();
		parseObjectForsavingDataToParse.saveEventually(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				if (e == null) {
					// Same branching as the other callbacks: link in mode 1 when an enquiry id is
					// stored, otherwise finish.
					if (SuperGlobal.appMode == 1) {
						if (functionToFetchValueFromSharedPreference(
								Globals.keyEnquiryObjectId)
								.equals("notSupplied")) {
							progressDialog.dismiss();
							clearingSharedPreferences();
							Toast.makeText(getApplicationContext(),
									"all save successfully", Toast.LENGTH_SHORT)
									.show();
							finish();
						} else {
							functionGettingPropertDetailsObject();
						}
					} else {
						progressDialog.dismiss();
						clearingSharedPreferences();
						Toast.makeText(getApplicationContext(),
								"all save successfully", Toast.LENGTH_SHORT)
								.show();
						finish();
					}
				} else {
					// A failed save keeps the preferences, so the user can retry from this screen.
					progressDialog.dismiss();
					Log.e("Not saved due to", "" + e);
					Toast.makeText(getApplicationContext(), "Not Saved",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
	}

	/**
	 * This method checks no fields. It only asks for confirmation, then chooses
	 * the upload method from the calling form's name.
	 */
	public void functionToShowAlertDialogOnSubmitButtonClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Cancel has a null listener, so it only closes the dialog, and nothing is uploaded.
		builder.setTitle("Submit Listing?")
				.setMessage("Are you sure you want to submit the listing?")
				.setNegativeButton("Cancel", null);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// Connectivity is checked only after OK is pressed. Without an active
						// connection, no progress dialog opens and an alert is shown instead.
						if (isNetworkAvailable()) {
							// The dialog is shown before the builder runs, so it is assigned when
							// the callbacks dismiss it. It is not cancelable, so it stays until a
							// callback dismisses it.
							progressDialog = new ProgressDialog(
									UploadType.this);
							progressDialog.setTitle("Uploading...");
							progressDialog
									.setMessage("Submitting Data");
							progressDialog.setCancelable(false);
							progressDialog.show();
							// The calling form's name picks the builder. A name other than these
							// three starts no upload.
							if (stringCallingActivity.equals("FormTwo"))

							{
								functionSettingDataOnparseObjectForFormTwo();
							} else if (stringCallingActivity.equals("FormThree"))

							{
								functionSettingDataOnparseObjectForFormThree();
							} else if (stringCallingActivity.equals("FormFour"))

							{
								functionSettingDataOnparseObjectForFormFour();
							}
						} else {
							// The Submit flow stops here. The user must press Submit again once
							// connected.
							functionForShowingNetworkUnavailableAlert();
						}
					}
				});
		builder.show();

	}

	/**
	 * Tells the user there is no connection. Both buttons only close the dialog, and nothing is
	 * retried.
	 */
	public void functionForShowingNetworkUnavailableAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Connection Unavailable")
				.setMessage("No Internet Connection Available")
				.setNegativeButton("Cancel", null);
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// cancel closes the dialog, the same as the Cancel button.
						dialog.cancel();
					}
				});
		builder.show();
	}

	/**
	 * Looks only at the active network. No active network gives null and returns false, and a
	 * network that is not yet connected also returns false. It does not check whether the Parse
	 * server can be reached.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();

	}

	/**
	 * Removes every key in "RexpropCrm", including the enquiry id and image flag, not just this
	 * listing's fields. apply writes to disk in the background but updates the in-memory
	 * preferences at once, so reads after this call see the cleared state.
	 */
	public void clearingSharedPreferences() {
		preferences = getSharedPreferences("RexpropCrm",
				MODE_PRIVATE);
		editor = preferences.edit();
		editor.clear();
		editor.apply();

	}

	/**
	 * Finds the row just saved by querying the local datastore for PropertyDetails and taking the
	 * first result. It relies on the pin done in the builder. If no PropertyDetails row is pinned,
	 * objects.get(0) throws IndexOutOfBoundsException.
	 */
	public void functionGettingPropertDetailsObject() {
		ParseQuery<ParseObject> queryPropertyDetails = new ParseQuery<ParseObject>(
				"PropertyDetails");
		queryPropertyDetails.fromLocalDatastore();
		// Descending createdAt puts the most recently created pinned row first. Example: with rows
		// created at 10:00 and 10:05 pinned, the 10:05 row is linked.
		queryPropertyDetails.orderByDescending("createdAt");

		queryPropertyDetails.findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> objects, ParseException e) {
				if (e == null) {
					// Only the first, newest row is kept. The loop below only logs, printing the
					// whole list once per row, and changes no state.
					objectPropertTable = objects.get(0);
					for (ParseObject parseObject : objects) {

						Log.e("all property object", objects.toString());

					}

					// Linking starts only after objectPropertTable is set, because the link method
					// reads that field.
					functionLinkingEnquiryWithPropertyDetails();

				} else {
					// A failed query dismisses the dialog and keeps the preferences, enquiry id
					// included. The PropertyDetails row has already been saved at this point.
					progressDialog.dismiss();
					Log.e("property Detail error", e.toString());
				}
			}
		});
	}

	/**
	 * Sets the stored enquiry's Property pointer to the found row. The enquiry id is read again
	 * from preferences, which is why they are not cleared before this step.
	 */
	public void functionLinkingEnquiryWithPropertyDetails() {
		String objectId = functionToFetchValueFromSharedPreference(Globals.keyEnquiryObjectId);

		// createWithoutData builds a reference to the Enquiry from its id alone, without fetching
		// it first.
		ParseObject objectEnquiry = ParseObject.createWithoutData(
				"Enquiry", objectId);
		objectEnquiry.put("Property", objectPropertTable);

		// The server update is queued with saveEventually and has no callback. The callback below
		// reacts to the local pin, so "link Success" reports the pin result, not the server save.
		objectEnquiry.saveEventually();
		objectEnquiry.pinInBackground(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				// A linked upload clears preferences, enquiry id included, as an unlinked one does;
				// a failed link keeps them.
				if (e == null) {
					progressDialog.dismiss();
					clearingSharedPreferences();
					Log.e("Property Linked", "successfull");
					Toast.makeText(getApplicationContext(), "link Success",
							Toast.LENGTH_LONG).show();
					finish();
				} else {
					// A failed pin keeps the screen open and dismisses the dialog. This branch
					// does not undo the saveEventually call queued above.
					progressDialog.dismiss();
					Log.e("Property Linked", "Unsuccessfull");
					Toast.makeText(getApplicationContext(), "link UnSuccess",
							Toast.LENGTH_LONG).show();

				}
			}
		});
	}
}
