/*
 * Shows the full details of one property listing, fetched by object id from the Parse
 * "PropertyDetails" class. onCreate configures two number formatters, binds every view to a field,
 * then starts a background fetch. The fetch callback fills each TextView: it turns stored price
 * and area numbers into display units and blanks fields whose value is empty or the literal text
 * "null". Rows are shown or hidden from the ResCom, TYPE and INTENTION columns, so the order of
 * steps matters, because a later step can re-show a row or overwrite text set earlier. Three
 * private helpers convert area and price values between units, and updateViews collapses groups of
 * rows for some property types.
 */
package com.solsalio.realestate.my_profile;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.utils.Crashlytic;
import com.solsalio.realestate.utils.HackQueries;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.text.DecimalFormat;

/**
 * Screen state lives in the view fields bound once in onCreate. Both the fetch callback and
 * updateViews write to them, so every field must be bound before the query starts.
 */
public class MyListingDetails extends Activity{

	/**
	 * Amenity and extra-detail views. Most show "Yes" or blank from flag-like columns, while
	 * security, parking and balcony show the stored text itself.
	 */
	TextView furn,deposits,comments,wifi,parking,confRoom,maintStaff,wasteDesp,bank,security,balcony,gas,lift,pool,club,pooja,power,proAge;
	LinearLayout main,detMain,detailMainLayout,resItems,commItems;
	/**
	 * Main detail views. The price, area and price-per-unit ones are filled from numbers passed
	 * through the two DecimalFormat fields below.
	 */
	TextView typeDet,totPrice,bedNbath,servRoom,superA,priceUnit,address,condition,ownership,floor,facing,vastu,projName,studRoom,builtUpA
	,carpA,maintCost,ac,geyser,beds,wardrobe,modKit,refrigerator,washMash,roFilter;
	
	/**
	 * Row containers that updateViews can collapse; furnLL and ownLL are switched by the listing's
	 * intention instead.
	 */
	LinearLayout hLL,dLL,cLL,ownLL,mLL,commLL,iaLL,furnLL, s1LL,s2LL,s3LL,s4LL,s5LL,s6LL,s7LL,s8LL,s9LL,s10LL,s11LL;
	LinearLayout jLL;
	String parseobjectID;

