/*
 * Builds the property search filter screen, where the user picks a validated city, an optional
 * locality, residential or commercial, sale or rent, property type, BHK, radius, and price and
 * area ranges, then either filters or views all listings. Choices live partly in public static
 * fields and partly in the DataHolderFilter singleton, which also seeds the screen from the home
 * screen or the previous search. The radio groups set the price labels and the property type list,
 * and the property type sets the area labels, with Filter_Range_Calculation turning thumb
 * positions into label text. Filter or View All writes the choices to DataHolderFilter, opens
 * RentListingFeed and finishes this screen.
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hp_hp.rangebarlib.MultiSlider;
import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.GTMEventType;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.utils.Cities;
import com.solsalio.realestate.utils.HackQueries;
import com.solsalio.realestate.utils.REConstants;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the OnItemSelectedListener for the property type and BHK spinners, while the radius
 * spinner gets its own anonymous listener in onCreate.
 */
public class RentListingCategory extends Activity implements
        AdapterView.OnItemSelectedListener {

    private Spinner buyTypeSpinner, buyRoomsSpinner, buyCitySpinner, RadiusSpinner;
    /**
     * These are static, so they outlive any one instance of the screen and keep their last values
     * when it is reopened in the same process. nextCategory holds "R" or "C" and nextListingType
     * holds "S" or "R". nextBRType starts empty, which the area code treats as no type chosen.
     */
    public static String nextCategory, nextBRType = "", nextBRCity = "", nextListingType, nextBRRooms;
    /**
     * Position chosen in the radius spinner, where 0 is the "Select:" prompt. It stays -1 until
     * the spinner reports a selection.
     */
    public static int radius = -1;
    /**
     * Set by the Filter button from the typed locality. It is null when no locality is entered or
     * geocoding finds no match.
     */
    public static ParseGeoPoint geoPoint = null;
    AutoCompleteTextView autoCompleteLocality;
    /**
     * Suggestion list for the locality field, replaced each time a city is picked from the city
     * dropdown.
     */
    ArrayAdapter adapterLocality;
    RadioGroup categoryRadioGroup, listingTypeRadioGroup;
    RadioButton residentialRadio, commercialRadio, saleRadio, rentRadio;
    TextView price_low, area_low, price_high, area_high;
    Button filter, reset, viewall;
    ArrayAdapter<String> propertyTypeAdapter, bedroomAdapter, citAd, cityAdapter, radiusAdapter;
    int spinnerSelectionCount;
    LinearLayout bhkl;
    /**
     * Turns a slider thumb position into label text for each price or area scale.
     */
    Filter_Range_Calculation calculate;
    MultiSlider range_slider1, range_slider2;
    AutoCompleteTextView shortCity;
    String compareValue = null;
    /**
     * Result of the last city validation. Filter and View All stop right after validating while
     * this is false.
     */
    Boolean cityChooserValid = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_listing_category);

        // Analytics events on this screen are labelled with the current Parse user's object id and
        // username joined by an underscore.
        Utils.pushOpenScreenEvent(RentListingCategory.this, "Filter Screen", ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());

        ActionBar actionBar = getActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#004889"));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setTitle("Search");

        calculate = new Filter_Range_Calculation(RentListingCategory.this);
        bhkl = (LinearLayout) findViewById(R.id.bhkl);
        price_low = (TextView) findViewById(R.id.pricelow);
        area_low = (TextView) findViewById(R.id.arealow);
        price_high = (TextView) findViewById(R.id.pricehigh);
        area_high = (TextView) findViewById(R.id.areahigh);
        range_slider1 = (MultiSlider) findViewById(R.id.range_slider1);
        range_slider2 = (MultiSlider) findViewById(R.id.range_slider2);
        buyTypeSpinner = (Spinner) findViewById(R.id.typeSpinnerBR);
        buyRoomsSpinner = (Spinner) findViewById(R.id.spinnerBedroomsBR);
        RadiusSpinner = (Spinner) findViewById(R.id.RadiusSpinner);
        autoCompleteLocality = (AutoCompleteTextView) findViewById(R.id.autoCompleteLocality);
        shortCity = (AutoCompleteTextView) findViewById(R.id.cityEditAShort);
        // City suggestions come from Cities.allCities, the same array the validator below
        // searches.
        citAd = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, Cities.allCities);
        shortCity.setAdapter(citAd);
        shortCity.setText("");

        // Losing focus runs the validator, so cityChooserValid is updated as soon as the user
        // leaves the field.
        shortCity.setOnFocusChangeListener(new AutoCompleteTextView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Log.e("Rent Listing Cat 119", "focus change");
                    shortCity.performValidation();

                }
            }
        });

        // AutoCompleteTextView replaces text that fails isValid with whatever fixText returns, so
        // a city not in the list is wiped to an empty string after the dialog appears.
        shortCity.setValidator(new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence text) {
                boolean flag = true;
                // Binary search needs a sorted array, so the shared city array is sorted in place
                // on every check. The match is exact and case-sensitive, so text differing from a
                // list entry only in letter case fails.
                Arrays.sort(Cities.allCities);
                if (Arrays.binarySearch(Cities.allCities, text.toString()) >= 0) {
                    cityChooserValid = true;
                } else {
                    cityChooserValid = false;
                    flag = false;
                }
                return flag;
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                // Tells the user why the field is being cleared; the empty string returned below
                // becomes the field's new text.
                AlertDialog.Builder builder = new AlertDialog.Builder(RentListingCategory.this);
                builder.setTitle("Invalid City");
                builder.setMessage(invalidText + " is not a valid city");

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                return "";
            }
        });

        categoryRadioGroup = (RadioGroup) findViewById(R.id.radio1);
        listingTypeRadioGroup = (RadioGroup) findViewById(R.id.radio2);
        residentialRadio = (RadioButton) findViewById(R.id.residential);
        commercialRadio = (RadioButton) findViewById(R.id.commercial);
        saleRadio = (RadioButton) findViewById(R.id.sale);
        rentRadio = (RadioButton) findViewById(R.id.rent);
        filter = (Button) findViewById(R.id.filter);
        reset = (Button) findViewById(R.id.reset);
        viewall = (Button) findViewById(R.id.viewall);
        // Category and listing type start from the values stored by the previous search.
        // set_radiogroup, the sliders and the spinners all read these two fields.
        nextCategory = DataHolderFilter.getInstance(this).get_rescom();
        nextListingType = DataHolderFilter.getInstance(this).get_intention();

        // The tag only changes the sale button's wording, "Buy" for R and "Sale" for I; the stored
        // value is still "S" either way. Any other tag keeps the layout's text.
        switch (DataHolderFilter.getInstance(this).get_tag()) {

            case "R":
                saleRadio.setText("Buy");
                rentRadio.setText("Rent");
                break;
            case "I":
                saleRadio.setText("Sale");
                rentRadio.setText("Rent");
                break;
        }


        //Setting the Price Slider initially

        set_price_slider();
        // The area labels also depend on nextBRType, which still holds whatever the static field
        // kept from an earlier visit, or its initial empty string.
        set_area_slider(nextCategory);
        // Checks the radios for the stored choices before their listeners are set.
        set_radiogroup();

        // Switching category swaps the property type list, and that rebuild also rebuilds the BHK
        // spinner. The area labels are then recomputed with the previous nextBRType until the type
        // spinner reports a selection from the new list.
        categoryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.residential) {
                    nextCategory = "R";
                } else {
                    nextCategory = "C";
                }
                set_price_slider();
                set_property_type();
                set_area_slider(nextCategory);
            }
        });

        // Sale and rent use different price scales, so the thumbs return to 0 and 100 before the
        // end labels are rewritten.
        listingTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.sale) {
                    nextListingType = "S";
                } else {
                    nextListingType = "R";
                }
                reset_price_sliders();
                set_price_slider();

            }
        });

        shortCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked text is the display form, such as "Delhi / New Delhi", which is why
                // the locality lookup switches on display names.
                nextBRCity = parent.getItemAtPosition(position).toString();
                settingAdapterOfSubDistrictWhenCityIsSelected(nextBRCity);
            }
        });

        // check_cond fills the city before the spinners are built. set_property_type already calls
        // set_bhk, so the BHK spinner is built twice.
        check_cond();
        set_property_type();
        set_bhk();
        // set_radius registers this activity as the radius listener. The call below replaces it,
        // so onItemSelected never receives radius picks.
        set_radius();


        RadiusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the raw position, for example 2 for "Very Near".
                radius = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Labels start at the full range, with the lower thumb at 0 and the upper at 100. A flag
        // of 1 marks each upper end as open, matching the "+" on the end labels.
        slider1_thumb1(0, 0);
        slider1_thumb2(100, 2);
        DataHolderFilter.getInstance(this).set_priceflag(1);


        slider2_thumb1(0, 0);
        slider2_thumb2(100, 2);
        DataHolderFilter.getInstance(this).set_areaflag(1);

        // Every thumb move logs an analytics event and then relabels only the end whose thumb
        // moved.
        range_slider1.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                Utils.pushEvent(RentListingCategory.this, GTMEventType.FILTER_OPTION_SELECTED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "Price Slider Selected");
                if (thumbIndex == 0)
                    slider1_thumb1(value, thumbIndex);
                else
                    slider1_thumb2(value, thumbIndex);

                // The flag follows the upper thumb: 1 while it sits at 100 (the open "+" end).
                if (multiSlider.getThumb(1).getValue() == 100)
                    DataHolderFilter.getInstance(RentListingCategory.this).set_priceflag(1);
                else
                    DataHolderFilter.getInstance(RentListingCategory.this).set_priceflag(0);
            }
        });
        range_slider2.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                Utils.pushEvent(RentListingCategory.this, GTMEventType.FILTER_OPTION_SELECTED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "Area Slider Selected");
                if (thumbIndex == 0)
                    slider2_thumb1(value, thumbIndex);
                else
                    slider2_thumb2(value, thumbIndex);
                // The area flag follows the same open-end rule as the price flag: it is 1 only
                // while the upper thumb sits at 100.
                if (multiSlider.getThumb(1).getValue() == 100)
                    DataHolderFilter.getInstance(RentListingCategory.this).set_areaflag(1);
                else
                    DataHolderFilter.getInstance(RentListingCategory.this).set_areaflag(0);

            }
        });


        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-validates the typed city. An unknown city is cleared through fixText and
                // leaves cityChooserValid false, so the click stops there.
                shortCity.performValidation();

                // Maps the four combined display names to single stored names, for example "Delhi
                // / New Delhi" becomes "Delhi"; other names are only trimmed. onResume does the
                // reverse mapping.
                switch (shortCity.getText().toString()) {
                    case "Bengaluru / Bangalore":
                        nextBRCity = "Bengaluru";
                        break;

                    case "Delhi / New Delhi":
                        nextBRCity = "Delhi";
                        break;
                    case "Mangalooru / Mangalore":
                        nextBRCity = "Mangalooru";
                        break;

                    case "Mysooru / Mysore":
                        nextBRCity = "Mysooru";
                        break;
                    default:
                        nextBRCity = shortCity.getText().toString().trim();
                        break;
                }

                if (cityChooserValid) {

                    String locality = autoCompleteLocality.getText().toString();
                    // The geocoder query is "locality, city". For example, a locality L in Pune
                    // gives "L, Pune".
                    String Address = locality + ", " + nextBRCity;
                    Log.e("locality", locality);
                    if (locality == null || locality.isEmpty()) {
                        geoPoint = null;
                    } else {
                        // A null result from getLocationFromAddress is still assigned to geoPoint.
                        // The log line then throws NullPointerException, which the catch absorbs.
                        try {
                            geoPoint = getLocationFromAddress(Address);
                            Log.e("latlong", geoPoint.getLatitude() + "," + geoPoint.getLongitude());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Utils.pushEvent(RentListingCategory.this, GTMEventType.FILTER_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                    // Proceeds only when city, category, listing type and a real property type are
                    // all set. The property type is saved as the code from HackQueries.typeCode,
                    // which set_property_type maps back with reverseTypeCode. nextBRRooms is saved
                    // unchecked, so the "Select BHK" prompt text can be stored.
                    if (!nextBRType.equals("Select Property Type*") && !nextBRType.isEmpty() && !nextBRCity.isEmpty() && (residentialRadio.isChecked() || commercialRadio.isChecked()) && (saleRadio.isChecked() || rentRadio.isChecked())) {
                        DataHolderFilter.getInstance(RentListingCategory.this).set_propertytype(HackQueries.typeCode(nextBRType));
                        DataHolderFilter.getInstance(RentListingCategory.this).set_city(nextBRCity);
                        DataHolderFilter.getInstance(RentListingCategory.this).set_viewall("n");
                        DataHolderFilter.getInstance(RentListingCategory.this).set_bhk(nextBRRooms);
                        DataHolderFilter.getInstance(RentListingCategory.this).set_rescom(nextCategory);
                        DataHolderFilter.getInstance(RentListingCategory.this).set_intention(nextListingType);
                        Intent intent = new Intent(RentListingCategory.this, RentListingFeed.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so going back from
                        // the feed does not return here.
                        finish();
                    } else if (nextBRCity.equals("")) {
                        Toast.makeText(RentListingCategory.this, "Please Select City", Toast.LENGTH_SHORT).show();
                    } else if (!residentialRadio.isChecked() && !commercialRadio.isChecked()) {
                        Toast.makeText(RentListingCategory.this, "Please Select Category Type", Toast.LENGTH_SHORT).show();
                        categoryRadioGroup.requestFocusFromTouch();
                    } else if (!saleRadio.isChecked() && !rentRadio.isChecked()) {
                        Toast.makeText(RentListingCategory.this, "Please Select Listing Type", Toast.LENGTH_SHORT).show();
                        listingTypeRadioGroup.requestFocusFromTouch();
                    } else if (nextBRType.equals("Select Property Type*") || nextBRType.isEmpty()) {
                        Toast.makeText(RentListingCategory.this, "Please Select Property Type", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         // Clearing the flag and the text means Filter and View
                                         // All both need a newly validated city. The thumbs return
                                         // to 0 and 100, and the type list is rebuilt for the
                                         // current category, which rebuilds BHK as well.
                                         cityChooserValid = false;
                                         shortCity.setText("");
                                         reset_price_sliders();
                                         reset_area_sliders();
                                         set_property_type();
                                         buyRoomsSpinner.setSelection(0);
                                         buyTypeSpinner.setSelection(0);
                                     }
                                 }

        );

        viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View All needs only a valid city. It stores the city and the "y" view-all marker
                // and leaves the other stored choices as they were.
                shortCity.performValidation();

                switch (shortCity.getText().toString()) {
                    case "Bengaluru / Bangalore":
                        nextBRCity = "Bengaluru";
                        break;

                    case "Delhi / New Delhi":
                        nextBRCity = "Delhi";
                        break;
                    case "Mangalooru / Mangalore":
                        nextBRCity = "Mangalooru";
                        break;

                    case "Mysooru / Mysore":
                        nextBRCity = "Mysooru";
                        break;
                    default:
                        nextBRCity = shortCity.getText().toString().trim();
                        break;
                }

                if (cityChooserValid) {
                    Utils.pushEvent(RentListingCategory.this, GTMEventType.VIEWALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                    DataHolderFilter.getInstance(RentListingCategory.this).set_city(nextBRCity);
                    Intent intent = new Intent(RentListingCategory.this, RentListingFeed.class);
                    DataHolderFilter.getInstance(RentListingCategory.this).set_viewall("y");
                    DataHolderFilter.getInstance(RentListingCategory.this).get_viewall();
                    startActivity(intent);
                    finish();

                }
            }
        });

    }


    /**
     * Rebuilds the BHK spinner from nextCategory. Both "R" and "C" get the full 1 to 10 list; any
     * other value gets only the disabled prompt. When the screen was opened from a previous filter
     * (Cond "FilterButton"), the stored BHK text is looked up in the list to reselect it.
     */
    private void set_bhk() {
        buyRoomsSpinner.setEnabled(true);
        List<String> placeholderOnly = new ArrayList<String>();
        placeholderOnly.add("Select BHK");
        // This activity's onItemSelected stores the chosen text in nextBRRooms.
        buyRoomsSpinner.setOnItemSelectedListener(this);
        List<String> bedrooms = new ArrayList<String>();
        bedrooms.add("Select BHK");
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

        if (nextCategory.equals("R") || nextCategory.equals("C")) {
            buyTypeSpinner.setEnabled(true);

            bedroomAdapter = new ArrayAdapter<String>(RentListingCategory.this, R.layout.spinner_detail, bedrooms);
            bedroomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            buyRoomsSpinner.setAdapter(bedroomAdapter);
            if (DataHolderFilter.getInstance(this).get_Cond().equals("FilterButton")) {
                int Pos = bedroomAdapter.getPosition(DataHolderFilter.getInstance(this).get_bhk());
                buyRoomsSpinner.setSelection(Pos);
            }
        } else {
            bedroomAdapter = new ArrayAdapter<String>(RentListingCategory.this, R.layout.spinner_detail, placeholderOnly);
            bedroomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            buyRoomsSpinner.setAdapter(bedroomAdapter);
            buyRoomsSpinner.setEnabled(false);

        }

    }

    /**
     * Fills the property type spinner for nextCategory. Residential gets the residential types and
     * shows the BHK row, commercial gets the commercial types and hides it, and any other category
     * gets only the disabled prompt. It restores the stored type after a previous filter and then
     * rebuilds BHK.
     */
    public void set_property_type() {
        buyTypeSpinner.setEnabled(false);
        List<String> placeholderOnly = new ArrayList<String>();
        // The first entry of each list is the prompt; nextBRType equal to it is treated everywhere
        // as no type chosen.
        placeholderOnly.add("Select Property Type*");
        buyTypeSpinner.setOnItemSelectedListener(this);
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

        List<String> commTypes = new ArrayList<String>();
        commTypes.add("Select Property Type*");
        commTypes.add("Commercial Office /Space");
        commTypes.add("Office in IT Park");
        commTypes.add("Office in Business Park");
        commTypes.add("Commercial Shops (Standalone)");
        commTypes.add("Commercial Space in Retail Mall");
        commTypes.add("Commercial Showroom");
        commTypes.add("Commercial Plot (< 4840 sq yards)");
        commTypes.add("Commercial Land (> 1 acres)");
        commTypes.add("Agriculture/Farm Land");
        commTypes.add("Industrial Land/Plots");
        commTypes.add("Manufacturing/Factory");
        commTypes.add("Warehouse");
        commTypes.add("Cold Storage");
        commTypes.add("Guest-House/Hotel/Resort");
        commTypes.add("Banquet Hall");
        commTypes.add("Business Centre");
        commTypes.add("Time Share");
        commTypes.add("Other");


        if (nextCategory.equals("R")) {
            bhkl.setVisibility(View.VISIBLE);
            buyTypeSpinner.setEnabled(true);
            propertyTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_detail, categories);
            propertyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            buyTypeSpinner.setAdapter(propertyTypeAdapter);
            if (DataHolderFilter.getInstance(this).get_Cond().equals("FilterButton")) {
                // Stored values are type codes, so each is mapped back to its label before
                // searching the list.
                int Pos = propertyTypeAdapter.getPosition(HackQueries.reverseTypeCode(DataHolderFilter.getInstance(this).get_propertytype()));
                buyTypeSpinner.setSelection(Pos);
            }
        } else if (nextCategory.equals("C")) {
            bhkl.setVisibility(View.GONE);
            buyTypeSpinner.setEnabled(true);
            propertyTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_detail, commTypes);
            propertyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            buyTypeSpinner.setAdapter(propertyTypeAdapter);
            if (DataHolderFilter.getInstance(this).get_Cond().equals("FilterButton")) {
                int Pos = propertyTypeAdapter.getPosition(HackQueries.reverseTypeCode(DataHolderFilter.getInstance(this).get_propertytype()));
                buyTypeSpinner.setSelection(Pos);
            }
        } else {
            propertyTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_detail, placeholderOnly);
            propertyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            buyTypeSpinner.setAdapter(propertyTypeAdapter);
            buyTypeSpinner.setEnabled(false);
        }
        set_bhk();
    }

    /**
     * Labels the low price end. Any sale uses the sale scale; rent uses the residential or
     * commercial rent scale. Other combinations, such as rent with an unset category, leave the
     * label unchanged.
     */
    public void slider1_thumb1(int value, int thumbIndex) {

        if (nextListingType.equals("S")) {
            price_low.setText(calculate.sale_price(value, thumbIndex));
        } else if (nextCategory.equals("R") && nextListingType.equals("R")) {
            price_low.setText(calculate.rr_price(value, thumbIndex));
        } else if (nextCategory.equals("C") && nextListingType.equals("R")) {
            price_low.setText(calculate.cr_price(value, thumbIndex));
        }

    }

    /**
     * Uses the same scale choice as slider1_thumb1, for the high price end.
     */
    public void slider1_thumb2(int value, int thumbIndex) {

        if (nextListingType.equals("S")) {
            price_high.setText(calculate.sale_price(value, thumbIndex));
        } else if (nextCategory.equals("R") && nextListingType.equals("R")) {
            price_high.setText(calculate.rr_price(value, thumbIndex));
        } else if (nextCategory.equals("C") && nextListingType.equals("R")) {
            price_high.setText(calculate.cr_price(value, thumbIndex));
        }
    }


    /**
     * Picks the area scale for the low end from the property type. Plots, large land and
     * industrial types, offices, hotels and time shares, and warehouses and cold storage each get
     * their own scale. Every other type, including the residential ones and the initial empty
     * type, uses the general area scale.
     */
    public void slider2_thumb1(int value, int thumbIndex) {

        // With the prompt selected, both area labels are rewritten by set_area_slider instead, for
        // example "0" and "0".
        if ((nextBRType.equals("Select Property Type*"))) {
            set_area_slider(nextCategory);
        } else if (nextBRType.equals("Plot (< 1 acre)") || nextBRType.equals("Commercial Plot (< 4840 sq yards)")) {
            area_low.setText(calculate.plot_area(value, thumbIndex));
        } else if (nextBRType.equals("Land Parcel (> 1 acre)") || nextBRType.equals("Other") || nextBRType.equals("Manufacturing/Factory") || nextBRType.equals("Agriculture/Farm Land") || nextBRType.equals("Industrial Land/Plots") || nextBRType.equals("Industrial Land/Plots") || nextBRType.equals("Commercial Land (> 1 acres)") ) {
            area_low.setText(calculate.landparcel_area(value, thumbIndex));
        } else if (nextBRType.equals("Commercial Office /Space") || nextBRType.equals("Office in IT Park") || nextBRType.equals("Office in Business Park")) {
            area_low.setText(calculate.co(value, thumbIndex));
        } else if (nextBRType.equals("Guest-House/Hotel/Resort") || nextBRType.equals("Time Share") ) {
            area_low.setText(calculate.hotel(value, thumbIndex));

        } else if (nextBRType.equals("Warehouse") || nextBRType.equals("Cold Storage")) {
            area_low.setText(calculate.warehouse(value, thumbIndex));
        } else {
            area_low.setText(calculate.area(value, thumbIndex));

        }
    }

    /**
     * Mirrors slider2_thumb1 for the high end; the two type groupings must stay identical so both
     * ends use one scale.
     */
    public void slider2_thumb2(int value, int thumbIndex) {

        if (nextBRType.equals("Select Property Type*")) {
            set_area_slider(nextCategory);
        } else if ((nextBRType.equals("Plot (< 1 acre)")) || nextBRType.equals("Commercial Plot (< 4840 sq yards)")) {
            area_high.setText(calculate.plot_area(value, thumbIndex));
        } else if ((nextBRType.equals("Land Parcel (> 1 acre)") || nextBRType.equals("Other")|| nextBRType.equals("Manufacturing/Factory") || nextBRType.equals("Agriculture/Farm Land") || nextBRType.equals("Industrial Land/Plots") || nextBRType.equals("Industrial Land/Plots") || nextBRType.equals("Commercial Land (> 1 acres)") )) {
            area_high.setText(calculate.landparcel_area(value, thumbIndex));
        } else if (nextBRType.equals("Commercial Office /Space") || nextBRType.equals("Office in IT Park") || nextBRType.equals("Office in Business Park")) {
            area_high.setText(calculate.co(value, thumbIndex));
        } else if (nextBRType.equals("Guest-House/Hotel/Resort") || nextBRType.equals("Time Share")) {

            area_high.setText(calculate.hotel(value, thumbIndex));
        } else if (nextBRType.equals("Warehouse") || nextBRType.equals("Cold Storage")) {
            area_high.setText(calculate.warehouse(value, thumbIndex));

        } else {
            area_high.setText(calculate.area(value, thumbIndex));

        }

    }

    /**
     * Writes the end labels for the full price range of the current mode and enables the slider,
     * for example "0" to "53+ Lac" for residential rent. With no known mode the slider is
     * disabled, and a null field that makes equals throw also ends in the catch, which disables
     * it.
     */
    public void set_price_slider() {


        //Sale
        try {
            if (nextListingType.equals("S")) {
                range_slider1.setEnabled(true);
                price_low.setText("0 Lac");
                price_high.setText("4,600+ Cr");
            }

            //Residential Rent
            else if (nextCategory.equals("R") && nextListingType.equals("R")) {
                range_slider1.setEnabled(true);
                price_low.setText("0");
                price_high.setText("53+ Lac");
            }
            //Commercial Rent
            else if (nextCategory.equals("C") && nextListingType.equals("R")) {
                range_slider1.setEnabled(true);
                price_low.setText("0");
                price_high.setText("100+ Cr");

            } else {
                range_slider1.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            range_slider1.setEnabled(false);
        }

    }

    /**
     * Writes full-range area labels for category cat and type nextBRType, and enables or disables
     * the area slider. The prompt disables it and shows "0" labels, while an empty type disables
     * it but keeps the labels. Residential plots and land parcels hide the BHK row; other
     * residential types show it.
     */
    public void set_area_slider(String cat) {

        try {
            switch (cat) {
                //Residential
                case "R":
                    if (nextBRType.equals("Select Property Type*")) {
                        range_slider2.setEnabled(false);
                        area_low.setText("0");
                        area_high.setText("0");
                    } else if (nextBRType.equals("Plot (< 1 acre)")) {
                        bhkl.setVisibility(View.GONE);
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("5000+ sq yards");
                    } else if (nextBRType.equals("Land Parcel (> 1 acre)")) {
                        bhkl.setVisibility(View.GONE);
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("1000+ acres");
                    } else if (nextBRType.isEmpty()) {
                        range_slider2.setEnabled(false);
                    } else {
                        bhkl.setVisibility(View.VISIBLE);
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("27000+ sqft");
                    }
                    break;

                //Commercial
                case "C":
                    // A residential type left in nextBRType after switching to commercial matches
                    // no branch below, so the slider and labels stay as they were.
                    if (nextBRType.equals("Select Property Type*")) {
                        range_slider2.setEnabled(false);
                        area_low.setText("0");
                        area_high.setText("0");
                    } else if (nextBRType.equals("Commercial Office /Space") || nextBRType.equals("Office in IT Park") || nextBRType.equals("Office in Business Park")) {
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("4.8 Million+ sqft");
                    } else if (nextBRType.equals("Guest-House/Hotel/Resort") || nextBRType.equals("Time Share")) {
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("57+ acres");
                    } else if (nextBRType.equals("Warehouse") || nextBRType.equals("Cold Storage")) {
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("57+ acres");
                    } else if (nextBRType.equals("Commercial Space in Retail Mall") || nextBRType.equals("Commercial Showroom") || nextBRType.equals("Commercial Shops (Standalone)") || nextBRType.equals("Business Centre") || nextBRType.equals("Banquet Hall")) {
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("27000+ sqft");
                    } else if (nextBRType.equals("Commercial Plot (< 4840 sq yards)")) {
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("5000+ sq yards");
                    }
                    else if (nextBRType.equals("Other") || nextBRType.equals("Agriculture/Farm Land") || nextBRType.equals("Manufacturing/Factory") || nextBRType.equals("Industrial Land/Plots") || nextBRType.equals("Commercial Land (> 1 acres)")) {
                        range_slider2.setEnabled(true);
                        area_low.setText("0");
                        area_high.setText("1000+ acres");
                    }
                    else if (nextBRType.isEmpty()) {
                        range_slider2.setEnabled(false);
                    }
                    break;
                // Any category other than R or C disables the slider and zeroes both labels.
                default:
                    range_slider2.setEnabled(false);
                    area_low.setText("0");
                    area_high.setText("0");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Moves the thumbs to 0 and 100, the full-range positions that the end labels and the open-end
     * flag assume.
     */
    public void reset_price_sliders() {
        range_slider1.getThumb(0).setValue(0);
        range_slider1.getThumb(1).setValue(100);
    }

    public void reset_area_sliders() {
        range_slider2.getThumb(0).setValue(0);
        range_slider2.getThumb(1).setValue(100);
    }

    /**
     * Prefills the city with the user's own city when opened from home, or with the last filtered
     * city when opened from a previous filter. onResume runs afterwards and rewrites this text.
     */
    public void check_cond() {
        try {
            if (DataHolderFilter.getInstance(this).get_Cond().equals("Home")) {
                shortCity.setText(DataHolderFilter.getInstance(this).get_usercity());
            } else if (DataHolderFilter.getInstance(this).get_Cond().equals("FilterButton")) {

                shortCity.setText(DataHolderFilter.getInstance(this).get_city());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void set_radiogroup() {
        try {
            if (nextCategory.equals("R")) {
                categoryRadioGroup.check(R.id.residential);
            } else if (nextCategory.equals("C")) {
                categoryRadioGroup.check(R.id.commercial);
            } else {
                // A stored value other than R or C, or other than S or R, leaves that group
                // unchecked, and the Filter button reports it as a missing choice.
                categoryRadioGroup.clearCheck();
            }
            if (nextListingType.equals("R")) {
                listingTypeRadioGroup.check(R.id.rent);
            } else if (nextListingType.equals("S")) {
                listingTypeRadioGroup.check(R.id.sale);
            } else {
                listingTypeRadioGroup.clearCheck();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * spinnerSelectionCount counts selections from both spinners. A new property type resets the
     * area thumbs before relabelling, because each type has its own area scale.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this callback, so the view id decides which choice is stored.
        switch (parent.getId()) {

            case R.id.typeSpinnerBR:
                spinnerSelectionCount++;
                nextBRType = parent.getItemAtPosition(position).toString();
                Log.e("Rent Listing 821", "prop type" + nextBRType);
                reset_area_sliders();
                set_area_slider(nextCategory);
                break;

            case R.id.spinnerBedroomsBR:
                spinnerSelectionCount++;
                // The value is only held in the field; it reaches DataHolderFilter when Filter is
                // pressed.
                nextBRRooms = parent.getItemAtPosition(position).toString();
                Log.e("Rent Listing 829", "bhk type" + nextBRRooms);
                break;

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Runs after onCreate and on every return to the screen, overwriting check_cond's text. The
     * last filtered city is turned back into its display form, for example "Mysooru" becomes
     * "Mysooru / Mysore". With no stored city, the user's city is shown instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String selected_city = DataHolderFilter.getInstance(RentListingCategory.this).get_city();
        if (selected_city != null) {
            switch (selected_city) {
                case "Bengaluru":
                    nextBRCity = "Bengaluru / Bangalore";
                    break;

                case "Delhi":
                    nextBRCity = "Delhi / New Delhi";
                    break;
                case "Mangalooru":
                    nextBRCity = "Mangalooru / Mangalore";
                    break;

                case "Mysooru":
                    nextBRCity = "Mysooru / Mysore";
                    break;
                default:
                    nextBRCity = selected_city;
                    break;
            }
            shortCity.setText(nextBRCity);
        } else {
            try {
                shortCity.setText(DataHolderFilter.getInstance(this).get_usercity());
                Log.e("entered in else", DataHolderFilter.getInstance(this).get_usercity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the platform Geocoder for up to two matches and uses the first. No matches give null,
     * and an IOException is logged and also gives null. The local geoPoint shadows the static
     * field, so this method returns the point without storing it.
     */
    public ParseGeoPoint getLocationFromAddress(String strAddress) {

        Geocoder coder = new Geocoder(this);
        List<Address> address;

        ParseGeoPoint geoPoint;
        try {
            address = coder.getFromLocationName(strAddress, 2);
            if (address == null || address.isEmpty()) {
                return geoPoint = null;
            }
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();

            geoPoint = new ParseGeoPoint(location.getLatitude(),
                    location.getLongitude());


        } catch (IOException e) {
            e.printStackTrace();
            geoPoint = null;
        }
        return geoPoint;


    }


    /**
     * Points the locality suggestions at the list for the picked city. The keys are the city
     * dropdown's display texts, such as "Bengaluru / Bangalore". A city with no case keeps the
     * previous city's suggestions.
     */
    public void settingAdapterOfSubDistrictWhenCityIsSelected(String selectedCity) {
        switch (selectedCity) {
            case "Gurgaon":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_GURGAON);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Ahmedabad":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_AHMEDABAD);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Delhi / New Delhi":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_DELHI);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Noida":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NOIDA);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;

            case "Greater Noida":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_GRT_NOIDA);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Faridabad":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_FARIDABAD);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Chennai":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_CHENNAI);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Mumbai":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_MUMBAI);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Navi Mumbai":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NAVIMUMBAI);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Pune":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_PUNE);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Kolkata":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_KOLKATA);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Bengaluru / Bangalore":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_BENGALURU);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Jaipur":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_JAIPUR);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Indore":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_INDORE);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Vishakhapatanam":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_VISHAKHAPATNAM);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Chandigarh":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_CHANDIGARH);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Ghaziabad":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_GAZIABAD);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Hyderabad":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_HYDERABAD);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;

            case "Thane- Mumbai":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_THANE);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;

            case "Palghar- Thane- Mumbai":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_PALGHAR);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Surat":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_SURAT);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Bhiwadi":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_BHIWADI);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Neemrana":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_NEEMRANA);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;
            case "Mohali":
                adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, REConstants.LOCALITY_MOHALI);
                autoCompleteLocality.setAdapter(adapterLocality);
                break;


        }
    }


    /**
     * Gives the locality field an empty suggestion list, so it offers nothing until a city with a
     * case above is picked.
     */
    public void functionToDefaultInitializeLocatilityAutoCompletetView() {
        ArrayList listWithoutValues = new ArrayList();
        adapterLocality = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, listWithoutValues);
        autoCompleteLocality.setAdapter(adapterLocality);
    }

    /**
     * Builds the radius choices with "Select:" at position 0. The listener set here is replaced in
     * onCreate, so picks reach the static radius as positions.
     */
    public void set_radius() {
        RadiusSpinner.setOnItemSelectedListener(this);
        List<String> radius = new ArrayList<String>();
        radius.add("Select:");
        radius.add("In Vicinity");
        radius.add("Very Near");
        radius.add("Near");
        radius.add("Far");

        RadiusSpinner.setEnabled(true);

        radiusAdapter = new ArrayAdapter<String>(RentListingCategory.this, R.layout.spinner_detail, radius);
        radiusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        RadiusSpinner.setAdapter(radiusAdapter);
    }
}
