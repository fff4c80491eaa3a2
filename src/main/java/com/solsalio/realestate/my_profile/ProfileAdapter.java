/*
 * Feeds a list with the current user's PropertyDetails rows and turns each row into a formatted
 * card with share, delete and edit actions. The constructor's query factory chooses which rows are
 * loaded, and getItemView fills one recycled row view from one ParseObject. Each row's objectId is
 * kept in a text view, and the three button listeners read it back when clicked. Delete removes
 * the row on the server and restarts MyListings. Edit fetches the row again, copies its fields
 * into the DataHolderClass singleton, then opens FormOne in edit mode.
 */
package com.solsalio.realestate.my_profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.uploading_forms.dealsUpload.FormOne;
import com.solsalio.realestate.utils.DataHolderClass;
import com.solsalio.realestate.utils.HackQueries;
import com.solsalio.realestate.utils.REConstants;
import com.parse.DeleteCallback;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * ParseQueryAdapter subclass; the adapter runs the factory query itself and calls getItemView once
 * for each loaded object.
 */
public class ProfileAdapter extends ParseQueryAdapter<ParseObject> {
    /**
     * Formatter for money and area values: at most two fraction digits and at least one integer
     * digit, so 0.5 prints with a leading 0. It is configured inside getItemView, before any use.
     */
    DecimalFormat precision = new DecimalFormat();
    /**
     * Formatter that prints whole numbers with no fraction digits. It pads with leading zeros to
     * at least four integer digits. Also configured inside getItemView.
     */
    DecimalFormat precTh = new DecimalFormat();
    /**
     * Static, so all adapter instances share it. Each row that reaches a matching price-per-unit
     * branch overwrites it, so it holds the text of the last such row rendered, not of any
     * particular listing.
     */
    public static String  pricePerUnitText = null;
    /**
     * Set again on each edit click and dismissed in that click's fetch callback. A second click
     * before the first finishes replaces the reference.
     */
    ProgressDialog progressDialog;
    /**
     * The anonymous QueryFactory is called whenever the adapter loads.
     * REConstants.currentParseUserId is therefore read at load time, not at construction, and must
     * already hold the signed-in user's id.
     */
    public ProfileAdapter(Context ctx) {
        super(ctx, new ParseQueryAdapter.QueryFactory<ParseObject>() {
            @Override
            public ParseQuery create() {
                // Only PropertyDetails objects whose ParseUser field equals the current user id
                // are listed, newest createdAt first.
                ParseQuery query = new ParseQuery("PropertyDetails");
                query.whereEqualTo("ParseUser",REConstants.currentParseUserId);
                query.orderByDescending("createdAt");
                // CACHE_THEN_NETWORK lets Parse deliver cached results first and then network
                // results, so the list can fill twice for one load.
                query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
                return query;
            }
        });
    }
    /**
     * Builds one row. Every field is written explicitly, because a recycled view still shows the
     * previous row's values wherever a branch below sets nothing. The click listeners capture this
     * row's text views and read them only when clicked.
     */
    @Override
    public View getItemView(final ParseObject object, View v, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a fresh my_profle_list_item
        // layout is inflated.
        if (v == null) {
            v = View.inflate(getContext(), R.layout.my_profle_list_item, null);
        }
        // Lets ParseQueryAdapter run its own binding on the view before the custom fields below
        // are filled.
        super.getItemView(object, v, parent);
        // The formatter settings are reapplied on every row. The edit callback, which runs later,
        // relies on them already being set.
        precision.setMaximumFractionDigits(2);
        precision.setMinimumIntegerDigits(1);
        precTh.setMaximumFractionDigits(0);
        precTh.setMinimumIntegerDigits(4);

        // INTENTION must be non-null, because equals is called on it directly below.
        final String intention = object.getString("INTENTION");
        ParseImageView propImage = (ParseImageView) v.findViewById(R.id.mypropThumbnail);
        ParseFile imageFile = object.getParseFile("Image1");
        // With no Image1 file the blank drawable is set explicitly, so a recycled row never keeps
        // another listing's photo.
        if (imageFile != null) {
            propImage.setParseFile(imageFile);
            propImage.loadInBackground();
        }
        else {
            propImage.setImageResource(R.drawable.blank_image);
        }
        final TextView priceTextView = (TextView) v.findViewById(R.id.mypriceField);

        // Sale listings have two scales: 100000 and above is shown in Cr after dividing by 100000,
        // and anything lower in Lac after dividing by 1000. For example, 250000 gives "Price:  Rs.
        // 2.5 Cr" and 75000 gives "Price:  Rs. 75 Lac".
        if (intention.equals("S")) {
            if (object.getDouble("TotalPrice")>=100000.0) {
                priceTextView.setText("Price:  Rs. " + precision.format(object.getDouble("TotalPrice") / 100000) + " Cr");
            } else {
                priceTextView.setText("Price:  Rs. " + precision.format(object.getDouble("TotalPrice") / 1000) + " Lac");
            }
        }
        else{
            // Any intention other than "S" adds a third scale below 1000, which divides by 10 and
            // shows Th. For example, 5000 gives "5 Lac" and 500 gives "50 Th".
            if (object.getDouble("TotalPrice")>=100000.0) {
                priceTextView.setText("Price:  Rs. " +precision.format(object.getDouble("TotalPrice") / 100000) + " Cr");
            } else if(object.getDouble("TotalPrice")>=1000.0){
                priceTextView.setText("Price:  Rs. " + precision.format(object.getDouble("TotalPrice") / 1000) + " Lac");
            }
            else{
                priceTextView.setText("Price:  Rs. " + precision.format(object.getDouble("TotalPrice")/10) + " Th");
            }
        }


        final TextView superTextView = (TextView) v.findViewById(R.id.mysuperAreaFieldList);
        // SuperArea is divided by a factor chosen by SuperUnit, so the stored value is treated as
        // a base amount and converted to the listing's unit for display.
        double superArea=0;
        try{
            superArea=object.getDouble("SuperArea");
            // A null SuperUnit makes the string switch throw NullPointerException. The catch below
            // logs it and leaves the area text unchanged.
            switch (object.getString("SuperUnit")){
                case "sq.ft":
                    superTextView.setText("Area: "+ precision.format(superArea) +" sq.ft");
                    break;
                case "sq.yards":
                    // For example, 900 with unit "sq.yards" becomes 100 and shows "Area: 100
                    // sq.yrd". With "acres", 87120 / 43560 shows "Area: 2 acre".
                    superArea=superArea/9;
                    superTextView.setText("Area: " + precision.format(superArea) +" sq.yrd");
                    break;
                case "acres":
                    superArea=superArea/43560;
                    superTextView.setText("Area: " + precision.format(superArea)+" acre");
                    break;
                case "hectares":
                    superArea=superArea/107639;
                    superTextView.setText("Area: " + precision.format(superArea)+" hectares");
                    break;
                case "sq.mtr":
                    superArea = superArea/10.8;
                    superTextView.setText("Area: " + precision.format(superArea)+" sq.mtr");
                    break;
                case "guntha":
                    superArea = superArea/1089;
                    superTextView.setText("Area: " + precision.format(superArea)+" guntha");
                    break;
                case "cents":
                    superArea = superArea/435.54;
                    superTextView.setText("Area: " + precision.format(superArea)+" cents");
                    break;
                case "rood":
                    superArea = superArea/10893.24;
                    superTextView.setText("Area: " + precision.format(superArea)+" rood");
                    break;
                case "kattha/kottah":
                    superArea = superArea/720;
                    superTextView.setText("Area: " + precision.format(superArea)+" kattha/kottah");
                    break;
                case "aankadam":
                    superArea = superArea/72;
                    superTextView.setText("Area: " + precision.format(superArea)+" aankadam");
                    break;
                case "ares":
                    superArea = superArea/1076.078;
                    superTextView.setText("Area: " + precision.format(superArea)+" ares");
                    break;
                // An unrecognised unit writes nothing, so a recycled row keeps its old area text.
                default:
                    break;
            }
        }
        catch (Exception e){
            // Any failure in the area block is only logged, and rendering continues with the
            // price-per-unit block.
            e.printStackTrace();
        }

        final TextView priceUnitTextView = (TextView) v.findViewById(R.id.mypriceUnitFieldList);
        // PriceUnit is scaled by TYPE: types 17 and 57 multiply by 9 and label per sq.yrd, types
        // 18, 58, 59 and 60 multiply by 43560 and label per acre, and every other type stays per
        // sq.ft.
        double pricePerUnit=object.getDouble("PriceUnit");
        try {
            // A null TYPE makes this switch throw. The catch logs it, and neither pricePerUnitText
            // nor the view is updated.
            switch (object.getString("TYPE")){
                case "17":
                    pricePerUnit=pricePerUnit*9;
                    // Four magnitude bands. From 1000 up to 100000 it prints whole through precTh,
                    // from 100000 up to 10^7 it divides by 100000 and adds Lac, from 10^7 up it
                    // divides by 10^7 and adds Cr, and below 1000 it prints as is. For example,
                    // PriceUnit 20000 becomes 180000 and shows "Rs. @1.8Lac / sq.yrd".
                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                        pricePerUnitText = precTh.format(pricePerUnit) + " / sq.yrd";
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                        pricePerUnitText = ("@" + precision.format(pricePerUnit / 100000) + "Lac / sq.yrd");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 10000000.0) {
                        pricePerUnitText = ("@" + precision.format(pricePerUnit / 10000000) + "Cr / sq.yrd");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit<1000.0){
                        pricePerUnitText = "@" + precision.format(pricePerUnit) + " / sq.yrd";
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    }
                    break;
                    // Same steps as type 17: multiply by 9 and use the same four bands with the
                    // sq.yrd label. For example, PriceUnit 50 becomes 450 and shows "Rs. @450 /
                    // sq.yrd".
                    case "57":
                        pricePerUnit=pricePerUnit*9;
                        if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                            pricePerUnitText = precTh.format(pricePerUnit) + " / sq.yrd";
                            priceUnitTextView.setText("Rs. " + pricePerUnitText);
                        } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                            pricePerUnitText = ("@" + precision.format(pricePerUnit / 100000) + "Lac / sq.yrd");
                            priceUnitTextView.setText("Rs. " + pricePerUnitText);
                        } else if (pricePerUnit >= 10000000.0) {
                            pricePerUnitText = ("@" + precision.format(pricePerUnit / 10000000) + "Cr / sq.yrd");
                            priceUnitTextView.setText("Rs. " + pricePerUnitText);
                        } else if (pricePerUnit<1000.0){
                            pricePerUnitText = "@" + precision.format(pricePerUnit) + " / sq.yrd";
                            priceUnitTextView.setText("Rs. " + pricePerUnitText);
                        }
                        break;
                // Acre types have only three bands and no "@" prefix. For example, PriceUnit 100
                // becomes 4356000 and shows "Rs. 43.56Lac / acre", and 500 becomes 21780000 and
                // shows "Rs. 2.18Cr / acre". A product under 1000 matches no band, so the view and
                // pricePerUnitText keep their earlier values.
                case "60":
                    pricePerUnit=pricePerUnit*43560;
                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                        pricePerUnitText = precTh.format(pricePerUnit) + " / acre";
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 100000) + "Lac / acre");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 10000000) + "Cr / acre");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    }
                    break;
                case "59":
                    pricePerUnit=pricePerUnit*43560;
                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                        pricePerUnitText = precTh.format(pricePerUnit) + " / acre";
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 100000) + "Lac / acre");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 10000000) + "Cr / acre");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    }
                    break;
                case "58":
                    pricePerUnit=pricePerUnit*43560;
                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                        pricePerUnitText = precTh.format(pricePerUnit) + " / acre";
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 100000) + "Lac / acre");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 10000000) + "Cr / acre");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    }
                    break;
                case "18":
                    pricePerUnit=pricePerUnit*43560;
                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                        pricePerUnitText = precTh.format(pricePerUnit) + " / acre";
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 100000) + "Lac / acre");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 10000000) + "Cr / acre");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    }
                    break;
                // Per sq.ft without scaling. A value such as 4500 prints whole through precTh, and
                // 150000 shows "Rs. 1.5Lac / sq.ft".
                default:
                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                        pricePerUnitText = precTh.format(pricePerUnit) + " / sq.ft";
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 100000) + "Lac / sq.ft");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit >= 10000000.0) {
                        pricePerUnitText = (precision.format(pricePerUnit / 10000000) + "Cr / sq.ft");
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    } else if (pricePerUnit<1000.0){
                        // Below 1000 the value is rounded with Math.round to a long instead of
                        // going through a formatter, so 456.7 shows "Rs. 457 / sq.ft".
                        pricePerUnitText = Math.round(pricePerUnit) + " / sq.ft";
                        priceUnitTextView.setText("Rs. " + pricePerUnitText);
                    }
                    break;
            }
        }
        catch (Exception e){
            // Failures here are only logged, so the remaining fields are still filled.
            e.printStackTrace();
        }


        final TextView locationTextView = (TextView) v.findViewById(R.id.mymylocationList);
        // A null Locality is concatenated as the text "null".
        locationTextView.setText("Locality: "+object.getString("Locality"));

        final TextView cityTextView = (TextView) v.findViewById(R.id.mycityList);
        // City must be non-null because isEmpty is called on it. An empty City falls back to
        // CityCrm.
        if (!(object.getString("City").isEmpty())) {
            cityTextView.setText("City: "+object.getString("City"));
        }else{
            cityTextView.setText("City: " + object.getString("CityCrm"));
        }
        final TextView bhkTextView = (TextView) v.findViewById(R.id.mybhkInfoList);
        // A null BedRooms becomes the empty string, so the switch below never receives null.
        String bhk = object.getString("BedRooms");
        if (bhk==null){
            bhk = "";
        }

        final TextView TagTextView = (TextView) v.findViewById(R.id.mypropertyLister);
        // TAG must be non-null. "I" labels the row Inventory, and every other value labels it
        // Requirement.
        if (object.getString("TAG").equals("I")) {
            TagTextView.setText("Inventory");
        } else {
            TagTextView.setText("Requirement");
        }
        final TextView publishFlag=(TextView)v.findViewById(R.id.publishFlag);
        final LinearLayout privateListingLayout=(LinearLayout)v.findViewById(R.id.mybyLayout1);
        // A recycled row may come with mybyLayout1 shown: it is hidden first, and "P" marks the
        // row private and shows it; any other non-null value clears the label.
        privateListingLayout.setVisibility(View.GONE);
        // A null publishFlag skips both branches, so the label keeps whatever a recycled row last
        // showed while its layout stays hidden.
        if(object.getString("publishFlag")!=null) {
            if (object.getString("publishFlag").equals("P")) {
                publishFlag.setText("(Private Listing)");
                privateListingLayout.setVisibility(View.VISIBLE);
            } else {
                publishFlag.setText(null);
            }
        }
        // Placeholder values "N/A" and "Select Bedrooms*" show a single space. Any other non-empty
        // value gets " BHK" appended, so "3" shows "3 BHK".
        switch (bhk) {
            case "N/A":
                bhkTextView.setText(" ");
                break;
            case "Select Bedrooms*":
                bhkTextView.setText(" ");
                break;
            case "":
                bhkTextView.setText("");
                break;
            default:
                bhkTextView.setText(bhk + " BHK");
                break;
        }

        final TextView projNameTextView = (TextView) v.findViewById(R.id.myprojName);
        final LinearLayout projectNameLayout=(LinearLayout)v.findViewById(R.id.mybyLayout);
        // The literal string "null" counts as no project name, like null or empty, and in that
        // case the project row mybyLayout is hidden; otherwise shown (a recycled row may have it
        // hidden).
        if ( object.getString("ProjName")!=null && !(object.getString("ProjName").equals("null")) && !(object.getString("ProjName").isEmpty())){
            projNameTextView.setText(object.getString("ProjName"));
            projectNameLayout.setVisibility(View.VISIBLE);
        }else{
            projNameTextView.setText("");
            projectNameLayout.setVisibility(View.GONE);
        }

        final TextView objIdTextView = (TextView) v.findViewById(R.id.mylistObjId);
        // The objectId is stored in the row itself. The delete and edit listeners read it back
        // from this view when clicked, not from the captured object.
        objIdTextView.setText(object.getObjectId());
        TextView typeTextView = (TextView) v.findViewById(R.id.mylistingType);
        // The label combines TAG with INTENTION: inventory gives Property with Sale or Rent,
        // otherwise Req with Buy or Rent. Any other INTENTION leaves the label unchanged.
        if (object.getString("TAG").equals("I")){
            switch (object.getString("INTENTION")){
                case "S":
                    typeTextView.setText("Property, Sale");
                    break;
                case "R":
                    typeTextView.setText("Property, Rent");
                    break;
                default:
                    break;}
        }else{
            switch (object.getString("INTENTION")){
            case "S":
                typeTextView.setText("Req, Buy");
                break;
            case "R":
                typeTextView.setText("Req, Rent");
                break;
            default:
                break;}
        }

        final TextView myPropTypeView = (TextView) v.findViewById(R.id.mypropTypeListItem);
        // The human-readable type name comes from HackQueries.reverseTypeCode applied to the TYPE
        // code.
        myPropTypeView.setText(HackQueries.reverseTypeCode(object.getString("TYPE")));


        Button myShareButton=(Button)v.findViewById(R.id.myshareButton);
        Button myDeleteButton=(Button)v.findViewById(R.id.mysDeleteButton);
        Button myEditButton=(Button)v.findViewById(R.id.mysEditButton);
        // Builds a plain-text share message from the texts the row currently shows and offers it
        // through the system chooser.
        myShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareProjName="";
                String sharePriceUnit="";
                // The project name and the price-per-unit text are added only when both are
                // non-empty. If either is blank, both are left out, and the message starts with ",
                // ".
                if (!projNameTextView.getText().toString().isEmpty() && !priceUnitTextView.getText().toString().isEmpty()){
                    shareProjName=projNameTextView.getText().toString();
                    sharePriceUnit=priceUnitTextView.getText().toString();
                }
                // The price and per-unit texts are joined with no separator. For example:
                // "Skyline, <type>, Price:  Rs. 2.5 CrRs. @1.8Lac / sq.yrd, 3 BHK, Locality: X
                // (City: City: Y)", where the city part repeats the label already in the city
                // view.
                String shareBody = shareProjName+", "+myPropTypeView.getText().toString()+", "
                        +priceTextView.getText().toString()+sharePriceUnit+", "+bhkTextView.getText().toString()+", "
                        +locationTextView.getText().toString()+" ("+cityTextView.getText().toString()+")";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "View this");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser title comes from the share_using string resource.
                view.getContext().startActivity(Intent.createChooser(sharingIntent, view.getContext().getResources().getString(R.string.share_using)));

            }
        });
        myDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the user confirms in this dialog.
                AlertDialog.Builder builder=new AlertDialog.Builder(v.getContext());
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete this listing");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Looks the listing up by the objectId shown in the row, which is why that
                        // id was written into a text view.
                        ParseQuery<ParseObject> query = ParseQuery.getQuery("PropertyDetails");
                        query.whereEqualTo("objectId", objIdTextView.getText().toString());
                        query.findInBackground(new FindCallback<ParseObject>() {
                            @Override
                            public void done(List<ParseObject> parseObjects, ParseException e) {
                                // A successful query that returns no objects runs the loop zero
                                // times and shows no toast at all.
                                if (e==null){
                                    for (ParseObject listing:parseObjects){
                                        // MyListings restarts once the server has removed the row,
                                        // so the reloaded list no longer shows it.
                                        listing.deleteInBackground(new DeleteCallback() {
                                            @Override
                                            public void done(ParseException e) {
                                                if (e != null) {
                                                    // On a failed delete, return stops the restart, so
                                                    // the list stays as it is.
                                                    Toast.makeText(getContext(),"error in deleting",Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                        // getContext() must be an Activity, since it is cast in
                                        // order to finish it before MyListings is started again.
                                        Toast.makeText(getContext(),"deleted",Toast.LENGTH_SHORT).show();
                                        ((Activity)getContext()).finish();
                                        Intent intent=new Intent(getContext(),MyListings.class);
                                        getContext().startActivity(intent);
                                            }
                                        });
                                    }
                                }else {
                                    Toast.makeText(getContext(),"error in deleting",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                // Cancel does nothing else; the dialog closes on either button.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });

        myEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-cancelable progress dialog blocks the screen until the fetch callback
                // dismisses it on success or failure.
                progressDialog= new ProgressDialog(getContext());
                progressDialog.setTitle("Downloading Data");
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                ParseQuery<ParseObject> listingQuery= ParseQuery.getQuery("PropertyDetails");
                // Fetches a fresh copy of the listing by the row's objectId instead of reusing the
                // object bound to the row.
                listingQuery.getInBackground(objIdTextView.getText().toString(), new GetCallback<ParseObject>() {
                    @Override
                    public void done(ParseObject parseObject, ParseException e) {
                        if (e==null){
                            double pricePerUnit=parseObject.getDouble("PriceUnit");
                            // The units default to "sq.yards" here. Type 17 relies on this
                            // default, and the other cases overwrite it.
                            DataHolderClass.getInstance().set_priceperunits("sq.yards");
                            // Uses the same type scaling and magnitude bands as the row display,
                            // but stores only the number, without the "@", Lac or Cr text. For
                            // example, type 17 with PriceUnit 20000 stores "1.8" with units
                            // "sq.yards", and the Lac scale is not recorded.
                            switch (parseObject.getString("TYPE")){
                                case "17":
                                    pricePerUnit=pricePerUnit*9;
                                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precTh.format(pricePerUnit));
                                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 100000));
                                    } else if (pricePerUnit >= 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 10000000));
                                    } else if (pricePerUnit<1000.0){
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit));
                                    }
                                    break;
                                case "57":
                                    pricePerUnit=pricePerUnit*9;
                                    DataHolderClass.getInstance().set_priceperunits("sq.yards");
                                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precTh.format(pricePerUnit));
                                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 100000));
                                    } else if (pricePerUnit >= 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 10000000));
                                    } else if (pricePerUnit<1000.0){
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit));
                                    }
                                    break;
                                case "60":
                                    pricePerUnit=pricePerUnit*43560;
                                    // Acre types store nothing in the price-per-unit string when
                                    // the scaled value is under 1000, so DataHolderClass keeps
                                    // whatever that field held before.
                                    DataHolderClass.getInstance().set_priceperunits("acres");
                                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precTh.format(pricePerUnit));
                                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 100000));
                                    } else if (pricePerUnit >= 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 10000000));
                                    }
                                    break;
                                case "59":
                                    pricePerUnit=pricePerUnit*43560;
                                    DataHolderClass.getInstance().set_priceperunits("acres");
                                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precTh.format(pricePerUnit));
                                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 100000));
                                    } else if (pricePerUnit >= 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 10000000));
                                    }
                                    break;
                                case "58":
                                    pricePerUnit=pricePerUnit*43560;
                                    DataHolderClass.getInstance().set_priceperunits("acres");
                                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precTh.format(pricePerUnit));
                                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 100000));
                                    } else if (pricePerUnit >= 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 10000000));
                                    }
                                    break;
                                case "18":
                                    pricePerUnit=pricePerUnit*43560;
                                    DataHolderClass.getInstance().set_priceperunits("acres");
                                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precTh.format(pricePerUnit));
                                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 100000));
                                    } else if (pricePerUnit >= 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 10000000));
                                    }
                                    break;
                                default:
                                    // Non-land types are stored per sq.ft. Under 1000 the value is
                                    // rounded and then formatted by precTh, so it is padded to at
                                    // least four integer digits; for example, 750.4 becomes 750
                                    // and is padded.
                                    DataHolderClass.getInstance().set_priceperunits("sq.ft");
                                    if (pricePerUnit>=1000.0 && pricePerUnit < 100000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precTh.format(pricePerUnit));
                                    } else if (pricePerUnit >= 100000.0 && pricePerUnit < 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 100000));
                                    } else if (pricePerUnit >= 10000000.0) {
                                        DataHolderClass.getInstance().set_stringPricePer(precision.format(pricePerUnit / 10000000));
                                    } else if (pricePerUnit<1000.0){
                                        DataHolderClass.getInstance().set_stringPricePer(precTh.format(Math.round(pricePerUnit)));
                                    }
                                    break;
                            }
                            // The area for the form is scaled by TYPE with the same 9 and 43560
                            // factors, not by SuperUnit as in the row display. For example, type
                            // 60 with SuperArea 87120 stores "2" with units "acres".
                            switch (parseObject.getString("TYPE")){
                                case "17":
                                    DataHolderClass.getInstance().set_stringSuperArea(precision.format(parseObject.getDouble("SuperArea")/9));
                                    DataHolderClass.getInstance().set_superareaunits("sq.yards");
                                    break;
                                case "57":
                                    DataHolderClass.getInstance().set_stringSuperArea(precision.format(parseObject.getDouble("SuperArea")/9));
                                    DataHolderClass.getInstance().set_superareaunits("sq.yards");
                                    break;
                                case "60":
                                    DataHolderClass.getInstance().set_stringSuperArea(precision.format(parseObject.getDouble("SuperArea")/43560));
                                    DataHolderClass.getInstance().set_superareaunits("acres");
                                    break;
                                case "59":
                                    DataHolderClass.getInstance().set_stringSuperArea(precision.format(parseObject.getDouble("SuperArea")/43560));
                                    DataHolderClass.getInstance().set_superareaunits("acres");
                                    break;
                                case "58":
                                    DataHolderClass.getInstance().set_stringSuperArea(precision.format(parseObject.getDouble("SuperArea")/43560));
                                    DataHolderClass.getInstance().set_superareaunits("acres");
                                    break;
                                case "18":
                                    DataHolderClass.getInstance().set_stringSuperArea(precision.format(parseObject.getDouble("SuperArea")/43560));
                                    DataHolderClass.getInstance().set_superareaunits("acres");
                                    break;
                                default:
                                    DataHolderClass.getInstance().set_stringSuperArea(precision.format(parseObject.getDouble("SuperArea")));
                                    DataHolderClass.getInstance().set_superareaunits("sq.ft");
                                    break;
                            }
                            // Copies every remaining listing field into the shared DataHolderClass
                            // singleton, which FormOne is opened with below. These calls must
                            // finish before the activity switch.
                            DataHolderClass.getInstance().set_intention(parseObject.getString("INTENTION"));
                            DataHolderClass.getInstance().set_tag(parseObject.getString("TAG"));
                            DataHolderClass.getInstance().set_rescom(parseObject.getString("ResCom"));
                            DataHolderClass.getInstance().set_propertytype(parseObject.getString("TYPE"));
                            DataHolderClass.getInstance().set_city(parseObject.getString("City"));
                            DataHolderClass.getInstance().set_locality(parseObject.getString("Locality"));
                            DataHolderClass.getInstance().set_address(parseObject.getString("Address"));
                            DataHolderClass.getInstance().set_bedrooms(parseObject.getString("BedRooms"));
                            DataHolderClass.getInstance().set_bathrooms(parseObject.getString("Toilets"));
                            DataHolderClass.getInstance().set_area(parseObject.getString("Area"));
                            DataHolderClass.getInstance().set_servantroom(parseObject.getString("ServantRooms"));
                            DataHolderClass.getInstance().set_studyroom(parseObject.getString("StudyRooms"));
                            DataHolderClass.getInstance().set_balcony(parseObject.getString("Balcony"));
                            DataHolderClass.getInstance().set_condition(parseObject.getString("Condition"));
                            DataHolderClass.getInstance().set_propertyage(parseObject.getString("PropAge"));
                            DataHolderClass.getInstance().set_ownershiptype(parseObject.getString("Ownership"));
                            DataHolderClass.getInstance().set_furnishing(parseObject.getString("Furnishing"));
                            DataHolderClass.getInstance().set_builtarea(parseObject.getString("BuiltUpArea"));
                            DataHolderClass.getInstance().set_carpetarea(parseObject.getString("CarpetArea"));
                            DataHolderClass.getInstance().set_floorno(parseObject.getString("Floor"));
                            DataHolderClass.getInstance().set_totalfloor(parseObject.getString("TotalFloors"));
                            // TotalPrice is the only amount passed as a double; most other fields
                            // are passed as the strings stored on the listing.
                            DataHolderClass.getInstance().set_totalprice(parseObject.getDouble("TotalPrice"));
                            DataHolderClass.getInstance().set_maintenance(parseObject.getString("Maintenance"));
                            DataHolderClass.getInstance().set_ac(parseObject.getString("Ac"));
                            DataHolderClass.getInstance().set_furniture(parseObject.getString("Beds"));
                            DataHolderClass.getInstance().set_dealType(parseObject.getString("DealType"));
                            DataHolderClass.getInstance().set_geyser(parseObject.getString("Geyser"));
                            DataHolderClass.getInstance().set_wardrobe(parseObject.getString("Wardrobe"));
                            DataHolderClass.getInstance().set_kitchen(parseObject.getString("ModularKitchen"));
                            DataHolderClass.getInstance().set_refrigerator(parseObject.getString("Refrigerator"));
                            DataHolderClass.getInstance().set_washingmachine(parseObject.getString("WashingMachine"));
                            DataHolderClass.getInstance().set_projectname(parseObject.getString("ProjName"));
                            DataHolderClass.getInstance().set_comments(parseObject.getString("Comments"));
                            DataHolderClass.getInstance().set_file(parseObject.getParseFile("Image1"));
                            DataHolderClass.getInstance().set_facing(parseObject.getString("Facing"));
                            // The rex flag is reset to empty instead of being read from the listing.
                            DataHolderClass.getInstance().set_builtareaunits(parseObject.getString("BuitupAreaUnit"));
                            DataHolderClass.getInstance().set_carpetareaunits(parseObject.getString("CarpetAreaUnit"));
                            DataHolderClass.getInstance().set_totalpriceunits(parseObject.getString("TotalPriceUnit"));
                            DataHolderClass.getInstance().set_maintenanceunits(parseObject.getString("MaintenanceUnit"));
                            DataHolderClass.getInstance().set_availiblity(parseObject.getString("Availability"));
                            DataHolderClass.getInstance().set_powerbackup(parseObject.getString("PowerBackUp"));
                            DataHolderClass.getInstance().set_pipegas(parseObject.getString("PipedGas"));
                            DataHolderClass.getInstance().set_waterpurify(parseObject.getString("WaterRO"));
                            DataHolderClass.getInstance().set_pool(parseObject.getString("SwimmingPool"));
                            DataHolderClass.getInstance().set_lift(parseObject.getString("Lift"));
                            DataHolderClass.getInstance().set_gym(parseObject.getString("ClubGym"));
                            DataHolderClass.getInstance().set_poojaroom(parseObject.getString("PoojaRoom"));
                            DataHolderClass.getInstance().set_parking(parseObject.getString("Parking"));
                            DataHolderClass.getInstance().set_confRoom(parseObject.getString("ConfRoom"));
                            DataHolderClass.getInstance().set_maintStaff(parseObject.getString("MaintStaff"));
                            DataHolderClass.getInstance().set_wifi(parseObject.getString("Wifi"));
                            DataHolderClass.getInstance().set_bank(parseObject.getString("Bank"));
                            DataHolderClass.getInstance().set_wasteDes(parseObject.getString("WasteDesp"));
                            DataHolderClass.getInstance().set_security(parseObject.getString("Security"));
                            DataHolderClass.getInstance().set_vastu(parseObject.getString("Vastu"));
                            DataHolderClass.getInstance().set_vastuFacing(parseObject.getString("VastuFacing"));
                            DataHolderClass.getInstance().set_rexFlag("");
                            DataHolderClass.getInstance().set_deposits(parseObject.getString("Deposits"));
                            // The dialog is dismissed before this activity finishes, so it is not
                            // left attached to a finished window.
                            progressDialog.dismiss();
                            Intent intent= new Intent(getContext(), FormOne.class);
                            // FormOne receives the listing id under "objectid" and the mode "edit"
                            // under "case".
                            intent.putExtra("objectid",objIdTextView.getText().toString());
                            intent.putExtra("case","edit");
                            ((Activity)getContext()).finish();
                            getContext().startActivity(intent);
                        }else{
                            // A failed fetch only closes the dialog; the user stays on the list
                            // with no message.
                            progressDialog.dismiss();
                        }
                    }
                });

            }
        });
        return v;
    }
    /**
     * Multiplies by the factor for the named unit: sq.mtr by 10.8, sq.yards by 9, acres by 43560,
     * hectares by 107639, and sq.ft by 1. For example, 2 acres gives 87120. An unlisted unit
     * returns 0, and a null unit throws at equals.
     */
    private double conversion(double num,String areaUnit){
        double val = 0 ;
        if (areaUnit.equals("sq.mtr")){
            val = 10.8 * num ;
        }else if (areaUnit.equals("sq.yards")){
            val = 9.0 * num ;
        }else if (areaUnit.equals("acres")){
            val = 43560.0 * num ;
        }else if (areaUnit.equals("hectares")){
            val = 107639.0 * num ;
        }else if (areaUnit.equals("sq.ft")){
            val = 1 * num ;
        }
        return val ;
    }
    /**
     * Divides by the same factors that conversion multiplies by. For example, 900 with "sq.yards"
     * gives 100, and an unlisted unit returns 0.
     */
    private double conversionForPpU(double num,String areaUnit){
        double val = 0 ;
        if (areaUnit.equals("sq.mtr")){
            val = num / 10.8 ;
        }else if (areaUnit.equals("sq.yards")){
            val = num / 9.0 ;
        }else if (areaUnit.equals("acres")){
            val = num / 43560.0 ;
        }else if (areaUnit.equals("hectares")){
            val = num / 107639.0 ;
        }else if (areaUnit.equals("sq.ft")){
            val = 1 * num ;
        }
        return val ;
    }
    /**
     * Scales a rupee amount to the named unit: Lac divides by 100000, Cr by 10^7 and Th by 1000.
     * For example, 2500000 with "Lac" gives 25. Any other unit returns 0.
     */
    private double conversionPrice(double num,String priceUnit){
        double val = 0;
        if (priceUnit.equals("Lac")){
            val = num / 100000.0 ;
        }else if (priceUnit.equals("Cr")){
            val = num / 10000000.0 ;
        }else if (priceUnit.equals("Th")){
            val = num / 1000.0 ;
        }
        return val ;
    }

}
