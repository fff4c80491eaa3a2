/*
 * Shows the details of one project record in a fragment. It reads the record id from the host
 * activity's intent, loads the row in the background, then fills price and area rows for each
 * property type, the common text fields, a map and a call button. ProjectInfo runs the blocking
 * query through fetchingDetails, which stores each value in a field of the fragment. Its
 * onPostExecute reads those fields on the main thread and then starts LoadImage, which gathers
 * image URLs for the pager. The three download buttons give a stored file URL to the system
 * DownloadManager and register a receiver that reports when that download completes.
 */
package com.solsalio.realestate.NewProjects;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.GTMEventType;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so the three download buttons share one onClick that
 * switches on the view id. The call button gets its own anonymous listener instead.
 */
public class NewProjectDetails extends Fragment implements View.OnClickListener {
    LinearLayout containerProgressBar;
    /**
     * Each property-type row starts as the layout defines it. functionToSetTypeAndPriceViews only
     * ever makes rows VISIBLE and never hides one, so rows for codes the record lacks keep their
     * layout state.
     */
    LinearLayout containerPriceAreaDetail, containerPropertyTypeLabels, containerApartment,
            containerBuilderFloor, containerStudioApartment, containerServiceApartment,
            containerofficeSpace, containerShop, containerShowroom, containerMall,
            containerOfficeItPark, containerOfficeBusinessPark, containerIndustrialLand,
            containerCommercialLand, containerVilla, containerOnebhk, containerTwobhk, containerThreebhk,
            containerFourbhk, containerFivebhk, containerCommercialPlot, containerAgricultureFarmLand,
            containerManufacturingFactory;
    ProjectDataGetterSetter projectDataItem;
    /**
     * BHK values from the loaded row, each expected to be a decimal string such as "2". Only case
     * "11" of functionToSetTypeAndPriceViews reads them, parsing each one with Integer.parseInt.
     */
    ArrayList<String> arrayBhk;
    ArrayList<ProjectDataGetterSetter> listProjectData = new ArrayList<ProjectDataGetterSetter>();
    TextView textViewCommercialPlotLabel, textViewCommercialPlotPrice, textViewCommercialPlotArea;
    TextView textViewAgricultureFramLandLabel, textViewAgricultureFarmLandPrice, textViewAgricultureFarmLandArea;
    TextView textViewManufacturingFactoryLabel, textViewManufacturingFactoryPrice, textViewManufacturingFactoryArea;

    String agricultureFarmLandPrice, agricultureFarmLandArea;
    String manufacturingFactoryPrice, manufacturingFactoryArea;

    /**
     * Written in fetchingDetails on the background thread and read in onMapReady on the main
     * thread. AsyncTask runs onPostExecute after doInBackground, and the map is only requested
     * inside onPostExecute, so the value is already written when the map reads it.
     */
    ParseGeoPoint geoPoint = null;
    /**
     * Each URL is set only when the loaded row has the matching file; otherwise the field keeps
     * its earlier value. onClick treats null as "not available" and shows a toast instead of
     * downloading.
     */
    String brochureUrl = null, paymentPlanUrl = null, applicationUrl = null;

    /**
     * Type codes from the loaded row. onPostExecute passes each code, in list order, to
     * functionToSetTypeAndPriceViews.
     */
    ArrayList<String> arratType;
    /**
     * Carries failure from doInBackground to onPostExecute, since doInBackground always returns
     * null. fetchingDetails clears it at the start of each fetch, so it reflects only the latest
     * query.
     */
    ParseException loadError;
    UiSettings uiSettings;
    String commercialPlotPrice, commercialPlotArea;
    String superAreaOneBhk, superAreaTwoBhk, superAreaThreeBhk, superAreaFourBhk, superAreaFiveBhk;
    String superAreaType, superAreaOfficeSpace, superAreaShop, superAreaShowroom, superAreaMall, superAreaOfficeItPark,
            superAreaOfficeBusinessPark, SuperAreaIndustrialLand, superAreaCommercialLand, superAreaHouseVilla,
            superAreaStudioApartment, superAreaServiceApartment;
    String priceType, priceOfficeSpace, priceShop, priceShowroom, priceMall, priceOfficeItPark, priceOfficeBusinessPark,
            priceIndustrialLand, priceCommercialLand, priceHouseVilla, priceStudioApartment, priceServiceApartment;
    String possession, brokerage, priceOneBhk, priceTwoBhk, priceThreeBhk, priceFourBhk, priceFiveBhk;
    /**
     * Static, so every instance of this fragment shares one value and the latest successful load
     * wins. The call button reads it when clicked, not when its listener is set.
     */
    static String MobileNo = null;
    ListView listViewProjectData;
    PagerAdapter adapter;
    ProgressBar ImageProgress;
    ParseFile imageFile;
    String priceProject;
    ArrayList<String> images = new ArrayList<>();
    ViewPager viewPagerImages;
    TextView textViewCommercialLand, textViewCommercialLandPrice, textViewCommercialLandArea;
    TextView textViewIndustrialLand, textViewIndustrialLandPrice, textViewIndustrialLandArea;
    TextView textViewOfficeBusinessPark, textViewOfficeBusinessParkPrice, textViewBusinessParkArea;
    TextView textViewOfficeItPark, textViewOfficeItParkPrice, textViewOfficeItParkArea;
    TextView textViewMallPrice, textViewMallArea;
    TextView textViewShowroomPrice, textViewShowroomArea;
    TextView textViewShopPrice, textViewShopArea;
    TextView textViewOfficeSpacePrice, textViewOfficeSpaceArea;
    TextView textViewStudioApartmentPrice, textViewStudioApartmentArea;
    ParseImageView mydetailImage;
    TextView textViewServiceApartmentPrice, textViewServiceApartmentArea;
    TextView textViewVillaPrice, textViewVillaArea;
    TextView textViewBuilderFloorPrice, textViewBuilderFloorArea;
    TextView textViewFiveBhkPriceRange, textViewFiveBhkApartmentAreaRange;
    TextView textViewFourBhkPriceRange, textViewFourBhkAreaRange;
    TextView textViewThreeBhkPriceRange, textViewThreeBhkAreaRange;
    TextView textViewTwoBhkPriceRange, textViewTwoBhkAreaRange;
    TextView textViewOneBhkPriceRange, textViewOneBhkAreaRange;
    TextView textViewLabelProjectName, textViewProjectName, textViewLabelBuilderName, textViewBuilderName;
    TextView textViewLabelPossession, textViewPossession, textViewBrokerage, textViewLabelBrokerage, textViewLabelFeatures, textViewFeatures;
    TextView textViewLabelPropertyType, textViewLabelPriceRange, textViewLabelAreaRange, textViewLabelApartment, textViewApartmentPriceRange, textViewApartmentAreaRange;
    TextView textViewLabelVilla, textViewLabelBuilderFloor, textViewLabelStudioApartment, textViewLabelServiceApartment,
            textViewLabelOfficeSpace, textViewLabelShop, textViewLabelShowroom, textViewLabelMall, textViewLabelPrice, textViewPrice;
    TextView textViewLabelOneBhk, textViewLabelTwoBhk, textViewLabelThreeBhk, textViewLabelFourBhk, textViewLabelFiveBhk;
    TextView textViewLabelOverview, textViewOverview, textViewLabelProjectDetails, textViewProjectDetails, downloadTextview;
    String stringOverview, stringProjectDetails;
    /**
     * Static and overwritten by init from the activity's intent extra "NewProjectObject".
     * fetchingDetails and LoadImage both read it on background threads, after init has set it.
     */
    static String objectId;
    String city, developerName, features,
            FloorNo, locality, overview, projName, projectDetails, priceApartment, priceBuilderFloor, pricePlot,
            priceVilla,
    superAreaApartment, superAreaBuilderFloor, superAreaPlot, superAreaVilla;

