/*
 * Collects a brief residential listing for sale or rent from one form and saves it to Parse as a
 * PropertyDetails object. Spinner choices reach onItemSelected, which keeps each current choice in
 * a string field, and the submit handler reads those strings together with the text fields. The
 * submit handler checks the required fields in a fixed order, converts area and price per unit to
 * square feet, and scales the total price by its unit. It then shows a splash layout while the
 * save runs in the background. A successful save clears the task and opens HomePage, and a failure
 * puts the form back with the error.
 */
package com.solsalio.realestate.uploading_forms.misc;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.utils.Cities;
import com.solsalio.realestate.utils.CurrencyConverter;
import com.solsalio.realestate.utils.HackQueries;
import com.solsalio.realestate.utils.REConstants;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the shared selection listener for the five spinners, which are told apart by view id in
 * onItemSelected.
 */
public class ShortListing extends Activity implements AdapterView.OnItemSelectedListener{

	ActionBar actionBar;
	private Spinner shortType, shortBedrooms;
	private Spinner shortPriceUnits, shortSuperUnits, shortTotalPriceUnits;
	private EditText shortSuperArea, shortTotalPriceEdit, shortPriceUnitEdit, shortComments, shortProjName;
	/**
	 * Current spinner selections as display strings, plus the intent's Intention extra. Validation
	 * and the saved record compare them with the exact item texts built in onCreate.
	 */
	private String nextShortBedrooms, nextShortType, nextShortPriceUnits, nextShortTotalPriceUnits, nextShortSuperUnits, nextIntention, nextShortCity;
	private ImageView shortPropImage,rexProgress;
	private EditText shortAddress;
	private Button submitButtonShort;
	AutoCompleteTextView shortLocality, shortCity;
	/**
	 * PNG bytes of the blank placeholder image, filled in once during onCreate.
	 */
	private byte[] byteArrayToSend;
	/**
	 * Price per square foot after conversion, or 0.0 when no price per unit was entered.
	 */
	double priceUnit;
	/**
	 * locAd is replaced each time a supported city is picked, so the locality suggestions follow
	 * the latest city choice.
	 */
	ArrayAdapter<String> locAd, citAd;
	LinearLayout salerC;
	RelativeLayout shortMain;
	AnimationDrawable progrssAnimation;
	
