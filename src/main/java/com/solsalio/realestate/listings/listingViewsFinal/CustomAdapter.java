/*
 * Lists PropertyDetails records from Parse that match the user's current filters, and draws each
 * one as a feed row showing price, area, per-unit rate and the poster's details, with message,
 * share and call buttons. The constructor's query factory builds the query from several sources:
 * the filter singleton DataHolderFilter, the geopoint and radius held in RentListingCategory, and
 * RentListingFeed.intentionQuery. getItemView formats each record into the row's TextViews. The
 * click handlers attached there later read those same TextViews back, so the formatted text is
 * also the data sent to chat, share and the dialer. Binding and chat taps overwrite the public
 * static fields, so whichever row was bound or tapped last decides their values. The private
 * conversion helpers and update stand alone and are not called by the other methods here.
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.GTMEventType;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.layerification.ChatActivityForLayer;
import com.solsalio.realestate.utils.HackQueries;
import com.solsalio.realestate.utils.REConstants;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import java.text.DecimalFormat;
import java.util.List;

/**
 * ParseQueryAdapter runs the factory passed to super whenever it loads a page. It calls
 * getItemView for each record row and getNextPageView for the row that loads more results.
 */
public class CustomAdapter extends ParseQueryAdapter<ParseObject>{

    private static StringBuilder scratchBuffer = new StringBuilder("");
    Context myContext;
    CustomAdapter adapterRef;

