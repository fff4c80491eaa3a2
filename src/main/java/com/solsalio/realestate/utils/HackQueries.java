/*
 * Helpers around a Parse backend for property records: a batch routine finds PropertyDetails rows
 * whose City is "Bangalore", then refetches each by object id and saves it with City "Bengaluru".
 * Two string switches translate property type labels to two-digit codes and back, a few methods do
 * price and area arithmetic, and one call stores a key, identity and value record in an
 * "Exceptions" class. Every Parse call here runs in the background, so each method returns before
 * its query or save finishes, and outcomes show only in log output.
 */
package com.solsalio.realestate.utils;

import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.util.List;

public class HackQueries {
	public static void updateType(){
		
		
	}
	
	public static void allPropFieldsToInventory(){
		ParseQuery<ParseObject> queryInventory;
		queryInventory=ParseQuery.getQuery("PropertyDetails");
		queryInventory.whereEqualTo("City", "Bangalore");
		// Results arrive later on the callback; if the query fails, e is non-null and nothing is
		// updated or logged.
		queryInventory.findInBackground(new FindCallback<ParseObject>() {
	       	public void done(List<ParseObject> properties, ParseException e) {
	       	    if (e == null) {
	       	    	for(int i=0;i<properties.size();i++){
	            		ParseObject inv = properties.get(i);
	            		Log.d("update", inv.getObjectId());
	            		// Each match is loaded again by id and saved on its own, so a failure on
	            		// one row leaves the others unaffected.
	            		HackQueries.update(inv.getObjectId());

		            }
	       	    }
	       	}
		});	

		

	}
	private static void updatePriceUnit(final String Id, double valuePrice, double valueSuperArea){
		
		// Example: valuePrice 50 and valueSuperArea 1000 give 100*50/1000 = 5.0; a zero area gives
		// Infinity or NaN rather than an exception, since these are doubles.
		final double priceUnit = (100*valuePrice)/valueSuperArea;
		
		ParseQuery<ParseObject> query = ParseQuery.getQuery("PropertyDetails");

		// Retrieve the object by id
		query.getInBackground(Id, new GetCallback<ParseObject>() {
		  public void done(ParseObject property, ParseException e) {
		    if (e == null) {
		      // The price per unit is computed before the fetch and captured as a final local so
		      // the anonymous callback can read it.
		      property.put("PriceUnit", priceUnit);
		      property.saveInBackground();
		    }
		    else{
		    	Log.d("Tag", e.getMessage());
		    }
		  }
		});
	}
	/**
	 * Fetches the row by id rather than reusing the list's object, then saves it with no callback,
	 * so save errors are not reported.
	 */
	private static void update(final String Id){

		
		ParseQuery<ParseObject> query = ParseQuery.getQuery("PropertyDetails");

		// Retrieve the object by id
		query.getInBackground(Id, new GetCallback<ParseObject>() {
		  public void done(ParseObject property, ParseException e) {
		    if (e == null) {
		    	property.put("City", "Bengaluru");
		    	property.saveInBackground();		    	
		    }
		    else{
		    	Log.d("Tag", e.getMessage());
		    }
		  }
		});
		
	}
	/**
	 * Commercial labels map to codes 51 to 68 and residential labels to 11 to 18; the placeholder
	 * label and any unknown label give "". A null label throws NullPointerException, since a
	 * switch on a String dereferences it.
	 */
	public static String typeCode(String typeName){
		String code = "";
		switch(typeName) {
			case "Select Property Type":
				code="";
			    break;
			case "Commercial Office /Space":
				code="51";
			    break;
			case "Office in IT Park":
				code="52";
			    break;
			case "Office in Business Park":
				code="53";
			    break;
			case "Commercial Shops (Standalone)":
				code="54";
			    break;
			case "Commercial Space in Retail Mall":
				code="55";
			    break;
			case "Commercial Showroom":
				code="56";
			    break;
			case "Commercial Plot (< 4840 sq yards)":
				code="57";
			    break;
			case "Commercial Land (> 1 acres)":
				code="58";
			    break;
			case "Agriculture/Farm Land":
				code="59";
			    break;
			case "Industrial Land/Plots":
				code="60";
			    break;
			case "Manufacturing/Factory":
				code="61";
			    break;
			case "Warehouse":
				code="62";
			    break;
			case "Cold Storage":
				code="63";
			    break;
			case "Guest-House/Hotel/Resort":
				code="64";
			    break;
			case "Banquet Hall":
				code="65";
			    break;
			case "Business Centre":
				code="66";
			    break;
			case "Time Share":
				code="67";
			    break;
			case "Other":
				code="68";
			    break;
			case "Apartment":
				code="11";
			    break;
			case "Villa/House":
				code="12";
			    break;
			case "Builder Floor":
				code="13";
			    break;
			case "Farm House":
				code="14";
			    break;
			case "Serviced Apt.":
				code="15";
			    break;
			case "Studio Apt.":
				code="16";
			    break;
			case "Plot (< 1 acre)":
				code="17";
			    break;
			case "Land Parcel (> 1 acre)":
				code="18";
			    break;
			default:
				code="";
				break;
		}
		return code;
	}
	/**
	 * Inverse of typeCode except for the placeholder: "00" gives "Select Property Type", while
	 * typeCode maps that label to "", so that pair does not round-trip.
	 */
	public static String reverseTypeCode(String decode){
		String type="";
		switch(decode) {
		case "00":
			type="Select Property Type";
		    break;
		case "51":
			type="Commercial Office /Space";
		    break;
		case "52":
			type="Office in IT Park";
		    break;
		case "53":
			type="Office in Business Park";
		    break;
		case "54":
			type="Commercial Shops (Standalone)";
		    break;
		case "55":
			type="Commercial Space in Retail Mall";
		    break;
		case "56":
			type="Commercial Showroom";
		    break;
		case "57":
			type="Commercial Plot (< 4840 sq yards)";
		    break;
		case "58":
			type="Commercial Land (> 1 acres)";
		    break;
		case "59":
			type="Agriculture/Farm Land";
		    break;
		case "60":
			type="Industrial Land/Plots";
		    break;
		case "61":
			type="Manufacturing/Factory";
		    break;
		case "62":
			type="Warehouse";
		    break;
		case "63":
			type="Cold Storage";
		    break;
		case "64":
			type="Guest-House/Hotel/Resort";
		    break;
		case "65":
			type="Banquet Hall";
		    break;
		case "66":
			type="Business Centre";
		    break;
		case "67":
			type="Time Share";
		    break;
		case "68":
			type="Other";
		    break;
		case "11":
			type="Apartment";
		    break;
		case "12":
			type="Villa/House";
		    break;
		case "13":
			type="Builder Floor";
		    break;
		case "14":
			type="Farm House";
		    break;
		case "15":
			type="Serviced Apt.";
		    break;
		case "16":
			type="Studio Apt.";
		    break;
		case "17":
			type="Plot (< 1 acre)";
		    break;
		case "18":
			type="Land Parcel (> 1 acre)";
		    break;
		default:
			type="";
			break;
		}
		return type;
	}
	public double actualPrice(double valuePrice){
		// Example: 2.5 becomes 250.0; unlike the other helpers these three are instance methods.
		return 100*valuePrice;
	}
	public double actualArea(double valueArea){
		return valueArea;
	}
	public double  automaticPriceUnit(double actualPriceValue, double actualAreaValue){
		// Divides the already scaled price by the area, matching the formula in updatePriceUnit
		// when given actualPrice and actualArea results.
		return actualPriceValue/actualAreaValue;
	}
	
	
	
	public static void exceptionalQuery(String key, String identity, String value){
		
		// Each call creates a new row, so repeated calls with the same key store duplicates.
		ParseObject Exceptions = new ParseObject("Exceptions");
		Exceptions.put("Key", key);
		Exceptions.put("Identity", identity);
		Exceptions.put("Value",value);
		

		// The outcome is only logged under the "ParseException" tag; the caller gets no signal.
		Exceptions.saveInBackground(new SaveCallback() {
			public void done(ParseException e) {
				if(e==null){
					Log.d("ParseException", "Done");
				}
				else{
					Log.d("ParseException", e.getMessage());
				}
				
			}
		});

	}
	private View.OnClickListener rentButton=new View.OnClickListener(){
		@Override
		public void onClick(View v){
			
		}
	};
	
}