	/**
	 * Returns the drawable's own bitmap when it already wraps one. Otherwise it renders the
	 * drawable into a new ARGB_8888 bitmap, using the current bounds if they are non-empty and the
	 * intrinsic size if not. A size of zero or less, such as the -1 a drawable with no intrinsic
	 * size reports, becomes 1 pixel. So an unbounded drawable with no intrinsic size yields a 1x1
	 * bitmap. The drawable's bounds are reset to the bitmap size as a side effect.
	 */
	public static Bitmap drawableToBitmap (Drawable drawable) {
		int intrinsicWidth,intrinsicHeight;
	    Bitmap bitmap = null;

	    if (drawable instanceof BitmapDrawable) {
	        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	        bitmap = bitmapDrawable.getBitmap();
	    } else {
	    	if(!drawable.getBounds().isEmpty())
	    		intrinsicWidth=drawable.getBounds().width();
	    	else 
	    		intrinsicWidth=drawable.getIntrinsicWidth();
	        
	    	if(!drawable.getBounds().isEmpty())
	    		intrinsicHeight=drawable.getBounds().height();
	    	else 
	    		intrinsicHeight=drawable.getIntrinsicHeight();
	        bitmap = Bitmap.createBitmap(intrinsicWidth>0?intrinsicWidth:1, intrinsicHeight>0?intrinsicHeight:1, Bitmap.Config.ARGB_8888);
	        Log.v("Bitmap width - Height :", intrinsicWidth+" : "+intrinsicHeight);
	        
	        Canvas canvas = new Canvas(bitmap);
	        // Drawing uses the bounds, so they must match the canvas before draw is called.
	        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	        drawable.draw(canvas);
	    }

	    return bitmap;
	}
		
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.short_listing);
		actionBar=getActionBar();
		
		// Keeps the keyboard closed when the form opens, so the spinners at the top stay visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
			
		shortMain 					= (RelativeLayout)findViewById(R.id.shortRentDetailMain);
		salerC=(LinearLayout) findViewById(R.id.saleRentCShort);
		
		// The blank image is encoded as PNG, where the quality argument of 100 has no effect
		// because PNG is lossless. The bytes are kept in byteArrayToSend and also uploaded as
		// propic.png in the background without waiting for the result.
		Drawable propImage = getResources().getDrawable(R.drawable.blank_image);
	    Bitmap bitImage=drawableToBitmap(propImage);
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	    bitImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] imageInByte = baos.toByteArray();
		byteArrayToSend=imageInByte;
		ParseFile file = new ParseFile("propic.png", imageInByte);
		file.saveInBackground();

		shortType 					= (Spinner)findViewById(R.id.typeSpinnerSRShort);
		shortCity					= (AutoCompleteTextView)findViewById(R.id.cityEditAShort);
		shortBedrooms 				= (Spinner)findViewById(R.id.spinnerBedroomsShort);
		shortPriceUnits 			= (Spinner)findViewById(R.id.priceSpinnerShort);
		shortTotalPriceUnits 		= (Spinner)findViewById(R.id.totPriceSpinnerShort);
		shortSuperUnits 			= (Spinner)findViewById(R.id.superSpinnershort);
		shortLocality				= (AutoCompleteTextView)findViewById(R.id.localityEditAShort);
		shortAddress				= (EditText)findViewById(R.id.saleRentAddressShort);
		shortTotalPriceEdit			= (EditText)findViewById(R.id.priceEditShort);
		shortPriceUnitEdit			= (EditText)findViewById(R.id.price1EditShort);
		shortProjName 				= (EditText)findViewById(R.id.projNameEditShort);
		shortComments 				= (EditText)findViewById(R.id.commentEditShort);
		shortSuperArea				= (EditText)findViewById(R.id.superEditshort);
		submitButtonShort 			= (Button)findViewById(R.id.nextButtonSRShort);

		// Expected to be "Sale" or "Rent". Its first letter becomes the INTENTION code, and it
		// also picks the action bar title.
		nextIntention 				= getIntent().getStringExtra("Intention");
		
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));    
		/*------------AUTO COMPLETE------------------*/
		citAd = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Cities.allCities);
		// City suggestions come from Cities.allCities. Picking one fires the item-click listener
		// below, but typing a city by hand does not.
		shortCity.setAdapter(citAd);
		
		shortCity.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{	
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The locality suggestions depend on the chosen city, matched without regard to
				// case. Any other city keeps whatever adapter was set before, if any.
				if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Gurgaon"))
				{
					locAd = new ArrayAdapter<String>(ShortListing.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_GURGAON);
					shortLocality.setAdapter(locAd);
				}
				else if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Delhi / New Delhi") || parent.getItemAtPosition(position).toString().equalsIgnoreCase("Delhi") )
				{
					locAd = new ArrayAdapter<String>(ShortListing.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_DELHI);
					shortLocality.setAdapter(locAd);
				}
				else if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Noida"))
				{
					locAd = new ArrayAdapter<String>(ShortListing.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NOIDA);
					shortLocality.setAdapter(locAd);
				}
				else if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Chennai"))
				{
					locAd = new ArrayAdapter<String>(ShortListing.this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_CHENNAI);
					shortLocality.setAdapter(locAd);
				}
			}
		});

		// Any other Intention value leaves the action bar title as it was.
		if(nextIntention.equals("Sale"))
			actionBar.setTitle("For Sale");
		else if(nextIntention.equals("Rent"))
			actionBar.setTitle("For Rent");

		/*------------Onclick Submit Next------------------*/
		submitButtonShort.setOnClickListener(new View.OnClickListener() 
		{			
			public void onClick(View v) 
			{
				// For plots and land parcels the bedroom count does not apply. A trailing space is
				// appended so that "Select Bedrooms*" becomes "Select Bedrooms* ", which no longer
				// matches the placeholder and passes validation. The trim when the record is built
				// removes the space again, even if repeated taps added several.
				if(nextShortType.equals("Plot (< 1 acre)")||nextShortType.equals("Land Parcel (> 1 acre)"))
				{
					nextShortBedrooms=nextShortBedrooms+" ";
				}
				// The order of these checks matches the else-if chain below, so the first missing
				// field is the one that gets focus and a message. Price per unit is optional, but
				// when given it must be a number, as the price and the super area must.
				if(!nextShortType.equals("Select Property Type*") && !shortCity.getText().toString().isEmpty() && !shortLocality.getText().toString().isEmpty() && !nextShortBedrooms.equals("Select Bedrooms*") && isNumber(shortTotalPriceEdit) && !nextShortTotalPriceUnits.equals("Select*") && isNumber(shortSuperArea) && !nextShortSuperUnits.equals("Select*") && (shortPriceUnitEdit.getText().toString().isEmpty() || isNumber(shortPriceUnitEdit)))
				{
					// Swaps the form for the splash layout while saving. The field references
					// still point to the old form views, so their text stays readable.
					setContentView(R.layout.activity_splash);

					// Disables the old button so a second submit cannot start another save while
					// this one is pending.
					submitButtonShort.setEnabled(false);
					
					// The check above let only numbers through, here and for the super area and
					// total price, so Double.parseDouble reads them all.
					if(shortPriceUnitEdit.getText().toString().isEmpty())
						priceUnit=0.0;
					else
						priceUnit=conversionForPpU(Double.parseDouble(shortPriceUnitEdit.getText().toString()), nextShortPriceUnits);
					// Area stored in square feet. For example, 100 sq.mtr becomes 1080.0 and 2
					// acres becomes 87120.0.
					Double superArea=conversion(Double.parseDouble(shortSuperArea.getText().toString()), nextShortSuperUnits);

					// The typed total is scaled by its unit: Th by 10, Lac by 1000 and Cr by
					// 100000. For example, 5 Lac is stored as 5000.0. The unit is stored too, in
					// TotalPriceUnit.
					double nextTotPrice = 0.0;
					if(nextShortTotalPriceUnits.equals("Lac"))
					{
						nextTotPrice= Double.parseDouble(shortTotalPriceEdit.getText().toString()) * 1000.0;
					}
					else if(nextShortTotalPriceUnits.equals("Cr"))
					{
						nextTotPrice= Double.parseDouble(shortTotalPriceEdit.getText().toString()) * 100000.0;
					}
					else if(nextShortTotalPriceUnits.equals("Th"))
					{
						nextTotPrice= Double.parseDouble(shortTotalPriceEdit.getText().toString()) * 10.0;
					}
					
					
					// Empty optional text fields are stored as the literal string "null" rather
					// than left unset, as done for Comments, Address, ProjName and PropAge.
					ParseObject listedProperty = new ParseObject("PropertyDetails");
					listedProperty.put("ParseUser", REConstants.currentParseUserId);
					if(shortComments.getText().toString().isEmpty())
						listedProperty.put("Comments", "null");
					else
						listedProperty.put("Comments", shortComments.getText().toString());

					// The codes every reader of PropertyDetails filters on (TAG, INTENTION, TYPE,
					// ResCom), and two-name cities under their first name ("Delhi").
					listedProperty.put("TAG", "I");
					listedProperty.put("INTENTION", nextIntention.substring(0, 1));
					listedProperty.put("TYPE", HackQueries.typeCode(nextShortType));
					listedProperty.put("ResCom", "R");
					listedProperty.put("City", shortCity.getText().toString().split("/")[0].trim());
					listedProperty.put("BedRooms", nextShortBedrooms.trim());
					listedProperty.put("PropAge", "null");
					
					// Company, RexFlag, Name and MobileNo (the username) are copied from the
					// logged-in Parse user at save time.
					listedProperty.put("Company", ParseUser.getCurrentUser().getString("CompanyName"));
					listedProperty.put("Locality", shortLocality.getText().toString());
					if(shortAddress.getText().toString().isEmpty())
						listedProperty.put("Address", "null");
					else
						listedProperty.put("Address", shortAddress.getText().toString());
					listedProperty.put("RexFlag", ParseUser.getCurrentUser().getString("RexFlag"));
					listedProperty.put("Name", ParseUser.getCurrentUser().getString("Name"));	

					listedProperty.put("SuperArea", superArea);
					listedProperty.put("SuperUnit", nextShortSuperUnits);	
					listedProperty.put("TotalPrice", nextTotPrice);		
					listedProperty.put("TotalPriceUnit", nextShortTotalPriceUnits);
					
					listedProperty.put("MobileNo", ParseUser.getCurrentUser().getUsername());

					// The converted price per unit is stored only when one was typed and a real
					// unit was chosen. Otherwise PriceUnit is the integer 0 and PricePerUnitUnit
					// is not set.
					if(!shortPriceUnitEdit.getText().toString().isEmpty() && !nextShortPriceUnits.equals("Select"))
					{
						listedProperty.put("PriceUnit", priceUnit);
						listedProperty.put("PricePerUnitUnit", nextShortPriceUnits);
					}
					else
						listedProperty.put("PriceUnit", 0);
					
					// Marks this as a short-form listing, as opposed to a detailed one.
					listedProperty.put("ListingType", "Brief");
					
					if(shortProjName.getText().toString().isEmpty())
					{
						listedProperty.put("ProjName", "null");
					}
					else
						listedProperty.put("ProjName", shortProjName.getText().toString().trim());
					
					// Only a successful save navigates away. NEW_TASK with CLEAR_TASK opens
					// HomePage and removes this activity and everything beneath it from the back
					// stack. A failure brings the form back with the error.
					listedProperty.saveInBackground(new SaveCallback() { 
						@Override
						public void done(ParseException e) {
							if (e == null) {
								Log.e("Yes", "Success");
								
								Intent intent = new Intent(ShortListing.this,HomePage.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								ShortListing.this.startActivity(intent);
											
							}
							else
							{
								// Re-attaches the original form hierarchy, which the button's root
								// view still holds, so the user's input survives a failed save.
								setContentView(submitButtonShort.getRootView());
								submitButtonShort.setEnabled(true);
								Toast.makeText(ShortListing.this, e.getMessage(), Toast.LENGTH_LONG).show();
								Log.e("No", "Unsuccessful");
							}
						}		  						  
					});
				}
				else if(nextShortType.equals("Select Property Type*"))
				{
					shortType.requestFocusFromTouch();
					Toast.makeText(ShortListing.this, "Please Select Property Type", Toast.LENGTH_SHORT).show();
				}
				else if(shortCity.getText().toString().isEmpty())
				{
					shortCity.requestFocusFromTouch();
					Toast.makeText(ShortListing.this, "Please Enter City", Toast.LENGTH_SHORT).show();
				}
				else if(shortLocality.getText().toString().isEmpty())
				{
					shortLocality.requestFocusFromTouch();
					Toast.makeText(ShortListing.this, "Please Enter Locality", Toast.LENGTH_SHORT).show();
				}
				else if(nextShortBedrooms.equals("Select Bedrooms*"))
				{
					shortBedrooms.requestFocusFromTouch();
					Toast.makeText(ShortListing.this, "Please Select Bedrooms", Toast.LENGTH_SHORT).show();
				}
				else if(!isNumber(shortTotalPriceEdit))
				{
					shortTotalPriceEdit.requestFocusFromTouch();
					Toast.makeText(ShortListing.this, "Please Enter Price", Toast.LENGTH_SHORT).show();
				}
				else if(nextShortTotalPriceUnits.equals("Select*"))
				{
					Toast.makeText(ShortListing.this, "Please Select Price Units", Toast.LENGTH_SHORT).show();
					shortTotalPriceUnits.requestFocusFromTouch();
				}
				else if(!isNumber(shortSuperArea))
				{
					Toast.makeText(ShortListing.this, "Please Enter Super Area", Toast.LENGTH_SHORT).show();
					shortSuperArea.requestFocusFromTouch();
				}
				else if(nextShortSuperUnits.equals("Select*"))
				{
					Toast.makeText(ShortListing.this, "Please Select Super Area Units", Toast.LENGTH_SHORT).show();
					shortSuperUnits.requestFocusFromTouch();
				}
				else
				{
					// Reached only when every required field is valid, so the price per unit must
					// be text that is not a number.
					Toast.makeText(ShortListing.this, "Please Enter A Valid Price Per Unit", Toast.LENGTH_SHORT).show();
					shortPriceUnitEdit.requestFocusFromTouch();
				}
			}
		});
		
		/*--------------------SpinnerList----------------------- */

		/*----------------Property Type List-------------------*/
		shortType.setOnItemSelectedListener(this);
		// Item 0 is the placeholder that validation rejects. The Plot and Land Parcel texts must
		// match those in the submit handler, and each type text is mapped to a stored code by
		// HackQueries.typeCode.
		List<String> categories = new ArrayList<String>();
		categories.add("Select Property Type*");
		categories.add("Apartment");
		categories.add("Villa/House");
		categories.add("Plot (< 1 acre)");
		categories.add("Land Parcel (> 1 acre)");
		categories.add("Builder Floor");
		categories.add("Farm House");
		categories.add("Serviced Apt.");
		categories.add("Studio Apt.");
		// Creating adapter for spinner
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, categories);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		shortType.setAdapter(typeAdapter);
		/*----------------BEDROOMS List-------------------*/
		shortBedrooms.setOnItemSelectedListener(this);
		// "N/A" is a real choice and is stored as is. Only the placeholder at position 0 fails
		// validation.
		List<String> bedrooms = new ArrayList<String>();
		bedrooms.add("Select Bedrooms*");
		bedrooms.add("N/A");
		bedrooms.add("1");
		bedrooms.add("2");
		bedrooms.add("3");
		bedrooms.add("4");
		bedrooms.add("5");
		bedrooms.add("6");
		bedrooms.add("7");
		bedrooms.add("8");
		bedrooms.add("9");
		bedrooms.add("10");
		ArrayAdapter<String> bedroomAdapter = new ArrayAdapter<String>(this, R.layout.spinner_forms, bedrooms);
		bedroomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		shortBedrooms.setAdapter(bedroomAdapter);
		/*----------------Total Price Units-------------------*/
		shortTotalPriceUnits.setOnItemSelectedListener(this);
		// These unit strings must match the Th, Lac and Cr branches in the submit handler. Any
		// other value leaves the total at 0.0.
		List<String> totPriceUnits = new ArrayList<String>();
		totPriceUnits.add("Select*");
		totPriceUnits.add("Th");
		totPriceUnits.add("Lac");
		totPriceUnits.add("Cr");
		ArrayAdapter<String> totPriceUnitsAdapter = new ArrayAdapter<String>(this, R.layout.spinner_detail, totPriceUnits);
		totPriceUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		shortTotalPriceUnits.setAdapter(totPriceUnitsAdapter);
		/*----------------Super Area Units list-------------------*/
		shortSuperUnits.setOnItemSelectedListener(this);
		// Every unit here has a branch in conversion.
		List<String> superUnits = new ArrayList<String>();
		superUnits.add("Select*");
		superUnits.add("sq.ft");
		superUnits.add("sq.mtr");
		superUnits.add("sq.yards");
		superUnits.add("acres");
		ArrayAdapter<String> superUnitsAdapter = new ArrayAdapter<String>(this, R.layout.spinner_detail, superUnits);
		superUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		shortSuperUnits.setAdapter(superUnitsAdapter);
		/*----------------Price Units List-------------------*/
		shortPriceUnits.setOnItemSelectedListener(this);
		// The placeholder here is "Select" without an asterisk, because price per unit is
		// optional. This list also offers hectares, which conversionForPpU handles.
		List<String> pricePerUnits = new ArrayList<String>();
		pricePerUnits.add("Select");
		pricePerUnits.add("sq.ft");
		pricePerUnits.add("sq.mtr");
		pricePerUnits.add("sq.yards");
		pricePerUnits.add("acres");
		pricePerUnits.add("hectares");
		ArrayAdapter<String> pricePerUnitsAdapter = new ArrayAdapter<String>(this, R.layout.spinner_detail, pricePerUnits);
		pricePerUnitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		shortPriceUnits.setAdapter(pricePerUnitsAdapter);
	}

	/* 
	 * ********************Spinner OnItemSelected*************************************
	 * */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		// Each spinner writes its own field. The city and locality boxes are not spinners, so
		// their text is read directly when the form is submitted.
		switch (parent.getId()) 
		{
		case R.id.typeSpinnerSRShort:
			nextShortType = parent.getItemAtPosition(position).toString();		
			break;
		case R.id.spinnerBedroomsShort:
			nextShortBedrooms = parent.getItemAtPosition(position).toString();
			break;
		case R.id.totPriceSpinnerShort:
			nextShortTotalPriceUnits = parent.getItemAtPosition(position).toString();
			break;
		case R.id.priceSpinnerShort:
			nextShortPriceUnits = parent.getItemAtPosition(position).toString();
			break;
		case R.id.superSpinnershort:
			nextShortSuperUnits = parent.getItemAtPosition(position).toString();
			break;
		}
	}

	/**
	 * With no new selection the previous choice stays in its field.
	 */
	public void onNothingSelected(AdapterView<?> parent) {

	}




	/**
	 * Calls finish on the activity after the system has already begun destroying it.
	 */
	protected void onDestroy() {
		super.onDestroy();

		ShortListing.this.finish();

	}

	/** True when the field holds a number; a lone "." or blank text is none. */
	private boolean isNumber(EditText field) {
		return CurrencyConverter.isNumber(field.getText().toString());
	}

	// Converts an area in the given unit to square feet
	private double conversion(double data, String unitData) {
		// Any unit string not listed here, including a placeholder, falls through and yields 0.0.
		double finalInSqft = 0.0;
		if(unitData.equals("sq.mtr"))
			finalInSqft = data * 10.8;
		else if(unitData.equals("sq.yards"))
			finalInSqft = data * 9.0;
		else if(unitData.equals("acres"))
			finalInSqft = data * 43560.0;
		else if(unitData.equals("hectares"))
			finalInSqft = data * 107639.0;
		else if(unitData.equals("sq.ft"))
			finalInSqft = data;

		return finalInSqft;
	}

	// Converts a price per given unit to a price per square foot
	private double conversionForPpU(double data, String unitData) {
		// This is the reverse of conversion: the price is divided by the same factors. For
		// example, 1080 per sq.mtr becomes 100.0 per sq.ft, and an unknown unit such as "Select"
		// gives 0.0.
		double finalInSqft = 0.0;
		if(unitData.equals("sq.mtr"))
			finalInSqft = data / 10.8;
		else if(unitData.equals("sq.yards"))
			finalInSqft = data / 9.0;
		else if(unitData.equals("acres"))
			finalInSqft = data / 43560.0;
		else if(unitData.equals("hectares"))
			finalInSqft = data / 107639.0;
		else if(unitData.equals("sq.ft"))
			finalInSqft = data;

		return finalInSqft;
	}
	
	
}