    Button btnDownloadBrochure, btnDownloadPaymentPlan, btnDownloadApplication;
    /**
     * Holds only the receiver registered by the latest click. Receivers from earlier clicks stay
     * registered on the activity until their own download id arrives.
     */
    BroadcastReceiver reciever;
    long ourDownloadId;
    Button callButton;


    /**
     * Fragments need a public no-argument constructor because the system recreates them by
     * reflection, for example after a configuration change.
     */
    public NewProjectDetails() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root view to
        // container itself.
        View rootView = inflater.inflate(R.layout.new_project_details, container, false);
        init(rootView);
        // init must run before ProjectInfo starts, because onPostExecute writes into the views
        // bound there and both tasks read objectId, which init sets. A view made again loads the
        // images into a new list, leaving the old pager its own.
        images = new ArrayList<>();
        new ProjectInfo().execute();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Looks up every view in the inflated layout and keeps it in a field, so the tasks and click
     * handlers can reach it later. It also sets objectId from the activity intent, which is why
     * getActivity() must be non-null here, as it is during onCreateView.
     */
    public void init(View rootView) {
        containerProgressBar = (LinearLayout) rootView.findViewById(R.id.containerProgressBar);
        objectId = getActivity().getIntent().getStringExtra("NewProjectObject");
        Log.e("objectId", objectId);
        callButton = (Button) rootView.findViewById(R.id.callButton);
        btnDownloadBrochure = (Button) rootView.findViewById(R.id.btnDownloadBrochure);
        btnDownloadPaymentPlan = (Button) rootView.findViewById(R.id.btnDownloadPaymentPlan);
        btnDownloadApplication = (Button) rootView.findViewById(R.id.btnDownloadApplication);
        // Clicks on these buttons reach this fragment's onClick. Their URLs stay null until
        // fetchingDetails finds the files, so a click before loading finishes only shows the "not
        // available" toast.
        btnDownloadBrochure.setOnClickListener(this);
        btnDownloadPaymentPlan.setOnClickListener(this);
        btnDownloadApplication.setOnClickListener(this);
        viewPagerImages = (ViewPager) rootView.findViewById(R.id.viewPagerImages);
        mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        mydetailImage = (ParseImageView) rootView.findViewById(R.id.mydetailImage);
        textViewLabelProjectName = (TextView) rootView.findViewById(R.id.textViewLabelProjectName);
        textViewProjectName = (TextView) rootView.findViewById(R.id.textViewProjectName);
        textViewLabelBuilderName = (TextView) rootView.findViewById(R.id.textViewLabelBuilderName);
        textViewBuilderName = (TextView) rootView.findViewById(R.id.textViewBuilderName);
        textViewLabelPossession = (TextView) rootView.findViewById(R.id.textViewLabelPossession);
        textViewPossession = (TextView) rootView.findViewById(R.id.textViewPossession);
        textViewBrokerage = (TextView) rootView.findViewById(R.id.textViewBrokerage);
        textViewLabelBrokerage = (TextView) rootView.findViewById(R.id.textViewLabelBrokerage);
        textViewLabelFeatures = (TextView) rootView.findViewById(R.id.textViewLabelFeatures);
        textViewFeatures = (TextView) rootView.findViewById(R.id.textViewFeatures);
        containerPriceAreaDetail = (LinearLayout) rootView.findViewById(R.id.containerPriceAreaDetail);
        containerPropertyTypeLabels = (LinearLayout) rootView.findViewById(R.id.containerPropertyTypeLabels);
        textViewLabelPropertyType = (TextView) rootView.findViewById(R.id.textViewLabelPropertyType);
        textViewLabelPriceRange = (TextView) rootView.findViewById(R.id.textViewLabelPriceRange);
        textViewLabelAreaRange = (TextView) rootView.findViewById(R.id.textViewLabelAreaRange);
        containerApartment = (LinearLayout) rootView.findViewById(R.id.containerApartment);
        textViewLabelApartment = (TextView) rootView.findViewById(R.id.textViewLabelApartment);
        textViewApartmentPriceRange = (TextView) rootView.findViewById(R.id.textViewApartmentPriceRange);
        textViewApartmentAreaRange = (TextView) rootView.findViewById(R.id.textViewApartmentAreaRange);
        containerVilla = (LinearLayout) rootView.findViewById(R.id.containerVilla);
        textViewLabelVilla = (TextView) rootView.findViewById(R.id.textViewLabelVilla);
        textViewVillaPrice = (TextView) rootView.findViewById(R.id.textViewVillaPrice);
        textViewVillaArea = (TextView) rootView.findViewById(R.id.textViewVillaArea);
        containerBuilderFloor = (LinearLayout) rootView.findViewById(R.id.containerBuilderFloor);
        textViewLabelBuilderFloor = (TextView) rootView.findViewById(R.id.textViewLabelBuilderFloor);
        textViewBuilderFloorPrice = (TextView) rootView.findViewById(R.id.textViewBuilderFloorPrice);
        textViewBuilderFloorArea = (TextView) rootView.findViewById(R.id.textViewBuilderFloorArea);
        containerStudioApartment = (LinearLayout) rootView.findViewById(R.id.containerStudioApartment);
        textViewLabelStudioApartment = (TextView) rootView.findViewById(R.id.textViewLabelStudioApartment);
        textViewStudioApartmentPrice = (TextView) rootView.findViewById(R.id.textViewStudioApartmentPrice);
        textViewStudioApartmentArea = (TextView) rootView.findViewById(R.id.textViewStudioApartmentArea);
        containerServiceApartment = (LinearLayout) rootView.findViewById(R.id.containerServiceApartment);
        textViewLabelServiceApartment = (TextView) rootView.findViewById(R.id.textViewLabelServiceApartment);
        textViewServiceApartmentPrice = (TextView) rootView.findViewById(R.id.textViewServiceApartmentPrice);
        textViewServiceApartmentArea = (TextView) rootView.findViewById(R.id.textViewServiceApartmentArea);
        containerofficeSpace = (LinearLayout) rootView.findViewById(R.id.containerofficeSpace);
        textViewLabelOfficeSpace = (TextView) rootView.findViewById(R.id.textViewLabelOfficeSpace);
        textViewOfficeSpacePrice = (TextView) rootView.findViewById(R.id.textViewOfficeSpacePrice);
        textViewOfficeSpaceArea = (TextView) rootView.findViewById(R.id.textViewOfficeSpaceArea);
        containerShop = (LinearLayout) rootView.findViewById(R.id.containerShop);
        textViewLabelShop = (TextView) rootView.findViewById(R.id.textViewLabelShop);
        textViewShopPrice = (TextView) rootView.findViewById(R.id.textViewShopPrice);
        textViewShopArea = (TextView) rootView.findViewById(R.id.textViewShopArea);
        containerShowroom = (LinearLayout) rootView.findViewById(R.id.containerShowroom);
        textViewLabelShowroom = (TextView) rootView.findViewById(R.id.textViewLabelShowroom);
        textViewShowroomPrice = (TextView) rootView.findViewById(R.id.textViewShowroomPrice);
        textViewShowroomArea = (TextView) rootView.findViewById(R.id.textViewShowroomArea);
        containerMall = (LinearLayout) rootView.findViewById(R.id.containerMall);
        textViewLabelMall = (TextView) rootView.findViewById(R.id.textViewLabelMall);
        textViewMallPrice = (TextView) rootView.findViewById(R.id.textViewMallPrice);
        textViewMallArea = (TextView) rootView.findViewById(R.id.textViewMallArea);
        containerOfficeItPark = (LinearLayout) rootView.findViewById(R.id.containerOfficeItPark);
        textViewOfficeItPark = (TextView) rootView.findViewById(R.id.textViewOfficeItPark);
        textViewOfficeItParkPrice = (TextView) rootView.findViewById(R.id.textViewOfficeItParkPrice);
        textViewOfficeItParkArea = (TextView) rootView.findViewById(R.id.textViewOfficeItParkArea);
        containerOfficeBusinessPark = (LinearLayout) rootView.findViewById(R.id.containerOfficeBusinessPark);
        textViewOfficeBusinessPark = (TextView) rootView.findViewById(R.id.textViewOfficeBusinessPark);
        textViewOfficeBusinessParkPrice = (TextView) rootView.findViewById(R.id.textViewOfficeBusinessParkPrice);
        textViewBusinessParkArea = (TextView) rootView.findViewById(R.id.textViewBusinessParkArea);
        containerIndustrialLand = (LinearLayout) rootView.findViewById(R.id.containerIndustrialLand);
        textViewIndustrialLand = (TextView) rootView.findViewById(R.id.textViewIndustrialLand);
        textViewIndustrialLandPrice = (TextView) rootView.findViewById(R.id.textViewIndustrialLandPrice);
        textViewIndustrialLandArea = (TextView) rootView.findViewById(R.id.textViewIndustrialLandArea);
        containerCommercialLand = (LinearLayout) rootView.findViewById(R.id.containerCommercialLand);
        textViewCommercialLand = (TextView) rootView.findViewById(R.id.textViewCommercialLand);
        textViewCommercialLandPrice = (TextView) rootView.findViewById(R.id.textViewCommercialLandPrice);
        textViewCommercialLandArea = (TextView) rootView.findViewById(R.id.textViewCommercialLandArea);
        containerOnebhk = (LinearLayout) rootView.findViewById(R.id.containerOnebhk);
        textViewLabelOneBhk = (TextView) rootView.findViewById(R.id.textViewLabelOneBhk);
        textViewOneBhkPriceRange = (TextView) rootView.findViewById(R.id.textViewOneBhkPriceRange);
        textViewOneBhkAreaRange = (TextView) rootView.findViewById(R.id.textViewOneBhkAreaRange);
        containerTwobhk = (LinearLayout) rootView.findViewById(R.id.containerTwobhk);
        textViewLabelTwoBhk = (TextView) rootView.findViewById(R.id.textViewLabelTwoBhk);
        textViewTwoBhkPriceRange = (TextView) rootView.findViewById(R.id.textViewTwoBhkPriceRange);
        textViewTwoBhkAreaRange = (TextView) rootView.findViewById(R.id.textViewTwoBhkAreaRange);
        containerThreebhk = (LinearLayout) rootView.findViewById(R.id.containerThreebhk);
        textViewLabelThreeBhk = (TextView) rootView.findViewById(R.id.textViewLabelThreeBhk);
        textViewThreeBhkPriceRange = (TextView) rootView.findViewById(R.id.textViewThreeBhkPriceRange);
        textViewThreeBhkAreaRange = (TextView) rootView.findViewById(R.id.textViewThreeBhkAreaRange);
        containerFourbhk = (LinearLayout) rootView.findViewById(R.id.containerFourbhk);
        textViewLabelFourBhk = (TextView) rootView.findViewById(R.id.textViewLabelFourBhk);
        textViewFourBhkPriceRange = (TextView) rootView.findViewById(R.id.textViewFourBhkPriceRange);
        textViewFourBhkAreaRange = (TextView) rootView.findViewById(R.id.textViewFourBhkAreaRange);
        containerFivebhk = (LinearLayout) rootView.findViewById(R.id.containerFivebhk);
        textViewLabelFiveBhk = (TextView) rootView.findViewById(R.id.textViewLabelFiveBhk);
        textViewFiveBhkPriceRange = (TextView) rootView.findViewById(R.id.textViewFiveBhkPriceRange);
        textViewFiveBhkApartmentAreaRange = (TextView) rootView.findViewById(R.id.textViewFiveBhkApartmentAreaRange);
        textViewLabelOverview = (TextView) rootView.findViewById(R.id.textViewLabelOverview);
        textViewOverview = (TextView) rootView.findViewById(R.id.textViewOverview);
        textViewLabelProjectDetails = (TextView) rootView.findViewById(R.id.textViewLabelProjectDetails);
        textViewProjectDetails = (TextView) rootView.findViewById(R.id.textViewProjectDetails);
        downloadTextview = (TextView) rootView.findViewById(R.id.downloadLabel);
        ImageProgress = (ProgressBar) rootView.findViewById(R.id.ImageProgress);
        containerCommercialPlot = (LinearLayout) rootView.findViewById(R.id.containerCommercialPlot);
        textViewCommercialPlotLabel = (TextView) rootView.findViewById(R.id.textViewCommercialPlotLabel);
        textViewCommercialPlotPrice = (TextView) rootView.findViewById(R.id.textViewCommercialPlotPrice);
        textViewCommercialPlotArea = (TextView) rootView.findViewById(R.id.textViewCommercialPlotArea);
        containerAgricultureFarmLand = (LinearLayout) rootView.findViewById(R.id.containerAgricultureFarmLand);
        textViewAgricultureFramLandLabel = (TextView) rootView.findViewById(R.id.textViewAgricultureFramLandLabel);
        textViewAgricultureFarmLandPrice = (TextView) rootView.findViewById(R.id.textViewAgricultureFarmLandPrice);
        textViewAgricultureFarmLandArea = (TextView) rootView.findViewById(R.id.textViewAgricultureFarmLandArea);
        containerManufacturingFactory = (LinearLayout) rootView.findViewById(R.id.containerManufacturingFactory);
        textViewManufacturingFactoryLabel = (TextView) rootView.findViewById(R.id.textViewManufacturingFactoryLabel);
        textViewManufacturingFactoryPrice = (TextView) rootView.findViewById(R.id.textViewManufacturingFactoryPrice);
        textViewManufacturingFactoryArea = (TextView) rootView.findViewById(R.id.textViewManufacturingFactoryArea);


    }