    /**
     * Static, so there is one copy for every adapter instance. pricePerUnitText is rewritten on each
     * row bind, and the chat fields on each chat tap.
     */
    public static String chatUser = null;
    public static String chatCity = null;
    public static String chatPropType = null;
    public static String chatPrice = null;
    public static String pricePerUnitText = null;
    public static String chatSuper = null;

    
    // Builds the property listing query from the current filter settings,
    // optionally sorted by the given column.
    public CustomAdapter(final Context context, final String sortBy, boolean ascending) {
        // create() runs on every load, not once at construction. Filter, radius and intention
        // values are therefore read as they stand when the adapter loads, so changing them and
        // reloading changes the results without a new adapter.
        super(context, new QueryFactory<ParseObject>() {
            public ParseQuery create() {
                ParseQuery query = new ParseQuery("PropertyDetails");

                query.orderByDescending("createdAt");
                // With CACHE_THEN_NETWORK, Parse can deliver results twice: first from the local
                // cache if one exists, then again from the server.
                query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);

                // Any viewall value other than "y" applies the full filter set below. Only "y"
                // takes the lighter city-and-tag branch.
                if (!DataHolderFilter.getInstance(context).get_viewall().equals("y")) {

                    query.whereEqualTo("City", DataHolderFilter.getInstance(context).get_city());
                    query.whereEqualTo("TYPE", DataHolderFilter.getInstance(context).get_propertytype());
                    query.whereEqualTo("TAG", DataHolderFilter.getInstance(context).get_tag());


                    //check radius
                    ParseGeoPoint geoPoint = RentListingCategory.geoPoint;
                    // With no geopoint, no distance limit is added. Radius codes map to
                    // kilometres: 0 or -1 give 5 km, 1 gives 2, 2 gives 4, 3 gives 6 and 4 gives
                    // 8. Any other code adds no distance limit. For example, radius 3 with a
                    // geopoint keeps only listings whose Location is within 6 km.
                    if(geoPoint != null){
                        if((RentListingCategory.radius) == 0 || (RentListingCategory.radius) == -1){
                            query.whereWithinKilometers("Location", geoPoint, 5.0);
                            Log.e("adapter","default radius");
                        }else if((RentListingCategory.radius) == 1){
                            query.whereWithinKilometers("Location", geoPoint, 2.0);
                            Log.e("adapter",""+RentListingCategory.radius);
                        }else if((RentListingCategory.radius) == 2){
                            query.whereWithinKilometers("Location", geoPoint, 4.0);
                            Log.e("adapter",""+RentListingCategory.radius);
                        }else if((RentListingCategory.radius) == 3){
                            query.whereWithinKilometers("Location", geoPoint, 6.0);
                            Log.e("adapter", "" + RentListingCategory.radius);

                            Log.e("in adapter", geoPoint.getLatitude() + "," + geoPoint.getLongitude());
                        }else if((RentListingCategory.radius) == 4){
                            query.whereWithinKilometers("Location",geoPoint,8.0);
                            Log.e("adapter",""+RentListingCategory.radius);
                        }
                    }

                    // Only residential ("R") adds a bedroom filter. Commercial and any other code
                    // add nothing here. A null rescom would throw from the switch, because
                    // switching on a null String raises NullPointerException.
                    switch (DataHolderFilter.getInstance(context).get_rescom()) {
                        case "C":
                            break;
                        case "R":
                            // "Select BHK" is the unselected placeholder, so it adds no filter,
                            // and neither does an empty selection. Any other value must equal the
                            // stored BedRooms string exactly.
                            if(DataHolderFilter.getInstance(context).get_bhk() =="Select BHK"||DataHolderFilter.getInstance(context).get_bhk().equals("Select BHK")){
                                Log.e("Do","Nothing");
                            }else if(DataHolderFilter.getInstance(context).get_bhk() != null && !DataHolderFilter.getInstance(context).get_bhk().isEmpty()){

                                Log.e("BHK", DataHolderFilter.getInstance(context).get_bhk());
                                query.whereEqualTo("BedRooms", DataHolderFilter.getInstance(context).get_bhk());
                            }

                            break;
                        default:
                            break;
                    }

                    // The price bounds follow these rules. When low and high compare equal, flag 1
                    // means "at least low" and any other flag means an exact match. When low is
                    // below high, flag 1 drops the upper bound. When low is above high, no price
                    // condition is added. For example, low 50, high 100 and flag 0 give 50 ≤
                    // TotalPrice ≤ 100.
                    if (DataHolderFilter.getInstance(context).get_pricelow() == DataHolderFilter.getInstance(context).get_pricehigh()) {
                        if (DataHolderFilter.getInstance(context).get_priceflag() == 1) {

                            query.whereGreaterThanOrEqualTo("TotalPrice", DataHolderFilter.getInstance(context).get_pricelow());
                        } else {

                            query.whereEqualTo("TotalPrice", DataHolderFilter.getInstance(context).get_pricelow());
                        }
                    } else if (DataHolderFilter.getInstance(context).get_pricelow() < DataHolderFilter.getInstance(context).get_pricehigh()) {
                        if (DataHolderFilter.getInstance(context).get_priceflag() == 1) {


                            query.whereGreaterThanOrEqualTo("TotalPrice", DataHolderFilter.getInstance(context).get_pricelow());
                        } else {
                            query.whereGreaterThanOrEqualTo("TotalPrice", DataHolderFilter.getInstance(context).get_pricelow());
                            query.whereLessThanOrEqualTo("TotalPrice", DataHolderFilter.getInstance(context).get_pricehigh());
                        }
                    }

                    // SuperArea uses the same rules as price, with areaflag in place of priceflag.
                    // For example, equal low and high of 1200 with areaflag 0 match only SuperArea
                    // exactly 1200.
                    if (DataHolderFilter.getInstance(context).get_arealow() == DataHolderFilter.getInstance(context).get_areahigh()) {

                        if (DataHolderFilter.getInstance(context).get_areaflag() == 1) {
                            query.whereGreaterThanOrEqualTo("SuperArea", DataHolderFilter.getInstance(context).get_arealow());
                        } else {
                            query.whereEqualTo("SuperArea", DataHolderFilter.getInstance(context).get_arealow());
                        }
                    } else if (DataHolderFilter.getInstance(context).get_arealow() < DataHolderFilter.getInstance(context).get_areahigh()) {
                        if (DataHolderFilter.getInstance(context).get_areaflag() == 1) {

                            query.whereGreaterThanOrEqualTo("SuperArea", DataHolderFilter.getInstance(context).get_arealow());
                        } else {
                            query.whereGreaterThanOrEqualTo("SuperArea", DataHolderFilter.getInstance(context).get_arealow());
                            query.whereLessThanOrEqualTo("SuperArea", DataHolderFilter.getInstance(context).get_areahigh());
                        }
                    }

                    query.whereEqualTo("ResCom", DataHolderFilter.getInstance(context).get_rescom());

                    // The intention comes from a static on RentListingFeed, so it must be set
                    // before the adapter loads.
                    query.whereEqualTo("INTENTION", RentListingFeed.intentionQuery);
                } else {
                    // The view-all branch skips the type, radius, bedroom, price, area, rescom and
                    // intention conditions. It keeps only city and tag and asks for at most 10
                    // results.
                    query.whereEqualTo("City", DataHolderFilter.getInstance(context).get_city());
                    query.whereEqualTo("TAG", DataHolderFilter.getInstance(context).get_tag());
                    query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
                    query.setLimit(10);
                }
                // An empty sortBy keeps the newest-first order. Otherwise ascending true sorts
                // ascending and false descending. sortBy must not be null.
                if(!sortBy.equals("")){
                    if(ascending){
                        // In Parse, orderByAscending and orderByDescending replace the createdAt
                        // ordering set above; they do not add a secondary sort key.
                        query.orderByAscending(sortBy);
                    }else{
                        query.orderByDescending(sortBy);
                    }

                }
                return query;
            }
        });
        // myContext keeps the context given at construction. The row code below uses getContext()
        // and the clicked view's context instead.
        myContext =context;
    }




    // Customize the layout by overriding getNextPageView
    @Override
    public View getNextPageView(View v, ViewGroup parent) {


        // The base class builds the default load-more cell. Only its padding, colour and text
        // style are changed here.
        View NextPageview = super.getNextPageView(v, parent);
        NextPageview.setPadding(50, 30, 50, 20);

        NextPageview.setBackgroundColor(Color.parseColor("#4E7EAD"));
        // This assumes the default cell contains a TextView with android.R.id.text1. If it did
        // not, the lookup would return null and setTextSize would throw.
        TextView textOut = ((TextView) NextPageview.findViewById(android.R.id.text1));
        textOut.setTextSize(18);
        textOut.setTextColor(Color.parseColor("#FFFFFF"));
        textOut.setGravity(Gravity.CENTER);

        return NextPageview;
    }







    // Customize the layout by overriding getItemView
    @Override
    public View getItemView(final ParseObject object, View v, ViewGroup parent) {
        // Recycled views carry the previous listing's contents, so every field below has to be set
        // or cleared on each bind. Any branch that writes nothing leaves the old listing's value
        // showing.
        if (v == null) {
            v = View.inflate(getContext(), R.layout.list_feed_item, null);
        }
        // precision shows at most two decimals and at least one integer digit. For example, 2.456
        // becomes "2.46" and 0.5 becomes "0.5".
        final DecimalFormat precision = new DecimalFormat();
        precision.setMaximumFractionDigits(2);
        precision.setMinimumIntegerDigits(1);

        // precTh shows whole numbers with at least four integer digits and the default locale's
        // grouping. It is only used for values from 1000 to 99999, which already have four or more
        // digits, so it never pads.
        final DecimalFormat precTh = new DecimalFormat();
        precTh.setMaximumFractionDigits(0);
        precTh.setMinimumIntegerDigits(4);
        super.getItemView(object, v, parent);

        double pricePerSqFt = object.getDouble("PriceUnit"); //sq.ft
        double pricePerSqYard = pricePerSqFt*9;  //sq.yrd
        double pricePerAcre =pricePerSqFt*43560;    //1Acre

        TextView priceTextView;
        TextView priceLabel;
        TextView superTextView;
        double superArea;

        TextView locationTextView;
        TextView cityTextView;
        TextView mobileNoTextView;
        TextView objIdTextView;
        TextView projNameTextView;
        TextView bhkTextView;
        String bhk = "";


        /************************************************
         *                  Image
         ************************************************/
        ParseImageView propImage = (ParseImageView) v.findViewById(R.id.propThumbnail);
        ParseFile imageFile = object.getParseFile("Image1");
        // Without Image1 the placeholder drawable is set. Otherwise a recycled row would keep the
        // previous listing's picture while the new one is absent.
        if (imageFile != null) {
            propImage.setParseFile(imageFile);
            propImage.loadInBackground();
        }
        else{
            propImage.setImageResource(R.drawable.blank_image);
        }



        /************************************************
         *                  Price
         ************************************************/
        priceTextView = (TextView) v.findViewById(R.id.priceField);
        priceLabel =(TextView) v.findViewById(R.id.priceLabel);

        // TotalPrice of 100000 or more is divided by 100000 and labelled "Cr". Below that, sale
        // listings are divided by 1000 and labelled "Lac". Other listings use "Lac" only from 1000
        // upward; below 1000 they are divided by 10 and labelled "Th". For example, rent 250 gives
        // " Rs 25 Th,  " and sale 4500 gives " Rs 4.5 Lac,  ". A missing INTENTION throws, and the
        // catch leaves the earlier text in place.
        try {
            if (object.getString("INTENTION").equals("S")) {
                if (object.getDouble("TotalPrice") >= 100000) {
                    priceTextView.setText(" Rs " + precision.format(object.getDouble("TotalPrice") / 100000) + " Cr,  ");

                }
                else {
                    priceTextView.setText(" Rs " + precision.format(object.getDouble("TotalPrice") / 1000) + " Lac,  ");
                }
            }
            else {
                if (object.getDouble("TotalPrice") >= 100000) {
                    priceTextView.setText(" Rs " + precision.format(object.getDouble("TotalPrice") / 100000) + " Cr,  ");

                }
                else if(object.getDouble("TotalPrice")>=1000) {
                    priceTextView.setText(" Rs " + precision.format(object.getDouble("TotalPrice") / 1000) + " Lac,  ");
                }
                else {
                    priceTextView.setText(" Rs " + precision.format(object.getDouble("TotalPrice")/10) + " Th,  ");
                }

            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // An INTENTION other than "S" or "R" leaves the label as it was.
        try {// set label to Rent or Price
            if (object.getString("INTENTION").equals("S")) {
                priceLabel.setText("Price:");
            }
            else if (object.getString("INTENTION").equals("R")) {
                priceLabel.setText("Rent:");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        /************************************************
         *                  Super Area
         ************************************************/
        superTextView = (TextView) v.findViewById(R.id.superAreaFieldList);
        superArea = object.getDouble("SuperArea");

        // SuperArea is divided by the factor for the listing's SuperUnit. For example, 4356 with
        // "acres" shows "0.1 acre" and 10800 with "sq.mtr" shows "1000 sq.mtr". A unit not listed
        // here leaves the text unchanged. A null SuperUnit throws from the switch and is caught
        // below.
        try {
            switch (object.getString("SuperUnit")) {
                case "sq.ft":
                    superTextView.setText("Area: " + precision.format(superArea) + " sq.ft");
                    break;
                case "sq.mtr":
                    superArea = superArea/10.8;   //put the value of 1 sq meter in sq ft
                    superTextView.setText("Area: " + precision.format(superArea) + " sq.mtr");
                    break;
                case "acres":
                    superArea = superArea/43560;  //put value of 1 acre in sq ft
                    superTextView.setText("Area: " + precision.format(superArea) + " acre");
                    break;
                case "sq.yards":
                    superArea = superArea/9;  //put value of 1 sq.yrd in sq.ft
                    superTextView.setText("Area: " + precision.format(superArea) + " sq.yrd");
                    break;
                case "hectares":
                    superArea = superArea/107639; //put value of 1 hectare in sq.ft
                    superTextView.setText("Area: " + precision.format(superArea) + " hectares");
                    break;
                case "guntha":
                    superArea =superArea/1089;
                    superTextView.setText("Area: "+precision.format(superArea) +" guntha");
                    break;
                case"cents":
                    superArea =superArea/435.54;
                    superTextView.setText("Area: "+precision.format(superArea) +" cents");
                    break;
                case "rood":
                    superArea =superArea/10893.24;
                    superTextView.setText("Area: "+precision.format(superArea)+" rood");
                    break;
                case "kattha/kottah":
                    superArea =superArea/720;
                    superTextView.setText("Area: " +precision.format(superArea) +" kattha/kottah");
                    break;
                case "aankadam":
                    superArea=superArea/72;
                    superTextView.setText("Area: "+precision.format(superArea) +" aankadam");
                    break;

                case "ares":
                    superArea =superArea/1076.078;
                    superTextView.setText("Area: " +precision.format(superArea) +" ares");
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        final TextView pricePerUnitTextView = (TextView) v.findViewById(R.id.priceUnitFieldList);
        locationTextView = (TextView) v.findViewById(R.id.locationList);
        // If Locality or City is missing, getString returns null and the TextView shows empty
        // text.
        locationTextView.setText(object.getString("Locality"));
        cityTextView = (TextView) v.findViewById(R.id.cityList);
        cityTextView.setText(object.getString("City"));
        bhkTextView = (TextView) v.findViewById(R.id.bhkInfoList);
        try {

            bhk = object.getString("BedRooms");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The values "0", "N/A", "Select Bedrooms*" and "" all hide the BHK field. Any other value
        // shows as, for example, "3 BHK". A null value writes a blank but does not change the
        // field's current visibility.
        try {
            if(bhk==null){
                bhkTextView.setText(" ");
            }

            else{
                switch (bhk) {
                    case "0":
                        bhkTextView.setVisibility(View.INVISIBLE);
                        bhkTextView.setText(" ");
                        bhkTextView.setVisibility(View.INVISIBLE);
                        break;
                    case "N/A":
                        bhkTextView.setText(" ");
                        bhkTextView.setVisibility(View.INVISIBLE);
                        break;
                    case "Select Bedrooms*":
                        bhkTextView.setText(" ");
                        bhkTextView.setVisibility(View.INVISIBLE);

                        break;
                    case "":
                        bhkTextView.setText(" ");
                        bhkTextView.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        bhkTextView.setText(bhk + " BHK");
                        bhkTextView.setVisibility(View.VISIBLE);
                        break;

                }

            }
            // Commercial listings always get a blank BHK text, whatever BedRooms holds, but its
            // visibility is left as the switch set it.
            if (object.getString("ResCom").equals("C")) {
                bhkTextView.setText(" ");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        projNameTextView = (TextView) v.findViewById(R.id.projName);
        try {
            // The project name is hidden when it is stored as the literal text "null" or is empty.
            // If the value is missing, getString returns null, the check throws, and the catch
            // hides the field the same way.
            if ((object.getString("ProjName").equals("null")) || (object.getString("ProjName").isEmpty())) {
                projNameTextView.setText(null);
                projNameTextView.setVisibility(View.INVISIBLE);
            }

            else {
                projNameTextView.setText(object.getString("ProjName"));
                projNameTextView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e) {
            projNameTextView.setText(null);
            projNameTextView.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }


        // The object id, mobile number and poster id are written into TextViews because the click
        // handlers below capture these views and read their text back at tap time.
        objIdTextView = (TextView) v.findViewById(R.id.listObjId);
        objIdTextView.setText(object.getObjectId());
        mobileNoTextView = (TextView) v.findViewById(R.id.listMobileNo);
        mobileNoTextView.setText(object.getString("MobileNo"));

        final TextView parseUser = (TextView) v.findViewById(R.id.listParseUserId);
        parseUser.setText(object.getString("ParseUser"));

        final TextView propType = (TextView) v.findViewById(R.id.listType);
        try {
            String type = HackQueries.reverseTypeCode(object.getString("TYPE"));      // Convert numeric code into string
            propType.setText(type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }


        TextView propCatagory = (TextView) v.findViewById(R.id.propTypeListItem);
        String catagory = object.getString("TYPE");

        try {
            // Codes "17" and "18" get fixed category labels, and every other code goes through
            // HackQueries.reverseTypeCode. A null TYPE throws from the switch and is caught.
            switch (catagory) {
                case "17":
                    propCatagory.setText("Plot");
                    break;
                case "18":
                    propCatagory.setText("Land Parcel");
                    break;

                default:
                    propCatagory.setText(HackQueries.reverseTypeCode(catagory));
                    break;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            e.printStackTrace();
        }

        // Price per unit is received in sq. ft. unit
        if (object.getDouble("PriceUnit")==0) {
            pricePerUnitTextView.setText(null);
            pricePerUnitText = null;
            pricePerUnitTextView.setVisibility(View.INVISIBLE);
        }

        else {
            pricePerUnitTextView.setVisibility(View.VISIBLE);
            double pricePerUnit = object.getDouble("PriceUnit");
            try {
                // Plot-type listings show a rate per square yard, which is the sq.ft rate times 9.
                // The tiers are: below 1000, rounded to a whole number; 1000 to 99999, through
                // precTh; 100000 up to 10,000,000, divided by 100000 as "Lac"; and above that,
                // divided by 10,000,000 as "Cr". For example, PriceUnit 2000 becomes 18000 and
                // shows "Rs 18,000 / sq.yrd".
                if (object.getString("TYPE").equals("17") ||
                        object.getString("TYPE").equals(HackQueries.typeCode("Commercial Plot (< 4840 sq yards)")) ||
                        object.getString("TYPE").equals(HackQueries.typeCode("Agriculture/Farm Land")) ||
                        object.getString("TYPE").equals(HackQueries.typeCode("Industrial Land/Plots"))) {

                    pricePerUnit= pricePerUnit*9;
                    if (pricePerUnit >= 1000 && pricePerUnit < 100000) {
                        pricePerUnitText = precTh.format(pricePerUnit)+ " / sq.yrd";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);
                    }
                    else if (pricePerUnit >= 100000 && pricePerUnit <10000000) {
                        pricePerUnitText = precision.format(pricePerUnit / 100000)+ " Lac / sq.yrd";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);

                    }
                    else if (pricePerUnit >=10000000) {
                        pricePerUnitText = precision.format(pricePerUnit / 10000000) + " Cr / sq.yrd";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);

                    }
                    else if (pricePerUnit <1000) {
                        pricePerUnitText = Math.round(pricePerUnit) + " / sq.yrd";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);
                    }
                }

                else if  (object.getString("TYPE").equals(HackQueries.typeCode("Land Parcel (> 1 acre)")) ||         // convert /acre price
                        object.getString("TYPE").equals(HackQueries.typeCode("Commercial Land (> 1 acres)"))) {

                    pricePerUnit=pricePerUnit*43560;
                    if (pricePerUnit >= 1000 && pricePerUnit < 100000) {
                        pricePerUnitText = precTh.format(pricePerUnit) + "/acre";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);
                    }
                    else if (pricePerUnit >= 100000 && pricePerUnit <10000000) {
                        pricePerUnitText =precision.format(pricePerUnit / 100000) + " Lac/acre";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);

                    }
                    else if (pricePerUnit >=10000000) {
                        pricePerUnitText = precision.format(pricePerUnit / 10000000) + " Cr/acre";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);

                    }
                    else if (pricePerUnit <1000) {
                        pricePerUnitText = Math.round(pricePerUnit) + "/acre";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);
                    }
                }

                else {                                           // /sq.ft rate
                    if (pricePerUnit >= 1000 && pricePerUnit < 100000) {
                        pricePerUnitText = precTh.format(pricePerUnit) + "/sq.ft";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);
                    }
                    else if (pricePerUnit >= 100000 && pricePerUnit <10000000) {
                        pricePerUnitText =  precision.format(pricePerUnit / 100000) + " Lac/sq.ft";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);
                    }
                    else if (pricePerUnit >=10000000) {
                        pricePerUnitText = precision.format(pricePerUnit / 10000000) + " Cr/sq.ft";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);
                    }
                    else if (pricePerUnit <1000) {
                        pricePerUnitText = Math.round(pricePerUnit) + "/sq.ft";
                        pricePerUnitTextView.setText("Rs " + pricePerUnitText);
                    }
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }


        /************************************************
         *                 Lister Name
         ************************************************/
        TextView propLister;
        propLister = (TextView) v.findViewById(R.id.propertyLister);
        // Concatenation turns a missing Name or Company into the text "null".
        propLister.setText("By: " + object.getString("Name") + " - " + object.getString("Company"));
        Log.e("company", " " + object.getString("Company"));


        /************************************************
         *                 REX Flag
         ************************************************/

        final TextView rexFlag = (TextView) v.findViewById(R.id.rexFlag);
        // The message handler reads RexFlag back from this view. The value "No" sends the user to
        // the call dialog instead of chat.
        rexFlag.setText(object.getString("RexFlag"));

        /************************************************
         *                 Message Button
         ************************************************/
        Button messageButton = (Button) v.findViewById(R.id.messageButton);
        // This try only covers registering the listener. Exceptions thrown later inside onClick,
        // when the button is tapped, are not caught here.
        try {
            messageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This needs a logged-in Parse user at tap time. The event label is the user's
                    // objectId and username joined by "_".
                    Utils.pushEvent(v.getContext(), GTMEventType.MESSAGES_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" +ParseUser.getCurrentUser().getUsername(),"");
                    // A listing whose ParseUser matches REConstants.currentParseUserId belongs to
                    // the current user, so it shows a toast instead of opening a chat with
                    // themselves.
                    if (parseUser.getText().toString().equals(REConstants.currentParseUserId)) {
                        Toast.makeText(v.getContext(), "This property is posted by you", Toast.LENGTH_SHORT).show();
                    }
                    else if(rexFlag.getText().equals("No")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still has to press call, and no call permission is needed. The "+91"
                        // prefix means MobileNo is stored without a country code.
                        builder.setMessage("This user is unavailable for chat. Please click below to call")
                                .setTitle("User unavailable for chat")
                                .setNegativeButton("Call", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Utils.pushEvent(v.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" +ParseUser.getCurrentUser().getUsername(),"");
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + "+91" + mobileNoTextView.getText().toString()));
                                        v.getContext().startActivity(intent);
                                    }
                                });
                        // Passing a null listener makes Cancel simply close the dialog.
                        builder.setPositiveButton("Cancel", null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                         }

                    else {

                        // The statics capture the tapped row's displayed texts, for example price
                        // as " Rs 4.5 Lac,  ". Each chat tap overwrites them.
                        chatUser = parseUser.getText().toString();  //put parse user id
                        chatCity = cityTextView.getText().toString();  //city name
                        chatPropType = propType.getText().toString();  //propertytype
                        chatPrice = priceTextView.getText().toString();
                        chatSuper = superTextView.getText().toString();

                        // Both casts need the clicked view's context to be a RentListingFeed. Any
                        // other host activity makes this tap throw ClassCastException.
                        Intent intent = new Intent((RentListingFeed) v.getContext(), ChatActivityForLayer.class);
                        Log.d("ChatPerson", parseUser.getText().toString());
                        intent.putExtra("Name", object.getString("Name"));
                        intent.putExtra("Mobile", object.getString("MobileNo"));
                        intent.putExtra("Type", chatPropType);
                        intent.putExtra("City", chatCity);
                        intent.putExtra("Price", chatPrice);
                        intent.putExtra("Super", chatSuper);
                        intent.putExtra("From", "List");
                        intent.putExtra("ChatPerson", parseUser.getText().toString());
                        ((RentListingFeed) v.getContext()).startActivity(intent);



                    }
                }
            });
        }
        catch (Exception e){
            Toast.makeText(v.getContext(), "Please try again later", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }




        /************************************************
         *                 Share Button
         ************************************************/
		
        Button shareButton = (Button) v.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This logs the same analytics label format as the message and call buttons.
                Utils.pushEvent(v.getContext(), GTMEventType.SHARE_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" +ParseUser.getCurrentUser().getUsername(),"");

                // tag tells whether this is a property or a requirement

                String tag=getTag(object);

                // intention tells whether it is for sale/rent/lease or to buy/rent/lease

                String intention=getIntention(object);

                String propertyName=object.getString("Name");

                String shareBody ;

                String emoji;

                // The BHK line is the default. It is replaced by a plain newline below when the
                // BHK text is blank.
                String bhkDetails="\n\ud83d\udc49 "+bhkTextView.getText().toString()+"\n";

                String priceDetails;
                String projName;


                // emoji for residential or commercial
                if(object.getString("ResCom").equals("R")){
                    emoji="\ud83c\udfe0";                   // set as residential
                }else{
                    emoji="\ud83c\udfe2";                   // set as commercial
                }

                if(bhkTextView.getText().toString().isEmpty() || bhkTextView.getText().toString()==" "){
                    bhkDetails="\n";
                }

                // setText(null) earlier leaves an empty string, so a hidden project name drops the
                // "in ..." part.
                if(projNameTextView.getText().toString().isEmpty()){
                    projName="";
                }else{
                    projName= "in "+projNameTextView.getText().toString() ;
                }

                // An empty rate text, which is what the PriceUnit-is-zero branch leaves, drops the
                // rate line from the message.
                if(pricePerUnitTextView.getText().toString().isEmpty()){
                    priceDetails = "";
                }else{
                    priceDetails = "\n\ud83d\udc49 "+pricePerUnitTextView.getText().toString();
                }

                // The message is built from the row's displayed texts rather than the raw record,
                // so it matches what the user sees. The order is: tag and intention, then type and
                // project, price, area, rate, BHK, locality with city, the poster's name, and
                // finally the download line.
                shareBody= "\ud83d\ude4f "+tag+" "+intention+"\n"
                        +emoji+" "+propType.getText().toString()+" "+projName+
                        "\n\ud83d\udc49"+priceTextView.getText().toString()+
                        "\n\ud83d\udc49 "+superTextView.getText().toString()+priceDetails+ bhkDetails+
                        "\ud83d\udccc "+locationTextView.getText().toString()+
                        " ("+cityTextView.getText().toString()+")"+", \n"
                        +"\ud83d\udc64 Posted by: "+propertyName+
                        "\nFor more details join PROPHUB - The Property Marketplace \nFree Download: http://download.example/app";

                /* Creating Intents for the sharing of products using sharing messages*/
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // The chooser, titled from R.string.share_using, lets the user pick the receiving
                // app on every share.
                v.getContext().startActivity(Intent.createChooser(sharingIntent, v.getContext().getResources().getString(R.string.share_using)));
            }
        });

        /************************************************
         *                 Call Button
         ************************************************/
        final Button callButton = (Button) v.findViewById(R.id.callButton);
        callButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.pushEvent(v.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" +ParseUser.getCurrentUser().getUsername(),"");
                // ACTION_CALL places the call straight away and requires the CALL_PHONE
                // permission. Without it, startActivity throws SecurityException. This differs
                // from the dialog path above, which only dials.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "+91" + mobileNoTextView.getText().toString()));
                v.getContext().startActivity(intent);
            }

        });

        return v;
    }

    public String getTag(ParseObject object) {
        // TAG "I" gives "Property" and any other value gives "Requirement". A missing TAG throws
        // NullPointerException, because getString returns null.
        return (object.getString("TAG").equals("I")) ? "Property" :
                "Requirement";
    }
    public String getIntention(ParseObject object) {
        // TAG "I" gives "for Sale" when INTENTION is "S"; otherwise it gives "for Rent" for
        // residential and "for Lease" for everything else. Other tags give "to Buy", "to Rent" or
        // "to Lease" by the same tests. For example, TAG "I", INTENTION "R" and ResCom "C" give
        // "for Lease".
        return (object.getString("TAG").equals("I")) ? (object.getString("INTENTION").equals("S") ? "for Sale":
                (object.getString("ResCom").equals("R") ? "for Rent":"for Lease")):
                (object.getString("INTENTION").equals("S") ? "to Buy":
                        (object.getString("ResCom").equals("R") ? "to Rent": "to Lease"));
    }

    private void update() {

        // This backfills TYPE. It finds PropertyDetails records whose TYPE is null, maps each
        // one's "Type" text through HackQueries.typeCode, then fetches that record again by id and
        // saves the code.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("PropertyDetails");
        query.whereEqualTo("TYPE", null);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(final List<ParseObject> list, ParseException e) {
                // Each record found starts its own fetch and save. They run independently, with no
                // ordering and no signal when all are done.
                for(ParseObject object : list) {
                    String id = object.getObjectId();
                    final String Type = object.getString("Type");
                    Log.d("id+COUNT", id + list.size());
                    final String typeCode = HackQueries.typeCode(Type);
                    ParseQuery<ParseObject> query = ParseQuery.getQuery("PropertyDetails");
                    // Retrieve the object by id
                    query.getInBackground(id, new GetCallback<ParseObject>() {
                        public void done(ParseObject listing, ParseException e) {
                            // If a fetch fails, that record is skipped and its TYPE stays null.
                            if (e == null) {
                                listing.put("TYPE", typeCode);
                                Log.d("TYPE", typeCode + Type);
                                listing.saveInBackground();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * This converts an area in the given unit to sq.ft by multiplying, for example 2 acres gives
     * 87120. An unknown unit returns 0, and a null unit throws. The sq.mtr factor of 10.8 is the
     * same one getItemView divides by for display.
     */
    private double conversion(double area, String unit) {
        //For Super area
        if(unit.equals("sq.mtr")){         //put sq mtr into sq ft
            area = area*10.8;
        }
        else if(unit.equals("sq.yards")){      //put sq yard into sq ft
            area = area*9;
        }
        else if(unit.equals("acres")){         //put acre into sq ft
            area = area*43560;
        }
        else if(unit.equals("hectares")){      //put hectares into sq ft
            area = area*107639;
        }
        else if(unit.equals("sq.ft")){         //since default unit, leave it as it is
        }
        else {                                  //unknown unit
            area = 0.0;
        }
        return area;   //Super Area value is transferred into same unit for comparison

    }
    /**
     * This is the inverse of conversion: a price per unit goes down when the unit is smaller, so
     * it divides. For example, 435600 per acre gives 10 per sq.ft, and 90 per sq.yard gives 10 per
     * sq.ft. An unknown unit returns 0.
     */
    private double conversionForPpU(double pricePerUnit, String unit) {
        //For Price Per Unit
        if(unit.equals("sq.mtr")){         //put sq mtr into sq ft
            pricePerUnit =pricePerUnit/10.8;
        }
        else if(unit.equals("sq.yards")){      //put sq yard into sq ft
            pricePerUnit =pricePerUnit/9;
        }
        else if(unit.equals("acres")){         //put acre into sq ft
            pricePerUnit =pricePerUnit/43560;
        }
        else if(unit.equals("hectares")){      //put hectares into sq ft
            pricePerUnit =pricePerUnit/107639;
        }
        else if(unit.equals("sq.ft")){         //since default unit, leave it as it is
            pricePerUnit = pricePerUnit*1;
        }
        else {                                      //unknown unit
            pricePerUnit = 0.0;
        }
        return pricePerUnit;   //price per unit is transferred into sq ft for comparison

    }

    /**
     * This rescales a rupee price to the chosen display unit. For example, 2,500,000 gives 25 for
     * "Lac", 0.25 for "Cr" and 2500 for "Th". Any other setting returns 0, and a null setting
     * throws.
     */
    private double conversionPrice(double actualPrice, String priceSetting) {
        //For total price
        if(priceSetting.equals("Lac")){         //put price into Lacs
            actualPrice =actualPrice/100000;
        }
        else if(priceSetting.equals("Cr")){      //put price into Crores
            actualPrice =actualPrice/10000000;
        }
        else if(priceSetting.equals("Th")){         //put price into Thousands
            actualPrice =actualPrice/1000;
        }
        else {                                      //unknown setting
            actualPrice = 0.0;
        }

        return actualPrice;

    }
}
