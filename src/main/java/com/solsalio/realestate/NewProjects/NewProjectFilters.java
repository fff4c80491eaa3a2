/*
 * Runs the new-project filter screen. It has a list of filter categories, a detail pane that holds
 * one fragment per category, a residential/commercial radio switch and a city field with
 * autocomplete. The fragments and this activity share selections through the Singelton* holders,
 * and loadingFragments decides what fills the pane. On Apply the city is validated, then
 * queryConstraints turns the held indexes into Globals keys and writes them into
 * ModelProjectFilters before the activity finishes with RESULT_OK. Reset empties every holder and
 * reopens the price pane.
 */
package com.solsalio.realestate.NewProjects;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.solsalio.realestate.R;
import com.solsalio.realestate.utils.Cities;

import java.util.ArrayList;
import java.util.Arrays;

public class NewProjectFilters extends Activity implements View.OnClickListener {


    ListView listViewFilterTypes;
    Button buttonApplyFilters, buttonResetFilters;
    ArrayList<String> listFilterTypes;
    /**
     * Holds the last fragment chosen for the detail pane. A category name with no case in
     * loadingFragments leaves it unchanged.
     */
    Fragment fragment;
    ModelProjectFilters modelProjectFilters;
    RadioGroup radioPropertyType;
    ArrayAdapter adapterListView;
    /**
     * 0 means residential and 1 commercial. It picks the Type fragment, decides whether Bedroom is
     * listed, and selects which type list reaches ModelProjectFilters.
     */
    int typeProperty;
    AutoCompleteTextView autoCompleteTextViewCity;
    ArrayAdapter adapterCityName;
    /**
     * Set only by the city validator. Apply reads it to choose between finishing and showing the
     * invalid-city dialog.
     */
    boolean cityIsCorrect =false;
    /**
     * The last text the validator accepted.
     */
    String selectedCity ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_project_filter);
        ActionBar actionBar=getActionBar();
        actionBar.setTitle("Filter");
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
        typeProperty = 0;
        fragment = null;
        // These labels are also the keys loadingFragments switches on, so any rename must match a
        // case there.
        listFilterTypes = new ArrayList<String>();
        listFilterTypes.add("Price");
        listFilterTypes.add("Bedroom");
        listFilterTypes.add("Type");
        listFilterTypes.add("Possession");

        buttonApplyFilters = (Button) findViewById(R.id.buttonApplyFilters);
        buttonApplyFilters.setOnClickListener(this);
        listViewFilterTypes = (ListView) findViewById(R.id.listViewFilterTypes);
        autoCompleteTextViewCity= (AutoCompleteTextView)findViewById(R.id.autoCompleteTextViewCity);
        buttonResetFilters = (Button) findViewById(R.id.buttonResetFilters);
        buttonResetFilters.setOnClickListener(this);
        // Prefills the field from SingeltonCity, so an earlier choice is visible when the screen
        // opens.
        autoCompleteTextViewCity.setText(SingeltonCity.getInstance().getCity());
        autoCompleteTextViewCity.clearFocus();
        // The adapter wraps listFilterTypes itself. The radio listener therefore edits that list
        // and calls notifyDataSetChanged instead of building a new adapter.
        adapterListView = new ArrayAdapter(NewProjectFilters.this.getBaseContext(), android.R.layout.simple_list_item_1, listFilterTypes);
        radioPropertyType = (RadioGroup) findViewById(R.id.radioPropertyType);
        radioPropertyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radioResidential: {
                        typeProperty = 0;
                        // Bedroom is reinserted at index 1 to restore the order Price, Bedroom,
                        // Type, Possession. The contains check prevents a second copy when
                        // residential is chosen again.
                        if (!listFilterTypes.contains("Bedroom")) {
                            listFilterTypes.add(1, "Bedroom");
                        }
                        SingeltonPropertyType.getInstance().setPropertyType(0);
                        adapterListView.notifyDataSetChanged();
                    }
                    break;
                    case R.id.radioCommercial: {
                        typeProperty = 1;
                        // remove(Object) leaves the list unchanged when Bedroom is already gone.
                        listFilterTypes.remove("Bedroom");
                        adapterListView.notifyDataSetChanged();
                        SingeltonPropertyType.getInstance().setPropertyType(1);
                    }
                }
                // If the pane shows a type or bedroom list, it is swapped for the Type fragment of
                // the new category. typeProperty was updated above, so loadingFragments picks the
                // matching one. Price and possession panes are left as they are.
                fragment = getFragmentManager().findFragmentById(R.id.fragmnetFilterTypeDetails);
                if (fragment instanceof FragmentPropertyType || fragment instanceof FragmentCommercialType || fragment instanceof FragmentBedroom) {
                    Log.e("change is", "fragment");
                    loadingFragments("Type");
                }
            }
        });
        listViewFilterTypes.setAdapter(adapterListView);
        listViewFilterTypes.invalidate();
        initializingAndSettingCityAdapter();
        listViewFilterTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedType = (String) adapterView.getItemAtPosition(i);

                loadingFragments(selectedType);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the radio choice from SingeltonPropertyType. A changed selection fires the
        // listener above, which updates typeProperty and the category list.
        int PropertyType = SingeltonPropertyType.getInstance().getPropertyType();
        if (PropertyType == 0) {
            radioPropertyType.check(R.id.radioResidential);
        } else {
            radioPropertyType.check(R.id.radioCommercial);
        }
    }

    /**
     * Price reuses a fragment found under the tag "hello" if one exists. Every other category gets
     * a new instance, so nothing carries over between visits except what that fragment keeps in
     * its singleton.
     */
    public void loadingFragments(String selectedType) {
        switch (selectedType) {
            case ("Price"): {
                if (getFragmentManager().findFragmentByTag("hello") != null) {
                    fragment = getFragmentManager().findFragmentByTag("hello");
                    break;
                }
                fragment = new FragmentPrice();
                break;
            }
            case ("Bedroom"):
                fragment = new FragmentBedroom();
                break;
            case ("Type"): {
                if (typeProperty == 0)
                    fragment = new FragmentPropertyType();
                else
                    fragment = new FragmentCommercialType();
                break;
            }
            case ("Possession"):
                fragment = new FragmentPossession();
                break;

        }
        FragmentManager manager = getFragmentManager();
        android.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // If the fragment is not added yet, replace removes whatever the container currently holds
        // before adding it.
        if (fragment.isAdded()) {
            //if the fragment is already in container
            transaction.show(fragment);
        } else {
            //fragment needs to be added to frame container
            transaction.replace(R.id.fragmnetFilterTypeDetails, fragment);

        }
        transaction.commit();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A new FragmentPrice also resets the price range to the full scale when its view is
            // created, so the reopened pane matches the cleared state.
            case (R.id.buttonResetFilters):
                // SingeltonCity is cleared first, so the field shows the user's own city again.
                SingeltonCity.getInstance().clear();
                autoCompleteTextViewCity.invalidate();
                autoCompleteTextViewCity.setText(SingeltonCity.getInstance().getCity());
                autoCompleteTextViewCity.clearFocus();
                SingeltonBedrooms.getInstance().clear();
                SingeltonCommercialType.getInstance().clear();
                SingeltonLocality.getInstance().clear();
                SingeltonPossession.getInstance().clear();
                SingeltonPrice.getInstance().clear();
                SingeltonPropertyType.getInstance().clear();
                SingeltonType.getInstance().clear();
                loadingFragments("Price");

                break;
            case (R.id.buttonApplyFilters):
                // performValidation runs the validator, which sets cityIsCorrect, and on failure
                // replaces the text with fixText's empty string. An empty field skips validation
                // and applies the filters with an empty city.
                if(!autoCompleteTextViewCity.getText().toString().isEmpty())
                {
                    autoCompleteTextViewCity.performValidation();
                    if(cityIsCorrect)
                    {
                        queryConstraints();
                        // The result intent has no extras. The filters are left in
                        // ModelProjectFilters instead.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                    else
                    {
                        functionToShwoAlertDialog();
                    }
                }
                else
                {
                    queryConstraints();
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;
        }
    }

    /**
     * Each loop walks one holder's index range and keeps the indexes that are set, turning them
     * into Globals keys or labels. The loop bounds must stay in line with the cases of the
     * matching decode method.
     */
    public void queryConstraints() {
        ArrayList<String> bedroom = new ArrayList<String>();
        ArrayList<String> type = new ArrayList<String>();
        ArrayList<String> commercialType = new ArrayList<String>();
        ArrayList<String> possession = new ArrayList<String>();

        // Writing the radio choice back lets onResume restore it next time.
        SingeltonPropertyType.getInstance().setPropertyType(typeProperty);

        double minPrice = SingeltonPrice.getInstance().getMinPriceInDigits();
        double maxPrice = SingeltonPrice.getInstance().getMaxPriceInDigits();
        // The city is stored exactly as typed, whether or not validation ran.
        SingeltonCity.getInstance().setCity(autoCompleteTextViewCity.getText().toString());
        String city = autoCompleteTextViewCity.getText().toString();
        Log.e("initial city is",city);
        for (int i = 0; i < 11; i++) {
            if (SingeltonCommercialType.getInstance().isType(i)) {
                commercialType.add(decodeCommercialType(i));
                Log.e("type", decodeCommercialType(i));
            }
        }

        // Index i stands for i + 1 bedrooms, so index 0 yields "1" and index 4 yields "5".
        for (int i = 0; i < 5; i++) {
            if (SingeltonBedrooms.getInstance().isBhk(i)) {
                bedroom.add("" + (i + 1));
                Log.e("bedroom", "" + (i + 1));
            }
        }
        for (int i = 0; i < 7; i++) {
            if (SingeltonType.getInstance().isType(i)) {
                type.add(decodeType(i));
                Log.e("type", decodeType(i));
            }
        }

        // The nine possession slots map onto decodePossession's cases 0–8.
        for (int i = 0; i < 9; i++) {
            if (SingeltonPossession.getInstance().isPossession(i)) {
                possession.add(decodePossession(i));
                Log.e("possession", decodePossession(i));
            }
        }
        Log.e("values Fetched is", minPrice + "hi" + maxPrice + city + "bedroom" + bedroom.size() + "possession" + possession.size() + "city" + city + "type" + type.size());
        // Bedrooms apply to residential projects only.
        ModelProjectFilters.getInstance().setBedroom(typeProperty == 0 ? bedroom : new ArrayList<String>());
        // The model holds a single type list: residential keys when typeProperty is 0 and
        // commercial keys otherwise.
        if (typeProperty == 0)
            ModelProjectFilters.getInstance().setType(type);
        else
            ModelProjectFilters.getInstance().setType(commercialType);
        ModelProjectFilters.getInstance().setPossession(possession);
        ModelProjectFilters.getInstance().setMinPrice(minPrice);
        ModelProjectFilters.getInstance().setMaxPrice(maxPrice);
        ModelProjectFilters.getInstance().setCity(city);


    }

    /**
     * Maps a residential type index to its Globals key. An index with no case returns an empty
     * string.
     */
    public String decodeType(int pos) {
        String type = "";

        switch (pos) {
            case (0):
                type = Globals.keyTypeApartment;
                break;
            case (1):
                type = Globals.keyTypeBuilderFloor;
                break;
            case (2):
                type = Globals.keyTypeHouseVilla;
                break;
            case (3):
                type = Globals.keyLand;
                break;
            case (4):
                type=Globals.keyTypeStudioApartment;
                break;
            case (5):
                type=Globals.keyTypeServiceApartment;
                break;
            case (6):
                type=Globals.keyFramHouse;
                break;
            case (7):
                type = Globals.keyShopStandalone;
                break;
        }
        return type;
    }

    /**
     * Maps a commercial type index 0–10 to its Globals key. Any other index returns an empty
     * string.
     */
    public String decodeCommercialType(int pos) {
        String type = "";

        switch (pos) {
            case (0):
                type = Globals.keyCommercialOfficeSpace;
                break;
            case (1):
                type = Globals.keyOfficeInItPark;
                break;
            case (2):
                type = Globals.keyOfficeInBusinessPark;
                break;
            case (3):
                type = Globals.keyCommercialShopsStandalone;
                break;
            case (4):
                type = Globals.keyCommercialSpaceInRetailMall;
                break;
            case (5):
                type = Globals.keyCommercialShowroom;
                break;
            case (6):
                type = Globals.keyCommercialPlot4840SqYards;
                break;
            case (7):
                type = Globals.keyCommercialLand1Acres;
                break;
            case (8):
                type = Globals.keyAgricultureFarmLand;
                break;
            case (9):
                type = Globals.keyIndustrialLandPlots;
                break;
            case (10):
                type = Globals.keyManufacturingFactory;
                break;
        }
        return type;
    }

    /**
     * Maps a possession index 0–8 to its Globals key. Any other index returns an empty string.
     */
    public String decodePossession(int pos) {
        String value = "";
        switch (pos) {
            case (0):
                value = Globals.keyReadyToMove;
                break;
            case (1):
                value = Globals.keyNewLaunch;
                break;
            case (2):
                value = Globals.key2021;
                break;
            case (3):
                value = Globals.key2019;
                break;
            case (4):
                value = Globals.key2018;
                break;
            case (5):
                value = Globals.key2017;
                break;
            case (6):
                value = Globals.key2016;
                break;
            case (7):
                value = Globals.key2015;
                break;
            case (8):
                value = Globals.keyNotMentioned;
                break;
        }
        return value;
    }

    /**
     * Offers Cities.allCities as suggestions and installs the validator that sets cityIsCorrect.
     * Losing focus also triggers validation, so a rejected name is cleared as soon as the user
     * leaves the field.
     */
    public void initializingAndSettingCityAdapter()
    {
        adapterCityName=new ArrayAdapter(NewProjectFilters.this,android.R.layout.simple_dropdown_item_1line,Cities.allCities);
        autoCompleteTextViewCity.setAdapter(adapterCityName);
        autoCompleteTextViewCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus)
                {
                    // on focus off
                    autoCompleteTextViewCity.performValidation();
                }
            }
        });
        autoCompleteTextViewCity.setValidator(new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence charSequence) {


                // binarySearch needs a sorted array, so the shared city array is sorted in place
                // before each lookup. The match is exact, including case.
                Arrays.sort(Cities.allCities);
                if(Arrays.binarySearch(Cities.allCities, charSequence.toString()) >= 0)
                {
                    selectedCity =charSequence.toString();
                    cityIsCorrect = true;
                    return true;
                }
                else
                {
                    cityIsCorrect = false;
                    return false;
                }
            }

            @Override
            public CharSequence fixText(CharSequence charSequence) {
                cityIsCorrect = false;
                    return "";
            }
        });
    }
    /**
     * The screen stays open so the user can correct the city. Ok only dismisses the dialog.
     */
    public void functionToShwoAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(NewProjectFilters.this);
        builder.setTitle("Invalid City Name")

                .setMessage(
                        "Please Provide the Valid City");
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        // show alert
        builder.show();
    }
}