    /**
     * Declared after init but assigned inside it; field order does not matter in Java. It is bound
     * to the pager only when LoadImage finds at least one image URL.
     */
    CirclePageIndicator mIndicator;

    /**
     * Runs only on the background thread, from ProjectInfo.doInBackground, because getFirst,
     * fetchIfNeeded and find block on the network. If the query fails, including when no row
     * matches objectId, the ParseException is kept in loadError and every field keeps its previous
     * value, which is null on the first load.
     */
    public void fetchingDetails() {
        // Uses the same class name as LoadImage's createWithoutData call, so both queries refer to
        // the same row through objectId.
        ParseQuery<ParseObject> queryDetails = new ParseQuery<ParseObject>("ProjectDetails");
        queryDetails.whereEqualTo("objectId", objectId);
        // NETWORK_ELSE_CACHE tries the server first and falls back to a cached result for the same
        // query when the network call fails.
        queryDetails.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
        loadError = null;
        try {
            ParseObject object = queryDetails.getFirst();
            object.getString("Area");
            // Both columns must hold arrays of strings. The cast is unchecked when it is made, and
            // the element type is only tested when an element is read as a String.
            arrayBhk = (ArrayList<String>) object.get("BHK");
            arratType = (ArrayList<String>) object.get("Type");
            // fetchIfNeeded fetches the object only when it has no data yet. A row returned by
            // getFirst already has its data, so City comes from the same result as the other
            // columns.
            city = object.fetchIfNeeded().getString("City");
            developerName = object.getString("DeveloperName");
            features = object.getString("Features");
            FloorNo = object.getString("FloorNo");
            locality = object.getString("Locality");
            overview = object.getString("MiscInfo");
            projName = object.getString("ProjName");
            projectDetails = object.getString("ProjectDetails");
            superAreaApartment = object.getString("SuperAreaApartment");
            superAreaBuilderFloor = object.getString("SuperAreaBuilderFloor");
            superAreaPlot = object.getString("SuperAreaPlot");
            superAreaVilla = object.getString("SuperAreaVilla");
            superAreaType = object.getString("SuperAreaType");
            superAreaOfficeSpace = object.getString("SuperAreaOfficeSpace");
            superAreaShop = object.getString("SuperAreaShop");
            superAreaShowroom = object.getString("SuperAreaShowroom");
            superAreaMall = object.getString("SuperAreaMall");
            superAreaOfficeItPark = object.getString("SuperAreaOfficeItPark");
            superAreaOfficeBusinessPark = object.getString("SuperAreaOfficeBusinessPark");
            SuperAreaIndustrialLand = object.getString("SuperAreaIndustrialLand");
            superAreaCommercialLand = object.getString("SuperAreaCommercialLand");
            superAreaHouseVilla = object.getString("SuperAreaHouseVilla");
            superAreaStudioApartment = object.getString("SuperAreaStudioApartment");
            superAreaServiceApartment = object.getString("SuperAreaServiceApartment");
            priceApartment = object.getString("PriceApartment");
            priceBuilderFloor = object.getString("PriceBuilderFloor");
            pricePlot = object.getString("PricePlot");
            priceVilla = object.getString("PriceVilla");
            priceType = object.getString("PriceType");
            priceOfficeSpace = object.getString("PriceOfficeSpace");
            priceShop = object.getString("PriceShop");
            priceShowroom = object.getString("PriceShowroom");
            priceMall = object.getString("PriceMall");
            priceOfficeItPark = object.getString("PriceOfficeItPark");
            priceOfficeBusinessPark = object.getString("PriceOfficeBusinessPark");
            priceIndustrialLand = object.getString("PriceIndustrialLand");
            priceCommercialLand = object.getString("PriceCommercialLand");
            priceHouseVilla = object.getString("PriceHouseVilla");
            priceStudioApartment = object.getString("PriceStudioApartment");
            priceServiceApartment = object.getString("PriceServiceApartment");
            possession = object.getString("Possession");
            brokerage = object.getString("Brokerage");
            priceOneBhk = object.getString("Price1BHK");
            priceTwoBhk = object.getString("Price2BHK");
            priceThreeBhk = object.getString("Price3BHK");
            priceFourBhk = object.getString("Price4BHK");
            priceFiveBhk = object.getString("Price5BHK");
            superAreaOneBhk = object.getString("SuperArea1Bhk");
            superAreaTwoBhk = object.getString("SuperArea2Bhk");
            superAreaThreeBhk = object.getString("SuperArea3Bhk");
            superAreaFourBhk = object.getString("SuperArea4Bhk");
            superAreaFiveBhk = object.getString("SuperArea5Bhk");
            // These two columns feed the commercial plot row that case "76" of
            // functionToSetTypeAndPriceViews fills.
            commercialPlotPrice = object.getString("PriceCommercialPlot4840");
            commercialPlotArea = object.getString("SuperAreaCommercialPlot4840");
            agricultureFarmLandPrice = object.getString("PriceAgricultureFarmLand");
            agricultureFarmLandArea = object.getString("SuperAreaAgricultureFarmLand");
            manufacturingFactoryPrice = object.getString("PriceManufacturingFactory");
            manufacturingFactoryArea = object.getString("SuperAreaManufacturingFactory");
            // settingCommonDetails shows stringOverview, read from "Overview", and
            // stringProjectDetails, read from "MiscInfo". It does not show the overview field read
            // earlier.
            stringOverview = object.getString("Overview");
            stringProjectDetails = object.getString("MiscInfo");
            if (object.getParseFile("Brochure") != null) {
                // getUrl gives the address of the stored file on the server. onClick later turns
                // it into a Uri with Uri.parse and hands it to DownloadManager.
                brochureUrl = object.getParseFile("Brochure").getUrl();
            }
            if (object.getParseFile("PaymentPlan") != null) {
                paymentPlanUrl = object.getParseFile("PaymentPlan").getUrl();
            }
            if (object.getParseFile("ApplicationForm") != null) {
                applicationUrl = object.getParseFile("ApplicationForm").getUrl();
            }

            // Assigned inside the outer try, so a failed query leaves any number from an earlier
            // load in place.
            MobileNo = object.getString("MobileNo");

            // A separate try, so a failure while reading Location does not set loadError. The
            // project still shows, and onMapReady uses its fixed fallback camera while geoPoint
            // stays null.
            try {

                geoPoint = object.getParseGeoPoint("Location");
                Log.e("geopoint", geoPoint + "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (ParseException e) {
            loadError = e;
        }

    }

    public void downloadFile(Uri url, String fileName) {

        // The transfer runs in the system DownloadManager rather than in this fragment, so it is
        // not tied to the fragment's lifecycle.
        DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(url);
        request.setTitle(fileName);
        // The description is the project name followed by "Brochure" whichever button started the
        // download; only the title and the file name use fileName.
        request.setDescription(textViewProjectName.getText() + "Brochure");
        // VISIBLE_NOTIFY_COMPLETED shows the notification while the download runs and keeps it
        // after the download ends.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The saved name is the project name text joined directly to fileName. For example,
        // project "Palm Court" with "Brochure" gives "Palm CourtBrochure" in the app's own
        // external Downloads folder.
        request.setDestinationInExternalFilesDir(getActivity(), Environment.DIRECTORY_DOWNLOADS, textViewProjectName.getText() + fileName);
        // Only the latest download id is kept here. registeringReciever, called right after, gives
        // it to the completion receiver of this download.
        ourDownloadId = downloadmanager.enqueue(request);


        Toast.makeText(getActivity(), "Download Started..", Toast.LENGTH_SHORT).show();

    }

    /**
     * ACTION_DOWNLOAD_COMPLETE is sent for every download on the device, so the receiver matches
     * by id and unregisters itself on the first match. Each click registers a fresh receiver for
     * its own download and overwrites the reciever field.
     */
    public void registeringReciever() {

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Copied into a final local so this receiver keeps comparing against the download it was
        // made for, even after a later click overwrites ourDownloadId.
        final long downloadId = ourDownloadId;

        reciever = new BroadcastReceiver() {


            @Override
            public void onReceive(Context context, Intent intent) {
                long refrenceID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (refrenceID == downloadId) {
                    Toast.makeText(getActivity(), "Download Complete", Toast.LENGTH_SHORT).show();
                    context.unregisterReceiver(this);
                }
            }
        };
        // Registered on the activity rather than on the fragment's view. It stays registered while
        // the activity lives until its matching broadcast unregisters it.
        getActivity().registerReceiver(reciever, filter);
    }

    /**
     * Called once per type code from ProjectInfo.onPostExecute, after the fields are loaded. Each
     * known code makes one row VISIBLE and fills its price and area text; "11" can show up to five
     * rows. A code with no case leaves the screen unchanged, and a repeated code writes the same
     * values again.
     */
    public void functionToSetTypeAndPriceViews(String Type) {
        switch (Type) {
            case "11":
                String labelAartment = "";
                // Walks arrayBhk in order. For example, ["1","3"] builds labelAartment "1, 3",
                // with a comma only between items, and shows the 1 Bhk and 3 Bhk rows. Values
                // outside 1 to 5 match no inner case and show nothing.
                for (int i = 0; i < arrayBhk.size(); i++) {
                    labelAartment += arrayBhk.get(i);
                    if (i != arrayBhk.size() - 1) {
                        labelAartment += ", ";
                    }
                    // Each entry must be a decimal string; Integer.parseInt throws
                    // NumberFormatException for any other text.
                    switch (Integer.parseInt(arrayBhk.get(i))) {
                        case 1:
                            containerOnebhk.setVisibility(View.VISIBLE);
                            textViewLabelOneBhk.setText("1 Bhk");
                            textViewOneBhkPriceRange.setText(priceOneBhk);
                            textViewOneBhkAreaRange.setText(superAreaOneBhk);
                            break;
                        case 2:
                            containerTwobhk.setVisibility(View.VISIBLE);
                            textViewLabelTwoBhk.setText("2 Bhk");
                            textViewTwoBhkPriceRange.setText(priceTwoBhk);
                            textViewTwoBhkAreaRange.setText(superAreaTwoBhk);
                            break;
                        case 3:
                            textViewLabelThreeBhk.setText("3 Bhk");
                            containerThreebhk.setVisibility(View.VISIBLE);
                            textViewThreeBhkPriceRange.setText(priceThreeBhk);
                            textViewThreeBhkAreaRange.setText(superAreaThreeBhk);
                            break;
                        case 4:
                            textViewLabelFourBhk.setText("4 Bhk");
                            containerFourbhk.setVisibility(View.VISIBLE);
                            textViewFourBhkPriceRange.setText(priceFourBhk);
                            textViewFourBhkAreaRange.setText(superAreaFourBhk);
                            break;
                        case 5:
                            textViewLabelFiveBhk.setText("5 Bhk");
                            containerFivebhk.setVisibility(View.VISIBLE);
                            textViewFiveBhkPriceRange.setText(priceFiveBhk);
                            textViewFiveBhkApartmentAreaRange.setText(superAreaFiveBhk);
                            break;
                    }
                }
                break;
            case "12":
                containerVilla.setVisibility(View.VISIBLE);
                // This case alone also sets the price text itself VISIBLE, in addition to its
                // container.
                textViewVillaPrice.setVisibility(View.VISIBLE);
                textViewLabelVilla.setText("House Villa");
                textViewVillaPrice.setText(priceHouseVilla);
                textViewVillaArea.setText(superAreaHouseVilla);
                break;
            case "13":
                containerBuilderFloor.setVisibility(View.VISIBLE);
                textViewLabelBuilderFloor.setText("Builder Floor");
                textViewBuilderFloorPrice.setText(priceBuilderFloor);
                textViewBuilderFloorArea.setText(superAreaBuilderFloor);
                break;
            case "16":
                containerStudioApartment.setVisibility(View.VISIBLE);
                textViewLabelStudioApartment.setText("Studio Apartment");
                textViewStudioApartmentPrice.setText(priceStudioApartment);
                textViewStudioApartmentArea.setText(superAreaStudioApartment);
                break;
            case "15":
                containerServiceApartment.setVisibility(View.VISIBLE);
                textViewLabelServiceApartment.setText("Service Apartment");
                textViewServiceApartmentPrice.setText(priceServiceApartment);
                textViewServiceApartmentArea.setText(superAreaServiceApartment);
                break;
            case "70":
                containerofficeSpace.setVisibility(View.VISIBLE);
                textViewLabelOfficeSpace.setText("Office Space");
                textViewOfficeSpacePrice.setText(priceOfficeSpace);
                textViewOfficeSpaceArea.setText(superAreaOfficeSpace);
                break;
            case "73":
                containerShop.setVisibility(View.VISIBLE);
                textViewLabelShop.setText("Shop");
                textViewShopPrice.setText(priceShop);
                textViewShopArea.setText(superAreaShop);
                break;
            case "75":
                containerShowroom.setVisibility(View.VISIBLE);
                textViewLabelShowroom.setText("Showroom");
                textViewShowroomPrice.setText(priceShowroom);
                textViewShowroomArea.setText(superAreaShowroom);
                break;
            case "74":
                containerMall.setVisibility(View.VISIBLE);
                textViewLabelMall.setText("Mall");
                textViewMallPrice.setText(priceMall);
                textViewMallArea.setText(superAreaMall);
                break;
            case "71":
                containerOfficeItPark.setVisibility(View.VISIBLE);
                textViewOfficeItPark.setText("Office It Park");
                textViewOfficeItParkPrice.setText(priceOfficeItPark);
                textViewOfficeItParkArea.setText(superAreaOfficeItPark);
                break;
            case "72":
                containerOfficeBusinessPark.setVisibility(View.VISIBLE);
                textViewOfficeBusinessPark.setText("Office Business Park");
                textViewOfficeBusinessParkPrice.setText(priceOfficeBusinessPark);
                textViewBusinessParkArea.setText(superAreaOfficeBusinessPark);
                break;
            case "79":
                containerIndustrialLand.setVisibility(View.VISIBLE);
                textViewIndustrialLand.setText("Industrial Land");
                textViewIndustrialLandPrice.setText(priceIndustrialLand);
                textViewIndustrialLandArea.setText(SuperAreaIndustrialLand);
                break;
            case "77":
                containerCommercialLand.setVisibility(View.VISIBLE);
                textViewCommercialLand.setText("Commercial Land");
                textViewCommercialLandPrice.setText(priceCommercialLand);
                textViewCommercialLandArea.setText(superAreaCommercialLand);
                break;
            case "76":
                containerCommercialPlot.setVisibility(View.VISIBLE);
                textViewCommercialPlotLabel.setText("Commercial Plot");
                textViewCommercialPlotPrice.setText(commercialPlotPrice);
                textViewCommercialPlotArea.setText(commercialPlotArea);
                break;
            case "78":
                containerAgricultureFarmLand.setVisibility(View.VISIBLE);
                textViewAgricultureFramLandLabel.setText("Farm Land");
                textViewAgricultureFarmLandArea.setText(agricultureFarmLandArea);
                textViewAgricultureFarmLandPrice.setText(agricultureFarmLandPrice);
                break;
            case "80":
                containerManufacturingFactory.setVisibility(View.VISIBLE);
                textViewManufacturingFactoryLabel.setText("Manufacturing Factory");
                textViewManufacturingFactoryPrice.setText(manufacturingFactoryPrice);
                textViewManufacturingFactoryArea.setText(manufacturingFactoryArea);
                break;
        }
    }

    /**
     * Runs on the main thread after the fields are loaded. A null String is shown as empty text by
     * TextView, except brokerage, which hides both its label and its value when null. An empty
     * brokerage string is not null, so it is still shown.
     */
    public void settingCommonDetails() {

        textViewProjectName.setText(projName);
        textViewBuilderName.setText(developerName);
        textViewFeatures.setText(features);
        // decodePossession needs a non-null possession, because a switch on a String calls its
        // hashCode.
        textViewPossession.setText(decodePossession(possession));
        if (brokerage != null) {
            textViewBrokerage.setText(brokerage);
        } else {
            textViewBrokerage.setVisibility(View.GONE);
            textViewLabelBrokerage.setVisibility(View.GONE);
        }
        textViewOverview.setText(stringOverview);
        textViewProjectDetails.setText(stringProjectDetails);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDownloadBrochure:
                if (brochureUrl != null) {
                    Uri url = Uri.parse(brochureUrl);
                    downloadFile(url, "Brochure");
                    registeringReciever();
                } else {
                    Toast.makeText(getActivity(), "Brochure not available at the moment", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnDownloadPaymentPlan:
                if (paymentPlanUrl != null) {
                    Uri url = Uri.parse(paymentPlanUrl);
                    downloadFile(url, "Payment Plan");
                    registeringReciever();
                } else {
                    Toast.makeText(getActivity(), "Payment Plan not available at the moment", Toast.LENGTH_SHORT).show();
                    Log.e("not available", "nsk");
                }
                break;
            case R.id.btnDownloadApplication:
                if (applicationUrl != null) {
                    Uri url = Uri.parse(applicationUrl);
                    downloadFile(url, "Application Form");
                    registeringReciever();
                } else {
                    Toast.makeText(getActivity(), "Application Form not available at the moment", Toast.LENGTH_SHORT).show();
                    Log.e("not available", "nsk");
                }
                break;
        }
    }

    /**
     * Maps a possession code to display text through a fixed table; any code without a case
     * returns the empty string. For example, "100" returns "Ready to move" and "108" returns "Not
     * Mentioned".
     */
    public String decodePossession(String possession) {
        String decodedPossession = "";
        switch (possession) {
            case "100":
                decodedPossession = "Ready to move";
                break;
            case "101":
                decodedPossession = "New Launch";
                break;
            case "102":
                decodedPossession = "2021";
                break;
            case "103":
                decodedPossession = "2019";
                break;
            case "104":
                decodedPossession = "2018";
                break;
            case "105":
                decodedPossession = "2017";
                break;
            case "106":
                decodedPossession = "2016";
                break;
            case "107":
                decodedPossession = "2015";
                break;
            case "108":
                decodedPossession = "Not Mentioned";
                break;
        }
        return decodedPossession;
    }

    /**
     * A raw AsyncTask: doInBackground does the blocking fetch and returns null, and onPostExecute
     * then reads the fragment's fields on the main thread. It is also the callback given to
     * getMapAsync, so onMapReady runs on this same object.
     */
    class ProjectInfo extends AsyncTask implements OnMapReadyCallback {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            fetchingDetails();

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Once the user has left the screen there is nothing to fill.
            if (!isAdded())
                return;
            // loadError is checked before any view is touched. A failed query leaves the views and
            // the call button listener as they were, keeps the progress container showing, and
            // never starts LoadImage.
            if (loadError != null) {
                Toast.makeText(getActivity(), "Project details not available at the moment", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("prices", priceOneBhk + priceTwoBhk + priceThreeBhk);
            for (int i = 0; i < arratType.size(); i++) {
                String type = arratType.get(i);
                functionToSetTypeAndPriceViews(type);

            }
            settingCommonDetails();
            // A new SupportMapFragment is added into R.id.MapContainer1 through the fragment
            // manager that holds this fragment. getMapAsync calls onMapReady on the main thread
            // once the map can be used.
            SupportMapFragment mMapFragment = SupportMapFragment.newInstance();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.MapContainer1, mMapFragment);
            fragmentTransaction.commit();
            mMapFragment.getMapAsync(this);

            // The listener is set only after a successful load, so this code does nothing for a
            // click on the call button before then.
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event label is the current user's objectId and username joined by "_",
                    // so ParseUser.getCurrentUser() must return a logged-in user when the button
                    // is clicked.
                    com.solsalio.realestate.gtmutils.Utils.pushEvent(v.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                    // ACTION_CALL dials directly without a dialer confirmation, which Android
                    // allows only when the app holds the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    if (MobileNo != null) {

                        // The stored number gets the fixed prefix "+91"; for example, MobileNo
                        // "12345" dials "tel:+9112345".
                        intent.setData(Uri.parse("tel:+91" + MobileNo));
                        v.getContext().startActivity(intent);
                    } else {

                        // When no number was loaded, the fixed number written here is dialled
                        // instead.
                        intent.setData(Uri.parse("tel:+910000000000"));
                        v.getContext().startActivity(intent);
                    }
                }
            });


            // The progress container is hidden only here, after the type rows, common text, map
            // and call button are set up.
            containerProgressBar.setVisibility(View.GONE);

            // Runs only after a successful details load. It reads the same static objectId that
            // the details query used.
            new LoadImage().execute();
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {


            // The zoom buttons are turned on before either camera path runs.
            uiSettings = googleMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            // With a location, a marker titled "Marker" is placed and the camera animates to it at
            // zoom 14. Without one, the camera jumps without animation to a fixed target at zoom
            // 3, and no marker is added.
            if (geoPoint != null) {
                googleMap.addMarker(new MarkerOptions().position(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude())).title("Marker"));

                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude())).zoom(14).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                Log.e("Geopoint", "not null");
            } else {
                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(23, 82.5)).zoom(3).build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                Log.e("Geopoint", "null");
            }
        }
    }


    /**
     * Collects the file URLs of ProjectData rows that point at this project and have DataType
     * "image". images is made anew with the view, not here, so a run appends to the list.
     */
    class LoadImage extends AsyncTask {
        Bitmap imageBitmap;

        @Override
        protected Object doInBackground(Object[] objects) {
            ParseQuery<ParseObject> queryImages = new ParseQuery<ParseObject>("ProjectData");
            // createWithoutData builds a pointer to the ProjectDetails row with this objectId
            // without fetching it. The query then matches rows whose Project pointer refers to
            // that row.
            queryImages.whereEqualTo("Project", ParseObject.createWithoutData("ProjectDetails", objectId));
            queryImages.whereEqualTo("DataType", "image");
            try {
                // find blocks on the network and returns the matching rows as a list, which is why
                // it runs in doInBackground.
                List<ParseObject> list = queryImages.find();

                for (ParseObject listItem : list) {
                    // Each matching row must have an Image file. Its URL is added on the
                    // background thread, and onPostExecute reads images only after doInBackground
                    // has finished.
                    images.add(listItem.getParseFile("Image").getUrl());
                }
            } catch (ParseException e) {
                Log.e("exception is", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Once the user has left the screen there is no pager to fill.
            if (!isAdded())
                return;
            Log.e("images.lenth", images.size() + "");
            // The image progress bar is hidden whether or not any image was found.
            ImageProgress.setVisibility(View.GONE);
            if (images.size() > 0) {
                viewPagerImages.setBackgroundColor(Color.parseColor("#ffffff"));
                // A new adapter is built from the collected URLs and objectId. The pager is
                // configured only when at least one URL exists; otherwise it is left as the layout
                // set it.
                adapter = new ViewPagerAdapter(getActivity().getSupportFragmentManager(), objectId, images);
                viewPagerImages.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Keeps three pages on each side of the current one, so up to seven pages stay
                // alive while the user swipes.
                viewPagerImages.setOffscreenPageLimit(3);
                viewPagerImages.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Asks the parent not to intercept touches, so an enclosing scrolling view
                        // does not take horizontal swipes. Returning false leaves the event for
                        // the pager to handle as usual.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        Log.e("ontouch", "ksf");
                        return false;
                    }
                });

                // The indicator is attached to the pager after the adapter is set. It is then
                // given a black fill, a grey stroke, snap and a radius of 10.
                mIndicator.setViewPager(viewPagerImages);
                mIndicator.setFillColor(getResources().getColor(R.color.black));
                mIndicator.setStrokeColor(getResources().getColor(R.color.grey));
                mIndicator.setSnap(true);
                mIndicator.setRadius(10);
            }
            super.onPostExecute(o);
        }
    }


}