	/**
	 * Used for prices and areas. It keeps at most two fraction digits and at least one integer
	 * digit, so 0.456 prints as 0.46 rather than .46.
	 */
	DecimalFormat precision = new DecimalFormat();
	/**
	 * Used only for per-unit prices from 1000 up to 100000. It has no fraction digits, so 4500.7
	 * prints as 4501, and its four-digit minimum never pads because smaller values never reach it.
	 */
	DecimalFormat precTh = new DecimalFormat();
	ParseImageView propDetImage;
	ProgressBar proggy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_listing_details);
		Crashlytic.crashlytics(MyListingDetails.this);
		// Reads the current user's object id and username directly, so this screen expects a
		// logged-in Parse user; the two are joined with an underscore in the event.
		Utils.pushOpenScreenEvent(this, "My listing Details Screen", ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());
		
		ActionBar bar = getActionBar();
		    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889"))); 
		    bar.setTitle("My Listing Details");
					
		// The formatters are configured before the query starts, because the callback formats
		// every number with them.
		precision.setMaximumFractionDigits(2);
		precision.setMinimumIntegerDigits(1);
		precTh.setMaximumFractionDigits(0);
		precTh.setMinimumIntegerDigits(4);
		
		detailMainLayout  = (LinearLayout) findViewById(R.id.detailMainLayout);
		
		// Detail rows that updateViews can collapse; commLL is instead removed outright when the
		// listing has no comments.
		dLL = (LinearLayout) findViewById(R.id.detailDLayout);
		cLL = (LinearLayout) findViewById(R.id.detailCLayout);
		hLL = (LinearLayout) findViewById(R.id.detailHLayout);
		commLL = (LinearLayout) findViewById(R.id.detailZLayout);
		jLL = (LinearLayout) findViewById(R.id.detailJLayout);
		mLL = (LinearLayout) findViewById(R.id.detailMLayout);


		s1LL = (LinearLayout) findViewById(R.id.s1);
		s2LL = (LinearLayout) findViewById(R.id.s2);
		s3LL = (LinearLayout) findViewById(R.id.s3);
		s4LL = (LinearLayout) findViewById(R.id.s4);
		s5LL = (LinearLayout) findViewById(R.id.s5);
		s6LL = (LinearLayout) findViewById(R.id.s6);
		s7LL = (LinearLayout) findViewById(R.id.s7);
		s8LL = (LinearLayout) findViewById(R.id.s8);
		s9LL = (LinearLayout) findViewById(R.id.s9);
		s10LL = (LinearLayout) findViewById(R.id.s10);
		s11LL = (LinearLayout) findViewById(R.id.s11);

		resItems = (LinearLayout) findViewById(R.id.residentialItems);
		commItems = (LinearLayout) findViewById(R.id.commercialItems);

		// furnLL and ownLL are alternates: the callback shows one and collapses the other
		// depending on INTENTION.
		furn = (TextView) findViewById(R.id.mydetIA);
		furnLL = (LinearLayout) findViewById(R.id.detailIALayout);
		ownLL = (LinearLayout) findViewById(R.id.detailILayout);
		deposits = (TextView) findViewById(R.id.exDetZ);
		comments = (TextView) findViewById(R.id.detZ);
		wifi = (TextView) findViewById(R.id.exDetX);
		main = (LinearLayout) findViewById(R.id.mainExtraDetails);
		parking = (TextView) findViewById(R.id.exDetU);
		confRoom = (TextView) findViewById(R.id.exDetZ1);
		maintStaff = (TextView) findViewById(R.id.exDetZA);
		wasteDesp = (TextView) findViewById(R.id.exDetW);
		bank = (TextView) findViewById(R.id.exDetT);
		security = (TextView) findViewById(R.id.exDetV);
		balcony = (TextView) findViewById(R.id.exDet0);
		gas = (TextView) findViewById(R.id.exDetN);
		lift = (TextView) findViewById(R.id.exDetO);
		pool = (TextView) findViewById(R.id.exDetP);
		club = (TextView) findViewById(R.id.exDetQ);
		pooja = (TextView) findViewById(R.id.exDetR);
		power = (TextView) findViewById(R.id.exDetS);
		
		// The progress bar stays visible until the fetch callback has filled every field.
		proggy = (ProgressBar) findViewById(R.id.proggy);
		
		propDetImage = (ParseImageView) findViewById(R.id.mydetailImage);

		typeDet = (TextView) findViewById(R.id.mydetA);
		totPrice = (TextView) findViewById(R.id.mydetB);
		bedNbath = (TextView) findViewById(R.id.mydetC);
		servRoom = (TextView) findViewById(R.id.mydetD);
		superA = (TextView) findViewById(R.id.mydetE);
		priceUnit = (TextView) findViewById(R.id.mydetF);
		address = (TextView) findViewById(R.id.mydetG);
		condition = (TextView) findViewById(R.id.mydetH);
		ownership = (TextView) findViewById(R.id.mydetI);
		floor = (TextView) findViewById(R.id.mydetJ);
		facing = (TextView) findViewById(R.id.mydetK);
		vastu = (TextView) findViewById(R.id.mydetL);
		proAge = (TextView) findViewById(R.id.mydetM);
		projName = (TextView) findViewById(R.id.mydetN);
		studRoom = (TextView) findViewById(R.id.myexDetA);
		builtUpA = (TextView) findViewById(R.id.myexDetC);
		carpA = (TextView) findViewById(R.id.myexDetD);
		maintCost = (TextView) findViewById(R.id.myexDetE);
		ac = (TextView) findViewById(R.id.myexDetF);
		geyser = (TextView) findViewById(R.id.myexDetG);
		beds = (TextView) findViewById(R.id.myexDetH);
		wardrobe = (TextView) findViewById(R.id.myexDetI);
		modKit = (TextView) findViewById(R.id.myexDetJ);
		refrigerator = (TextView) findViewById(R.id.myexDetK);
		washMash = (TextView) findViewById(R.id.myexDetL);
		roFilter = (TextView) findViewById(R.id.myexDetM);
		
		
			// Fetches a single PropertyDetails object by the id passed in the ObjectId intent
			// extra. Parse delivers the callback on the main thread, which is why everything
			// inside it updates views directly.
			ParseQuery<ParseObject> query = ParseQuery.getQuery("PropertyDetails");
			query.getInBackground(getIntent().getStringExtra("ObjectId"), new GetCallback<ParseObject>() {
				public void done(ParseObject po, ParseException e) {
					// A null exception means po holds the fetched listing; any error skips to the
					// toast at the end.
					if (e == null) {	
								
						// Only the Image1 column is shown; with no file the image view keeps its
						// layout default.
						ParseFile imageFile = po.getParseFile("Image1");
						if(imageFile != null){						
						propDetImage.setParseFile(imageFile);
						propDetImage.loadInBackground();
						}

						// ResCom decides which amenity group stays: "R" collapses the commercial
						// items, "C" the residential ones, and any other value leaves both
						// visible.
						switch(po.getString("ResCom")){
						case "R":
							commItems.setVisibility(View.GONE);
							break;
						case "C":
							resItems.setVisibility(View.GONE);
							break;
						default:							
						}

						// Six TYPE codes collapse the detail rows and both item groups through
						// updateViews; other codes keep the layout as set so far. This runs before
						// the INTENTION check, which can make furnLL visible again for rentals.
						switch(po.getString("TYPE")){
						case "17":
							updateViews();
							break;
						case "18":
							updateViews();
							break;
						case "57":
							updateViews();
							break;
						case "58":
							updateViews();
							break;
						case "59":
							updateViews();
							break;
						case "60":
							updateViews();
							break;		
						}

						// Rentals (INTENTION "R") show furnishing and hide ownership, and every
						// other intention does the reverse. A blank value or a failing read leaves
						// the shown field empty.
						if(po.getString("INTENTION").equals("R")){
							furnLL.setVisibility(View.VISIBLE);
							ownLL.setVisibility(View.GONE);
							
							try{
								if(!po.getString("Furnishing").isEmpty())
									furn.setText(po.getString("Furnishing"));
								else
									furn.setText("");
							}
							catch(Exception e2){
								e2.printStackTrace();
								furn.setText("");
							}
						}
						else{
							ownLL.setVisibility(View.VISIBLE);
							furnLL.setVisibility(View.GONE);
							
							try{
								if(!po.getString("Ownership").isEmpty())
									ownership.setText(po.getString("Ownership"));
								else
									ownership.setText("");
							}
							catch(Exception e2){
								e2.printStackTrace();
								ownership.setText("");
							}
						}

						// The label is whatever HackQueries.reverseTypeCode returns for the stored
						// TYPE code.
						typeDet.setText(HackQueries.reverseTypeCode(po.getString("TYPE")));

						// TotalPrice is scaled by its size into a unit suffix. For sale listings,
						// 250000 becomes 250000/100000 = 2.5 Cr and 4500 becomes 4500/1000 = 4.5
						// Lac; sale prices never get the Th suffix.
						if(po.getString("INTENTION").equals("S")){
							if(po.getDouble("TotalPrice") >= 100000)
								totPrice.setText(precision.format(po.getDouble("TotalPrice")/100000)+" Cr");
							else
								totPrice.setText(precision.format(po.getDouble("TotalPrice")/1000)+" Lac");
						}
						else{
							// Other intentions add a third step. 850 is below 1000, so it shows as
							// 850/10 = 85 Th, while 4500 still shows as 4.5 Lac.
							if(po.getDouble("TotalPrice") >= 100000)
								totPrice.setText(precision.format(po.getDouble("TotalPrice")/100000)+" Cr");
							else if(po.getDouble("TotalPrice") >= 1000)
								totPrice.setText(precision.format(po.getDouble("TotalPrice")/1000)+" Lac");
							else
								totPrice.setText(precision.format(po.getDouble("TotalPrice")/10)+" Th");
						}

						// The form's placeholder text counts as no selection and is shown as a
						// single space.
						if(po.getString("BedRooms").equals("Select Bedrooms*"))
							bedNbath.setText(" ");
						else
							bedNbath.setText(po.getString("BedRooms"));

						// SuperArea is divided by a factor chosen by SuperUnit, and the "sq.ft"
						// case divides by nothing, so the stored number is treated as square feet.
						// For example, 900 with "sq.yards" shows 900/9 = 100 sq.yrd, and 87120
						// with "acres" shows 2 acre. A unit missing from the cases leaves superA
						// unchanged.
						double superArea = po.getDouble("SuperArea");

						switch(po.getString("SuperUnit")){
						case "sq.ft" : superA.setText(precision.format(superArea)+" sq.ft"); break;
						case "sq.yards" : superArea = superArea/9; 
						superA.setText(precision.format(superArea)+" sq.yrd");
						break;
						case "acres" : superArea = superArea/43560;					
						superA.setText(precision.format(superArea)+" acre");
						break;
						case "hectares" : superArea = superArea/107639;					
						superA.setText(precision.format(superArea)+" hectares");
						break;
						case "sq.mtr" : superArea = superArea/10.8;
						superA.setText(precision.format(superArea)+" sq.mtr");
						break;
						case "guntha" : superArea = superArea/1089;
						superA.setText(precision.format(superArea)+" guntha");
						break;
						case "cents" : superArea = superArea/435.54;
						superA.setText(precision.format(superArea)+" cents");
						break;
						case "rood" : superArea = superArea/10893.24;
						superA.setText(precision.format(superArea)+" rood");
						break;
						case "kattha/kottah" : superArea = superArea/720;
						superA.setText(precision.format(superArea)+" kattha/kottah");
						break;
						case "aankadam" : superArea = superArea/72;
						superA.setText(precision.format(superArea)+" aankadam");
						break;
						case "ares" : superArea = superArea/1076.078;
						superA.setText(precision.format(superArea)+" ares");
						break;						
						}

						// Plot listings multiply PriceUnit by 9 and label it per sq.yrd: 500
						// becomes 4500 and prints through precTh, while 20000 becomes 180000 and
						// prints 1.8Lac. A zero PriceUnit clears the text. A scaled value under
						// 1000 matches no branch and leaves the text as laid out.
						if(po.getString("TYPE").equals(HackQueries.typeCode("Plot (< 1 acre)"))){
							if(po.getDouble("PriceUnit") == 0)
								priceUnit.setText("");						
							else{
								double pricePerUnit = po.getDouble("PriceUnit");
								pricePerUnit = pricePerUnit*9;
								if(pricePerUnit >= 1000 && pricePerUnit <100000)				    									
									priceUnit.setText(precTh.format(pricePerUnit)+" / sq.yrd");
								else if(pricePerUnit >= 100000 && pricePerUnit <10000000)
									priceUnit.setText(precision.format(pricePerUnit/100000)+"Lac" +" / sq.yrd");
								else if(pricePerUnit >= 10000000)
									priceUnit.setText(precision.format(pricePerUnit/10000000)+"Cr" +" / sq.yrd");
							}												
						}
						else if(po.getString("TYPE").equals(HackQueries.typeCode("Land Parcel (> 1 acre)"))){
							// Land parcels multiply by 43560 to get a per-acre figure, so 20
							// becomes 871200 and shows as 8.71Lac / acre. setText(null) displays
							// as empty text.
							if(po.getDouble("PriceUnit") == 0)
								priceUnit.setText(null);						
							else{
								double pricePerUnit = po.getDouble("PriceUnit");
								pricePerUnit = pricePerUnit*43560;
								if(pricePerUnit >= 1000 && pricePerUnit <100000)				    									
									priceUnit.setText(precTh.format(pricePerUnit)+" / acre");
								else if(pricePerUnit >= 100000 && pricePerUnit <10000000)
									priceUnit.setText(precision.format(pricePerUnit/100000)+"Lac" +" / acre");
								else if(pricePerUnit >= 10000000)
									priceUnit.setText(precision.format(pricePerUnit/10000000)+"Cr" +" / acre");
							}
						}		
						else{
							// Every other type keeps PriceUnit per sq.ft. This is the only branch
							// with a case below 1000, which rounds to a whole number, so 749.6
							// shows 750 / sq.ft.
							if(po.getDouble("PriceUnit") == 0)						
								priceUnit.setText("");
							else{
								double pricePerUnit = po.getDouble("PriceUnit");
								if(pricePerUnit >= 1000 && pricePerUnit <100000)				    								
									priceUnit.setText(precTh.format(pricePerUnit)+" / sq.ft");
								else if(pricePerUnit >= 100000 && pricePerUnit <10000000)
									priceUnit.setText(precision.format(pricePerUnit/100000)+"Lac" +" / sq.ft");
								else if(pricePerUnit >= 10000000)
									priceUnit.setText(precision.format(pricePerUnit/10000000)+"Cr" +" / sq.ft");	
								else if(pricePerUnit < 1000)
									priceUnit.setText(Math.round(pricePerUnit)+" / sq.ft");
							}											
						}

						// The Address column is used only when it is neither empty nor the literal
						// text "null". City is preferred, and CityCrm is the fallback when City is
						// empty. Any exception leaves the address text untouched.
						try{
							if(!po.getString("Address").equals("null") && !po.getString("Address").isEmpty()){
								if(!po.getString("City").isEmpty())
									address.setText(po.getString("Address")+", "+po.getString("Locality")+", "+po.getString("City"));
								else
									address.setText(po.getString("Address")+", "+po.getString("Locality")+", "+po.getString("CityCrm"));
							}
							else{
								if(!po.getString("City").isEmpty())
									address.setText(po.getString("Locality")+", "+po.getString("City"));
								else
									address.setText(po.getString("Locality")+", "+po.getString("CityCrm"));
							}
						}
						catch(Exception e1){
							e1.printStackTrace();
						}

						// The raw Condition is set first; the block further down replaces the
						// short codes with words.
						condition.setText(po.getString("Condition"));

						try{
							if(po.getString("Vastu").isEmpty())
								vastu.setText("");
							else
								vastu.setText(po.getString("Vastu"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							vastu.setText("");
						}

						try{
							if(po.getString("VastuFacing").isEmpty())
								facing.setText("");
							else
								facing.setText(po.getString("VastuFacing"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							facing.setText("");
						}

						// Maps "N" or "New" to New and "O" or "Old" to Old; any other non-empty
						// value keeps the raw text set above.
						try{
							if(po.getString("Condition").equals("N"))
								condition.setText("New");
							else if(po.getString("Condition").isEmpty())
								condition.setText("");
							else if(po.getString("Condition").equals("New"))
								condition.setText("New");
							else if(po.getString("Condition").equals("O"))
								condition.setText("Old");
							else if(po.getString("Condition").equals("Old"))
								condition.setText("Old");
						}                  
						catch(Exception e1){
							e1.printStackTrace();
						}

						try{						
							// Floor is shown only when both Floor and TotalFloors hold real
							// values, so "3" and "12" give "3 of 12". A missing column throws, and
							// the catch clears the text.
							if(!po.getString("Floor").isEmpty() && !po.getString("TotalFloors").isEmpty() && !po.getString("Floor").equals("null") && !po.getString("TotalFloors").equals("null"))
								floor.setText(po.getString("Floor")+" of "+po.getString("TotalFloors"));
							else
								floor.setText("");
						}                  
						catch(Exception e1){
							e1.printStackTrace();
							floor.setText("");
						}
						
						try{							
							// The ternary binds looser than &&, so this reads as isEmpty() ? false
							// : (true && !equals("null")). An empty value gives false, and a
							// non-empty one passes unless it is the text "null". The same shape
							// recurs in the blocks below.
							if(po.getString("ServantRooms").isEmpty() ? false:true && !po.getString("ServantRooms").equals("null"))
								servRoom.setText(po.getString("ServantRooms"));
							else
								servRoom.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							servRoom.setText("");
						}
						
						try{							
							// If getString returns null, the equals call throws before the null
							// test is reached, and the catch clears the text. The PropAge block
							// further down sets proAge again, so its result is the one shown.
							if(po.getString("PropAge").equals("null") || po.getString("PropAge")  == null)
								proAge.setText("");
							else
								proAge.setText(po.getString("PropAge"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							proAge.setText("");
						}

						try{							
							// With no usable comment, the whole comments row is removed from
							// detailMainLayout rather than blanked.
							if(po.getString("Comments").isEmpty() ? false : true && !po.getString("Comments").equals("null"))
								comments.setText(po.getString("Comments"));
							else
								detailMainLayout.removeView(commLL);

						}
						catch(Exception e2){
							e2.printStackTrace();
							detailMainLayout.removeView(commLL);
						}
						
						try{							
							// These blocks filter out only the text "null". Each field is set
							// again further down by a stricter check that also rejects empty
							// values, and that later result is what remains.
							if(po.getString("ProjName").equals("null"))
								projName.setText("");
							else
								projName.setText(po.getString("ProjName"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							projName.setText("");
						}
						
						try{							
							if(po.getString("StudyRooms").equals("null"))
								studRoom.setText("");
							else
								studRoom.setText(po.getString("StudyRooms"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							studRoom.setText("");
						}
						
						try{							
							if(po.getString("BuiltUpArea").equals("null"))
								builtUpA.setText("");
							else
								builtUpA.setText(po.getString("BuiltUpArea"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							builtUpA.setText("");
						}
						
						try{							
							if(po.getString("CarpetArea").equals("null"))
								carpA.setText("");
							else
								carpA.setText(po.getString("CarpetArea"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							carpA.setText("");
						}
						
						try{							
							if(po.getString("Maintenance").equals("null"))
								maintCost.setText("");
							else
								maintCost.setText(po.getString("Maintenance"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							maintCost.setText("");
						}
						
						try{							
							if(po.getString("Ac").equals("null"))
								ac.setText("");
							else
								ac.setText(po.getString("Ac"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							ac.setText("");
						}
						
						try{							
							if(po.getString("Beds").equals("null"))
								beds.setText("");
							else
								beds.setText(po.getString("Beds"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							beds.setText("");
						}
						
						try{							
							if(po.getString("Geyser").equals("null"))
								geyser.setText("");
							else
								geyser.setText(po.getString("Geyser"));
						}
						catch(Exception e2){
							geyser.setText("");
							e2.printStackTrace();
						}
						
						try{							
							// The four furniture checks here compare against "Null" with a capital
							// N. The later blocks for the same fields replace the text with "Yes"
							// or blank anyway.
							if(po.getString("Wardrobe").equals("Null"))
								wardrobe.setText("");
							else
								wardrobe.setText(po.getString("Wardrobe"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							wardrobe.setText("");
						}
						
						try{							
							if(po.getString("ModularKitchen").equals("Null"))		
								modKit.setText("");
							else
								modKit.setText(po.getString("ModularKitchen"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							modKit.setText("");
						}
						
						try{							
							if(po.getString("Refrigerator").equals("Null"))
								refrigerator.setText("");
							else
								refrigerator.setText(po.getString("Refrigerator"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							refrigerator.setText("");
						}
						
						try{							
							if(po.getString("WashingMachine").equals("Null"))
								washMash.setText("");
							else
								washMash.setText(po.getString("WashingMachine"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							washMash.setText("");
						}

						try{
							// Balcony shows the stored text unless it is empty or "null".
							if(!po.getString("Balcony").isEmpty() && !po.getString("Balcony").equals("null"))
								balcony.setText(po.getString("Balcony"));
							else
								balcony.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							balcony.setText("");
						}

						try{
							// For the amenity flags that follow, any non-empty value shows as
							// "Yes" and an empty one as blank. Security and Parking instead show
							// their stored text.
							if(po.getString("PipedGas").isEmpty())
								gas.setText("");
							else
								gas.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							gas.setText("");
						}

						try{
							if(po.getString("SwimmingPool").isEmpty())
								pool.setText("");
							else
								pool.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							pool.setText("");
						}

						try{
							if(po.getString("Lift").isEmpty())
								lift.setText("");
							else
								lift.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							lift.setText("");
						}

						try{
							if(po.getString("ClubGym").isEmpty())
								club.setText("");
							else
								club.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							club.setText("");
						}

						try{
							if(po.getString("Security").isEmpty())
								security.setText("");
							else
								security.setText(po.getString("Security"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							security.setText("");
						}

						try{
							if(po.getString("WasteDesp").isEmpty())
								wasteDesp.setText("");
							else
								wasteDesp.setText("Yes");
						}
						catch(Exception e2){
							wasteDesp.setText("");
							e2.printStackTrace();
						}

						try{
							if(po.getString("Bank").isEmpty())
								bank.setText("");
							else
								bank.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							bank.setText("");
						}

						try{
							if(po.getString("MaintStaff").isEmpty())
								maintStaff.setText("");
							else
								maintStaff.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							maintStaff.setText("");
						}

						try{
							if(po.getString("ConfRoom").isEmpty())
								confRoom.setText("");
							else
								confRoom.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							confRoom.setText("");
						}

						try{
							if(po.getString("Deposits").isEmpty())							
								deposits.setText("");							
							else
								deposits.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							deposits.setText("");
						}

						try{
							if(po.getString("Wifi").isEmpty())
								wifi.setText("");
							else
								wifi.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							wifi.setText("");
						}

						try{
							if(po.getString("Parking").isEmpty())
								parking.setText("");
							else
								parking.setText(po.getString("Parking"));
						}
						catch(Exception e2){
							e2.printStackTrace();
							parking.setText("");
						}

						try{
							if(po.getString("PoojaRoom").isEmpty())
								pooja.setText("");
							else
								pooja.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							pooja.setText("");
						}

						try{
							if(po.getString("PowerBackUp").isEmpty())
								power.setText("");
							else
								power.setText("Yes");
						}
						catch(Exception e2){
							e2.printStackTrace();
							power.setText("");
						}

						// From here the earlier detail fields are filled a second time. Because
						// this pass runs last, it decides the text shown for age, project, rooms,
						// areas, maintenance and fittings.
						try{
							if(po.getString("PropAge").isEmpty() ? false:true && !po.getString("PropAge").equals("null"))
								proAge.setText(po.getString("PropAge"));
							else
								proAge.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							proAge.setText("");
						}
						
						try{							
							if(po.getString("ProjName").isEmpty() ? false:true && !po.getString("ProjName").equals("null"))
								projName.setText(po.getString("ProjName"));
							else
								projName.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							projName.setText("");
						}
						
						try{							
							if(po.getString("StudyRooms").isEmpty() ? false:true && !po.getString("StudyRooms").equals("null"))
								studRoom.setText(po.getString("StudyRooms"));
							else
								studRoom.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							studRoom.setText("");
						}
						
						try{							
							if(po.getString("BuiltUpArea").isEmpty() ? false:true && !po.getString("BuiltUpArea").equals("null"))
								builtUpA.setText(po.getString("BuiltUpArea"));
							else
								builtUpA.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							builtUpA.setText("");
						}
						
						try{							
							if(po.getString("CarpetArea").isEmpty() ? false:true && !po.getString("CarpetArea").equals("null"))
								carpA.setText(po.getString("CarpetArea"));
							else
								carpA.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							carpA.setText("");
						}
						
						try{							
							if(po.getString("Maintenance").isEmpty() ? false:true && !po.getString("Maintenance").equals("null"))
								maintCost.setText(po.getString("Maintenance"));
							else
								maintCost.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							maintCost.setText("");
						}
						
						try{							
							if(po.getString("Ac").isEmpty() ? false:true && !po.getString("Ac").equals("null"))
								ac.setText(po.getString("Ac"));
							else
								ac.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							ac.setText("");
						}
						
						try{							
							if(po.getString("Beds").isEmpty() ? false:true && !po.getString("Beds").equals("null"))
								beds.setText(po.getString("Beds"));
							else
								beds.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							beds.setText("");
						}
						
						// Geyser, like the rows above it, shows the stored text; only the four
						// fittings below switch to a Yes flag.
						try{														
							if(po.getString("Geyser").isEmpty() ? false:true && !po.getString("Geyser").equals("null"))
								geyser.setText(po.getString("Geyser"));
							else
								geyser.setText("");
						}
						catch(Exception e2){
							geyser.setText("");
							e2.printStackTrace();
						}
						
						try{														
							// The furniture fittings display only "Yes" or blank, never the stored
							// value.
							if(po.getString("Wardrobe").isEmpty() ? false:true && !po.getString("Wardrobe").equals("null"))
								wardrobe.setText("Yes");
							else
								wardrobe.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							wardrobe.setText("");
						}
						
						try{														
							if(po.getString("ModularKitchen").isEmpty() ? false:true && !po.getString("ModularKitchen").equals("null"))						
								modKit.setText("Yes");
							else
								modKit.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							modKit.setText("");
						}
						
						try{														
							if(po.getString("Refrigerator").isEmpty() ? false:true && !po.getString("Refrigerator").equals("null"))
								refrigerator.setText("Yes");
							else
								refrigerator.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							refrigerator.setText("");
						}
						
						try{														
							if(po.getString("WashingMachine").isEmpty() ? false:true && !po.getString("WashingMachine").equals("null"))
								washMash.setText("Yes");
							else
								washMash.setText("");
						}
						catch(Exception e2){
							e2.printStackTrace();
							washMash.setText("");
						}

						// Reached only on success, so after a failed fetch the progress bar stays
						// visible behind the toast.
						proggy.setVisibility(View.GONE);
					}
					else{
						// Any fetch error ends in this generic toast, and no field is filled.
						Toast.makeText(MyListingDetails.this, "There was an Error", Toast.LENGTH_LONG).show();
					}
				}
			});		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	/**
	 * Converts an area in the given unit to square feet by multiplying with the same factors the
	 * display divides by, so conversion(2, "acres") returns 87120. Only five unit names are
	 * recognised; any other returns 0.
	 */
	private double conversion(double val, String units){
		if(units.equals("sq.mtr")){
			val = val*10.8;
			return val;
		}
		else if(units.equals("sq.yards")){
			val = val*9;
			return val;
		}
		else if(units.equals("acres")){
			val = val*43560;
			return val;
		}
		else if(units.equals("hectares")){
			val = val*107639;
			return val;
		}
		else if(units.equals("sq.ft"))
			return val;
		else
			return 0;
	}

	/**
	 * Divides by the same factors that conversion multiplies by, so conversionForPpU(900,
	 * "sq.yards") returns 100 and conversionForPpU(10.8, "sq.mtr") returns 1. Unrecognised units
	 * return 0.
	 */
	private double conversionForPpU(double val, String units){
		if(units.equals("sq.mtr")){
			val = val/10.8;
			return val;
		}
		else if(units.equals("sq.yards")){
			val = val/9;
			return val;
		}
		else if(units.equals("acres")){
			val = val/43560;
			return val;
		}
		else if(units.equals("hectares")){
			val = val/107639;
			return val;
		}
		else if(units.equals("sq.ft"))
			return val;
		else
			return 0;
	}

	/**
	 * Scales an amount down by the named suffix: "Lac" divides by 100000, "Cr" by 10000000 and
	 * "Th" by 1000, so 2500000 with "Lac" gives 25. Any other suffix returns 0.
	 */
	private double conversionPrice(double val, String units){
		if(units.equals("Lac")){
			val = val/100000;
			return val;
		}
		else if(units.equals("Cr")){
			val = val/10000000;
			return val;
		}
		else if(units.equals("Th")){
			val = val/1000;
			return val;
		}
		else
			return 0;
	}

	/**
	 * Collapses the detail rows, the eleven s-rows and both item groups in one step. It does not
	 * touch ownLL, and the INTENTION check that runs after it can make furnLL visible again.
	 */
	public void updateViews(){
		dLL.setVisibility(View.GONE);
		cLL.setVisibility(View.GONE);
		hLL.setVisibility(View.GONE);
		furnLL.setVisibility(View.GONE);
		jLL.setVisibility(View.GONE);		
		mLL.setVisibility(View.GONE);
		
		s1LL.setVisibility(View.GONE);
		s2LL.setVisibility(View.GONE);
		s3LL.setVisibility(View.GONE);
		s4LL.setVisibility(View.GONE);
		s5LL.setVisibility(View.GONE);
		s6LL.setVisibility(View.GONE);
		s7LL.setVisibility(View.GONE);
		s8LL.setVisibility(View.GONE);
		s9LL.setVisibility(View.GONE);
		s10LL.setVisibility(View.GONE);
		s11LL.setVisibility(View.GONE);
		
		resItems.setVisibility(View.GONE);
		commItems.setVisibility(View.GONE);
	}

}
