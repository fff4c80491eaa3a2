package com.solsalio.realestate.uploading_forms.misc;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.utils.CurrencyConverter;
import com.solsalio.realestate.utils.HackQueries;
import com.solsalio.realestate.utils.REConstants;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for the second step of a listing. It takes the basic details from the calling screen's
 * extras, gathers the area, price, floor and furnishing details, and saves everything as one
 * PropertyDetails object. It also acts as the single item-selected listener for all of its
 * spinners.
 */
public class ForSaleAndRentDetailUpload extends Activity implements
		AdapterView.OnItemSelectedListener {
	private Spinner perMonthMaint, floorSpinner, totFloorSpinner, bedSpinner,
			geyserSpinner, acSpinner, ownFurnSpinner, superUnitsSpinner,
			builtUpUnitsSpinner, carpetUnitsSpinner, priceUnitsSpinner,
			perMonthMaintUnits, balconySpinner, totPriceSpinner;

	private CheckBox wardrobeCheck, modKitCheck, refrigCheck, washCheck;
	/**
	 * Spinner choices are kept as the displayed label text. They stay null until onItemSelected
	 * first runs for that spinner.
	 */
	private String nextOwnFurn, nextSuper, nextFloor, nextWashing, nextWardrobe,
			nextModKit, nextRefrigerator, nextMonthly, nextAC,
			nextPerMonthMaint, nextTotFloors, nextGeyser, nextBeds,
			nextBuilUp, nextCarpet, nextPricePerUnit, nextBalcony,
			nextTotalPrice, nextTotPriceUnits, nextCarpetEdit,
			nextBuiltUpEdit, nextSuperEdit, nextTotalPriceEdit,
			nextPricePerUnitEdit;
	private EditText superEdit, builtupEdit, carpetEdit, totalPrice,
			pricePerUnit, monthlyEdit, comments, projNameEdit;
	private String subType, subLocality, subCity, subAdd, subBed, subAge,
			subToilet, subServant, subStudy, subCond, subIntention,
			subFurnishing;
	ActionBar actionBar;
	private TextView ownFurnText;
	private Button submitSR;
	private boolean imageFlag;
	double priceUnit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_sale_and_rent_detail_upload);
		actionBar = getActionBar();
		subType = getIntent().getStringExtra("PropertyType");

		subCity = getIntent().getStringExtra("City");
		subLocality = getIntent().getStringExtra("Locality");
		subAdd = getIntent().getStringExtra("Address");
		subBed = getIntent().getStringExtra("Rooms");
		subToilet = getIntent().getStringExtra("Toilets");
		subServant = getIntent().getStringExtra("Servant");

		subStudy = getIntent().getStringExtra("Study");
		subCond = getIntent().getStringExtra("Condition");
		imageFlag = getIntent().getBooleanExtra("ImageFlag", false);
		subAge = getIntent().getStringExtra("Age");
		subIntention = getIntent().getStringExtra("NextIntention");

		byte[] data = getIntent().getByteArrayExtra("Image");

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The picture is uploaded as soon as the screen opens, whatever ImageFlag says. It is
		// attached to the listing only when ImageFlag is true.
		final ParseFile file = new ParseFile("propic.png", data);
		file.saveInBackground();
		submitSR = (Button) findViewById(R.id.submitButtonSR);
		floorSpinner = (Spinner) findViewById(R.id.floorSpinner);
		totFloorSpinner = (Spinner) findViewById(R.id.totFloorSpinner);

		totPriceSpinner = (Spinner) findViewById(R.id.totPriceSpinner);
		ownFurnText = (TextView) findViewById(R.id.ownership_Label);
		wardrobeCheck = (CheckBox) findViewById(R.id.wardrobeCheck);
		modKitCheck = (CheckBox) findViewById(R.id.modKitCheck);
		refrigCheck = (CheckBox) findViewById(R.id.refriCheck);
		ownFurnSpinner = (Spinner) findViewById(R.id.spinnerOwnFurn);
		superUnitsSpinner = (Spinner) findViewById(R.id.superSpinner);
		builtUpUnitsSpinner = (Spinner) findViewById(R.id.builtUpSpinner);
		carpetUnitsSpinner = (Spinner) findViewById(R.id.carpetSpinner);
		priceUnitsSpinner = (Spinner) findViewById(R.id.priceSpinner);
		superEdit = (EditText) findViewById(R.id.superEdit);
		builtupEdit = (EditText) findViewById(R.id.builtUpEdit);
		carpetEdit = (EditText) findViewById(R.id.carpetEdit);
		totalPrice = (EditText) findViewById(R.id.priceEdit);
		pricePerUnit = (EditText) findViewById(R.id.price1Edit);
		monthlyEdit = (EditText) findViewById(R.id.maintChrgEdit);
		acSpinner = (Spinner) findViewById(R.id.acSpinner);
		bedSpinner = (Spinner) findViewById(R.id.bedSpinner);
		geyserSpinner = (Spinner) findViewById(R.id.geyserSpinner);
		washCheck = (CheckBox) findViewById(R.id.washCheck);
		projNameEdit = (EditText) findViewById(R.id.projNameEdit);

		nextSuperEdit = superEdit.getText().toString().trim();
		nextBuiltUpEdit = builtupEdit.getText().toString().trim();
		nextCarpetEdit = carpetEdit.getText().toString().trim();
		nextTotalPriceEdit = totalPrice.getText().toString().trim();
		nextPricePerUnitEdit = pricePerUnit.getText().toString().trim();
		nextMonthly = monthlyEdit.getText().toString().trim();

		comments = (EditText) findViewById(R.id.commentEdit);
		perMonthMaint = (Spinner) findViewById(R.id.perMonthSpinner);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#004889")));
		// NextIntention must be present in the extras, or this equals call throws. Any value other
		// than "Sale" gets the rent title.
		if (subIntention.equals("Sale")) {
			actionBar.setTitle("For Sale Details");
		} else {
			actionBar.setTitle("For Rent Details");
		}

		washCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextWashing = "Yes";
			}
		});
		wardrobeCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextWardrobe = "Yes";
			}
		});
		modKitCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextModKit = "Yes";
			}
		});
		refrigCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextRefrigerator = "Yes";
			}
		});

		submitSR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This test depends on onItemSelected having already stored the super-area and
				// price-unit labels. A spinner reports its first item once its adapter is set, so
				// before the user chooses, these hold "Select*". The super area and the total
				// price must be numbers, and so must the optional price per unit when given.
				if (isNumber(superEdit)
						&& !nextSuper.equals("Select*")
						&& !nextTotPriceUnits.equals("Select*")
						&& isNumber(totalPrice)
						&& (pricePerUnit.getText().toString().isEmpty() || isNumber(pricePerUnit))) {
					// Disabling the button and swapping in the splash layout stops further taps,
					// so one submission builds only one PropertyDetails object.
					submitSR.setEnabled(false);
					setContentView(R.layout.activity_splash);
					ParseObject listedProperty = new ParseObject(
							"PropertyDetails");
					// The same spinner holds ownership types for a sale and furnishing types for a
					// rent. Its label is stored under a different key for each. For any other
					// intention, neither key is written. Its placeholder is stored as "null", like the
					// other optional values left unchosen.
					if (subIntention.equals("Sale")) {
						listedProperty.put("Ownership", nextOwnFurn.equals("Select Below") ? "null" : nextOwnFurn);
					} else if (subIntention.equals("Rent")) {
						listedProperty.put("Furnishing", nextOwnFurn.equals("Select Below") ? "null" : nextOwnFurn);
					}

					double totPrice = 0;
					if (pricePerUnit.getText().toString().isEmpty()) {
						priceUnit = 0.0;
					} else {
						// The check above let only numbers through, so Double.parseDouble reads
						// this, the super area and the total price.
						priceUnit = conversionForPpU(Double
								.parseDouble(pricePerUnit.getText().toString()),
								nextPricePerUnit);
					}
					// SuperArea is stored in square feet, and SuperUnit keeps the unit the user
					// picked. For example, 100 sq.mtr is stored as 1080.0.
					double superA = conversion(Double.parseDouble(superEdit
							.getText().toString()), nextSuper);
					// The three price units are scaled 100 apart from each other. For example, 2.5
					// Lac is stored as 2500, 2.5 Cr as 250000 and 2.5 Th as 25.
					if (nextTotPriceUnits.equals("Lac")) {
						totPrice = Double.parseDouble(totalPrice.getText()
								.toString()) * 1000;
					} else if (nextTotPriceUnits.equals("Cr")) {
						totPrice = Double.parseDouble(totalPrice.getText()
								.toString()) * 100000;
					} else if (nextTotPriceUnits.equals("Th")) {
						totPrice = Double.parseDouble(totalPrice.getText()
								.toString()) * 10;
					}

					listedProperty.put("PropAge", subAge);
					listedProperty.put("ParseUser",REConstants.currentParseUserId);
					// Missing optional values are stored as the text "null", not left unset.
					// Readers of these objects must test for that string.
					if (nextFloor.equals("Select")) {
						listedProperty.put("Floor", "null");
					} else {
						listedProperty.put("Floor", nextFloor);
					}

					if (nextTotFloors.equals("Select")) {
						listedProperty.put("TotalFloors", "null");
					} else {
						listedProperty.put("TotalFloors", nextTotFloors);
					}
					if (comments.getText().toString().isEmpty()) {
						listedProperty.put("Comments", "null");
					} else {
						listedProperty.put("Comments", comments.getText()
								.toString());
					}
					listedProperty.put("RexFlag", ParseUser.getCurrentUser()
							.getString("RexFlag"));
					// The codes every reader of PropertyDetails filters on: TAG "I" (a property),
					// INTENTION "S"/"R", TYPE the type's code, ResCom "R" (all these types are
					// residential).
					listedProperty.put("TAG", "I");
					listedProperty
							.put("INTENTION", subIntention.substring(0, 1));
					listedProperty.put("TYPE",
							HackQueries.typeCode(subType));
					listedProperty.put("ResCom", "R");
					listedProperty.put("City",
							subCity);
					listedProperty.put("Locality",
							subLocality);
					listedProperty.put("Address", subAdd);
					listedProperty.put("BedRooms",
							subBed);
					listedProperty.put("Toilets",
							subToilet);
					listedProperty.put("ServantRooms",
							subServant);
					listedProperty.put("StudyRooms",
							subStudy);
					listedProperty.put("Condition",
							subCond);
					listedProperty.put("MobileNo", ParseUser
							.getCurrentUser().getUsername());
					listedProperty.put("Name", ParseUser
							.getCurrentUser().getString("Name"));
					listedProperty.put("SuperArea", superA);
					listedProperty.put("SuperUnit", nextSuper);
					// Built-up, carpet and maintenance values are stored as the raw text plus a
					// space and the unit, for example "1200 sq.ft". They are not converted like
					// SuperArea.
					if (builtupEdit.getText().toString().trim().isEmpty()
							|| nextBuilUp.equals("Select")) {
						listedProperty.put("BuiltUpArea", "null");
					} else {
						listedProperty.put("BuiltUpArea", builtupEdit.getText()
								.toString().trim()
								+ " " + nextBuilUp);
					}
					if (carpetEdit.getText().toString().trim().isEmpty()
							|| nextCarpet.equals("Select")) {
						listedProperty.put("CarpetArea", "null");
					} else {
						listedProperty.put("CarpetArea", carpetEdit.getText()
								.toString().trim()
								+ " " + nextCarpet);
					}
					listedProperty.put("TotalPrice", totPrice);
					listedProperty.put("TotalPriceUnit", nextTotPriceUnits);
					// With no price per unit, PriceUnit is the integer 0 and the PricePerUnitUnit
					// key is not written at all.
					if (pricePerUnit.getText().toString().trim().isEmpty()
							|| nextPricePerUnit.equals("Select")) {
						listedProperty.put("PriceUnit", 0);
					} else {
						listedProperty.put("PriceUnit", priceUnit);
						listedProperty
								.put("PricePerUnitUnit", nextPricePerUnit);
					}
					if (monthlyEdit.getText().toString().trim().isEmpty()
							|| nextPerMonthMaint.equals("Select")) {
						listedProperty.put("Maintenance", "null");
					} else {
						listedProperty.put("Maintenance", monthlyEdit.getText()
								.toString().trim()
								+ " " + nextPerMonthMaint);
					}
					if (nextAC.equals("Select")) {
						listedProperty.put("Ac", "null");
					} else {
						listedProperty.put("Ac", nextAC);
					}
					if (nextBeds.equals("Select")) {
						listedProperty.put("Beds", "null");
					} else {
						listedProperty.put("Beds", nextBeds);
					}
					if (nextGeyser.equals("Select")) {
						listedProperty.put("Geyser", "null");
					} else {
						listedProperty.put("Geyser", nextGeyser);
					}
					// The checkbox fields are stored as "Yes" or "Null". This differs in case from
					// the "null" used for the other missing values.
					if (wardrobeCheck.isChecked()) {
						listedProperty.put("Wardrobe", "Yes");
					} else {
						listedProperty.put("Wardrobe", "Null");
					}
					if (modKitCheck.isChecked()) {
						listedProperty.put("ModularKitchen", "Yes");
					} else {
						listedProperty.put("ModularKitchen", "Null");
					}
					if (refrigCheck.isChecked()) {
						listedProperty.put("Refrigerator", "Yes");
					} else {
						listedProperty.put("Refrigerator", "Null");
					}
					if (washCheck.isChecked()) {
						listedProperty.put("WashingMachine", "Yes");
					} else {
						listedProperty.put("WashingMachine", "Null");
					}
					// Company, Name, MobileNo and RexFlag are copied from the signed-in Parse
					// user. A current user must exist when the form is submitted.
					listedProperty.put("Company", ParseUser.getCurrentUser()
							.getString("CompanyName"));
					listedProperty.put("ListingType","Detail");
					if (projNameEdit.getText().toString().isEmpty()) {
						listedProperty.put("ProjName", "null");
					} else {
						listedProperty.put("ProjName", projNameEdit.getText()
								.toString().trim());
					}

					if (imageFlag)
						listedProperty.put("Image1", file);

					listedProperty.saveInBackground(new SaveCallback() {

						@Override
						public void done(ParseException e) {
							// On success, the task is cleared so Back cannot return to this form.
							// On failure, the form comes back with the error.
							if (e == null) {
								Log.e("Yes", "Success");
								Intent goToHomePageInt = new Intent(
										ForSaleAndRentDetailUpload.this,
										HomePage.class);
								goToHomePageInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								goToHomePageInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(goToHomePageInt);
							} else {
								Log.e("No", "Unsuccessful");
								setContentView(submitSR.getRootView());
								submitSR.setEnabled(true);
								Toast.makeText(ForSaleAndRentDetailUpload.this, e.getMessage(), Toast.LENGTH_LONG).show();
							}

						}

					});
				} else if (!isNumber(superEdit)) {
					superEdit.requestFocusFromTouch();
					Toast.makeText(ForSaleAndRentDetailUpload.this,
							"Please Enter Super Area", Toast.LENGTH_LONG)
							.show();
				} else if (!isNumber(totalPrice)) {
					totalPrice.requestFocusFromTouch();
					Toast.makeText(ForSaleAndRentDetailUpload.this,
							"Please Enter Total Price", Toast.LENGTH_LONG)
							.show();
				} else if (nextSuper.equals("Select*")) {
					superUnitsSpinner.requestFocusFromTouch();
					Toast.makeText(ForSaleAndRentDetailUpload.this,
							"Please Select Units for Super Area",
							Toast.LENGTH_LONG).show();
				} else if (nextTotPriceUnits.equals("Select*")) {
					totPriceSpinner.requestFocusFromTouch();
					Toast.makeText(ForSaleAndRentDetailUpload.this,
							"Please Select Price Units", Toast.LENGTH_LONG)
							.show();
				} else {
					pricePerUnit.requestFocusFromTouch();
					Toast.makeText(ForSaleAndRentDetailUpload.this,
							"Please Enter A Valid Price Per Unit", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		perMonthMaint.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> maintType = new ArrayList<String>();
		// Position 0 is the "not chosen" label. The submit code compares against this exact text,
		// so renaming it changes what counts as missing.
		maintType.add("Select");
		maintType.add("Per Month");
		maintType.add("Per Quarter");
		maintType.add("Per Year");

		// Creating adapter for spinner
		ArrayAdapter<String> perMonthMaintAdapter = new ArrayAdapter<String>(
				this, R.layout.spinner_detail, maintType);

		// Drop down layout style - list view with radio button
		perMonthMaintAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		perMonthMaint.setAdapter(perMonthMaintAdapter);

		floorSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> floorNo = new ArrayList<String>();
		floorNo.add("Select");
		floorNo.add("LGF");
		floorNo.add("UGF");
		floorNo.add("Multi");
		floorNo.add("GF");
		floorNo.add("1");
		floorNo.add("2");
		floorNo.add("3");
		floorNo.add("4");
		floorNo.add("5");
		floorNo.add("6");
		floorNo.add("7");
		floorNo.add("8");
		floorNo.add("9");
		floorNo.add("10");
		floorNo.add("11");
		floorNo.add("12");
		floorNo.add("13");
		floorNo.add("14");
		floorNo.add("15");
		floorNo.add("16");
		floorNo.add("17");
		floorNo.add("18");
		floorNo.add("19");
		floorNo.add("20");
		floorNo.add("21");
		floorNo.add("22");
		floorNo.add("23");
		floorNo.add("24");
		floorNo.add("25");
		floorNo.add("26");
		floorNo.add("27");
		floorNo.add("28");
		floorNo.add("29");
		floorNo.add("30");
		floorNo.add("30+");

		// Creating adapter for spinner
		ArrayAdapter<String> floorNoAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_detail, floorNo);

		// Drop down layout style - list view with radio button
		floorNoAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		floorSpinner.setAdapter(floorNoAdapter);

		totFloorSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> totFloors = new ArrayList<String>();
		totFloors.add("Select");
		totFloors.add("1");
		totFloors.add("2");
		totFloors.add("3");
		totFloors.add("4");
		totFloors.add("5");
		totFloors.add("6");
		totFloors.add("7");
		totFloors.add("8");
		totFloors.add("9");
		totFloors.add("10");
		totFloors.add("11");
		totFloors.add("12");
		totFloors.add("13");
		totFloors.add("14");
		totFloors.add("15");
		totFloors.add("16");
		totFloors.add("17");
		totFloors.add("18");
		totFloors.add("19");
		totFloors.add("20");
		totFloors.add("21");
		totFloors.add("22");
		totFloors.add("23");
		totFloors.add("24");
		totFloors.add("25");
		totFloors.add("26");
		totFloors.add("27");
		totFloors.add("28");
		totFloors.add("29");
		totFloors.add("30");
		totFloors.add("30+");

		// Creating adapter for spinner
		ArrayAdapter<String> totfloorsAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_detail, totFloors);

		// Drop down layout style - list view with radio button
		totfloorsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		totFloorSpinner.setAdapter(totfloorsAdapter);

		totPriceSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> totPriceUnits = new ArrayList<String>();
		// "Select*" marks a required choice. The submit check looks for this exact string, unlike
		// the optional spinners, which use "Select".
		totPriceUnits.add("Select*");
		totPriceUnits.add("Th");
		totPriceUnits.add("Lac");
		totPriceUnits.add("Cr");

		// Creating adapter for spinner
		ArrayAdapter<String> totPriceUnitsAdapter = new ArrayAdapter<String>(
				this, R.layout.spinner_detail, totPriceUnits);

		// Drop down layout style - list view with radio button
		totPriceUnitsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		totPriceSpinner.setAdapter(totPriceUnitsAdapter);

		geyserSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> geyserNo = new ArrayList<String>();
		geyserNo.add("Select");
		geyserNo.add("0");
		geyserNo.add("1");
		geyserNo.add("2");
		geyserNo.add("3");
		geyserNo.add("4");
		geyserNo.add("4+");

		// Creating adapter for spinner
		ArrayAdapter<String> geyserAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_detail, geyserNo);

		// Drop down layout style - list view with radio button
		geyserAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		geyserSpinner.setAdapter(geyserAdapter);

		bedSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> bedNo = new ArrayList<String>();
		bedNo.add("Select");
		bedNo.add("0");
		bedNo.add("1");
		bedNo.add("2");
		bedNo.add("3");
		bedNo.add("4");
		bedNo.add("4+");

		// Creating adapter for spinner
		ArrayAdapter<String> bedAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_detail, bedNo);

		// Drop down layout style - list view with radio button
		bedAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		bedSpinner.setAdapter(bedAdapter);

		acSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> acNo = new ArrayList<String>();
		acNo.add("Select");
		acNo.add("0");
		acNo.add("1");
		acNo.add("2");
		acNo.add("3");
		acNo.add("4");
		acNo.add("4+");

		// Creating adapter for spinner
		ArrayAdapter<String> acAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_detail, acNo);

		// Drop down layout style - list view with radio button
		acAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		acSpinner.setAdapter(acAdapter);

		ownFurnSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> ownTypes = new ArrayList<String>();
		ownTypes.add("Select Below");
		ownTypes.add("Freehold");
		ownTypes.add("Leasehold");
		ownTypes.add("Co-operative Society");
		ownTypes.add("Power of Attorney ");

		List<String> furnType = new ArrayList<String>();
		furnType.add("Select Below");
		furnType.add("Un-Furnished");
		furnType.add("Semi-Furnished");
		furnType.add("Fully-Furnished");

		// Only "Sale" and "Rent" give this spinner an adapter. For other values it stays empty and
		// nextOwnFurn is never set.
		if (subIntention.equals("Sale")) {
			ownFurnText.setText("Ownership Type:");
			// Creating adapter for spinner
			ArrayAdapter<String> ownAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner_detail, ownTypes);

			// Drop down layout style - list view with radio button
			ownAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			ownFurnSpinner.setAdapter(ownAdapter);
		} else if (subIntention.equals("Rent")) {
			ownFurnText.setText("Furnishing Type:");
			// Creating adapter for spinner
			ArrayAdapter<String> furnAdapter = new ArrayAdapter<String>(this,
					R.layout.spinner_detail, furnType);

			// Drop down layout style - list view with radio button
			furnAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			ownFurnSpinner.setAdapter(furnAdapter);
		}

		superUnitsSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> superUnits = new ArrayList<String>();
		// These unit labels must match the strings in conversion(), because an unmatched unit
		// converts to 0.
		superUnits.add("Select*");
		superUnits.add("sq.ft");
		superUnits.add("sq.mtr");
		superUnits.add("sq.yards");
		superUnits.add("acres");

		// Creating adapter for spinner
		ArrayAdapter<String> superUnitsAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_detail, superUnits);

		// Drop down layout style - list view with radio button
		superUnitsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		superUnitsSpinner.setAdapter(superUnitsAdapter);

		builtUpUnitsSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> builtUpUnits = new ArrayList<String>();
		builtUpUnits.add("Select");
		builtUpUnits.add("sq.ft");
		builtUpUnits.add("sq.mtr");
		builtUpUnits.add("sq.yards");
		builtUpUnits.add("acres");

		// Creating adapter for spinner
		ArrayAdapter<String> builtUpUnitsAdapter = new ArrayAdapter<String>(
				this, R.layout.spinner_detail, builtUpUnits);

		// Drop down layout style - list view with radio button
		builtUpUnitsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		builtUpUnitsSpinner.setAdapter(builtUpUnitsAdapter);

		carpetUnitsSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> carptetUnits = new ArrayList<String>();
		// The carpet area offers no acres, unlike the other area spinners.
		carptetUnits.add("Select");
		carptetUnits.add("sq.ft");
		carptetUnits.add("sq.mtr");
		carptetUnits.add("sq.yards");

		// Creating adapter for spinner
		ArrayAdapter<String> carpetUnitsAdapter = new ArrayAdapter<String>(
				this, R.layout.spinner_detail, carptetUnits);

		// Drop down layout style - list view with radio button
		carpetUnitsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		carpetUnitsSpinner.setAdapter(carpetUnitsAdapter);

		priceUnitsSpinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> pricePerUnits = new ArrayList<String>();
		// These labels must match the strings in conversionForPpU(). "Select" is caught on submit
		// before its 0 result is used.
		pricePerUnits.add("Select");
		pricePerUnits.add("sq.ft");
		pricePerUnits.add("sq.mtr");
		pricePerUnits.add("sq.yards");
		pricePerUnits.add("acres");

		// Creating adapter for spinner
		ArrayAdapter<String> pricePerUnitsAdapter = new ArrayAdapter<String>(
				this, R.layout.spinner_detail, pricePerUnits);

		// Drop down layout style - list view with radio button
		pricePerUnitsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		priceUnitsSpinner.setAdapter(pricePerUnitsAdapter);

	}

	/** True when the field holds a number; a lone "." or blank text is none. */
	private boolean isNumber(EditText field) {
		return CurrencyConverter.isNumber(field.getText().toString());
	}

	/**
	 * Turns a price per chosen unit into a price per square foot, using the same factors that
	 * conversion() multiplies by. For example, 5400 per sq.mtr becomes 500 per sq.ft, and 900 per
	 * sq.yards becomes 100. An unrecognised unit returns 0.
	 */
	private double conversionForPpU(double d, String nextPricePerUnit) {
		double converted = 0;
		if (nextPricePerUnit.equals("sq.mtr")) {
			converted = d / 10.8;
		} else if (nextPricePerUnit.equals("sq.yards")) {
			converted = d / 9;
		} else if (nextPricePerUnit.equals("acres")) {
			converted = d / 43560.0;
		} else if (nextPricePerUnit.equals("hectares")) {
			converted = d / 107639.0;
		} else if (nextPricePerUnit.equals("sq.ft")) {
			converted = d;
		}

		return converted;
	}

	/**
	 * Shared handler for every spinner on this form. It picks the field by the spinner's view id
	 * and stores the chosen label's text.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// On selecting a spinner item
		switch (parent.getId()) {

		case R.id.spinnerOwnFurn:
			nextOwnFurn = parent.getItemAtPosition(position).toString();
			break;

		case R.id.superSpinner:
			nextSuper = parent.getItemAtPosition(position).toString();

			break;

		case R.id.builtUpSpinner:
			nextBuilUp = parent.getItemAtPosition(position).toString();

			break;

		case R.id.carpetSpinner:
			nextCarpet = parent.getItemAtPosition(position).toString();

			break;

		case R.id.floorSpinner:
			nextFloor = parent.getItemAtPosition(position).toString();

			break;

		case R.id.totFloorSpinner:
			nextTotFloors = parent.getItemAtPosition(position).toString();

			break;

		case R.id.priceEdit:
			nextTotalPrice = parent.getItemAtPosition(position).toString();

			break;

		case R.id.totPriceSpinner:
			nextTotPriceUnits = parent.getItemAtPosition(position).toString();

			break;

		case R.id.priceSpinner:
			nextPricePerUnit = parent.getItemAtPosition(position).toString();

			break;

		case R.id.perMonthSpinner:
			nextPerMonthMaint = parent.getItemAtPosition(position).toString();

			break;

		case R.id.acSpinner:
			nextAC = parent.getItemAtPosition(position).toString();

			break;

		case R.id.bedSpinner:
			nextBeds = parent.getItemAtPosition(position).toString();

			break;

		case R.id.geyserSpinner:
			nextGeyser = parent.getItemAtPosition(position).toString();

			break;
		}
	}

	/**
	 * Converts an area in the chosen unit to square feet. Factors: sq.mtr ×10.8, sq.yards ×9,
	 * acres ×43560, hectares ×107639. For example, 2 acres becomes 87120.0. An unrecognised unit,
	 * including the placeholder, returns 0.
	 */
	private double conversion(double d, String superUnit) {
		double converted = 0;
		if (superUnit.equals("sq.mtr")) {
			converted = d * 10.8;
		} else if (superUnit.equals("sq.yards")) {
			converted = d * 9.0;
		} else if (superUnit.equals("acres")) {
			converted = d * 43560.0;
		} else if (superUnit.equals("hectares")) {
			converted = d * 107639.0;
		} else if (superUnit.equals("sq.ft")) {
			converted = d;
		}

		return converted;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
