/*
 * Shows one property listing loaded from the Parse class PropertyDetails, using the object id
 * passed in the starting intent under "ObjectId", and lets the viewer message, call or share it.
 * onCreate binds the view fields and then calls addingDataFromParse, whose callback fills the text
 * views, removes rows whose fields are empty or unreadable, converts price and area figures into
 * display units, and attaches the button handlers. Those handlers run later and read both the
 * fetched object and text already written into the views, so what they send depends on what the
 * callback put there. The callback also adds a map fragment after storing the listing's location
 * in geoPoint, and onMapReady reads that field to place the marker or fall back to a wide view.
 * The public static chat fields are overwritten by the message and share handlers each time they
 * run.
 */
package com.solsalio.realestate.listings.listingViewsFinal;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.GTMEventType;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.layerification.ChatActivityForLayer;
import com.solsalio.realestate.utils.HackQueries;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.text.DecimalFormat;

/**
 * Implements OnMapReadyCallback so that getMapAsync, called from the query callback, can hand the
 * finished map back to onMapReady on this same instance.
 */
public class RentListingListItemActivity extends Activity implements OnMapReadyCallback {

    String parseobjectID;
    /**
     * Stays visible while the listing loads; it is hidden only at the end of a successful
     * callback, and a failed fetch leaves it showing.
     */
    ProgressBar prog;

    TextView propID;
    TextView propByName;
    TextView propByCompany;
    /**
     * Holds the lister's mobile number. mobileButton dials whatever text this view holds, so it
     * must be filled from MobileNo before that button can be tapped.
     */
    TextView propByMobile;

    /**
     * Made visible and loaded only when the listing has an Image1 file; otherwise its visibility
     * stays as the layout set it.
     */
    ParseImageView propDetImage;

    TextView typeDet;
    TextView totPrice;
    TextView floor;
    TextView address;
    TextView condition;
    TextView ownership;
    TextView facing;
    TextView proAge;
    TextView vastu;
    /**
     * Receives the "N BHK" text. The share handlers test this view's text for emptiness to decide
     * whether to add a bedroom line.
     */
    TextView bedNbath;
    TextView bednbathTextView;
    /**
     * Receives the converted super area with its unit label. The chat extras and the share text
     * copy this text directly, so they carry the formatted string rather than the stored number.
     */
    TextView superA;
    TextView Price;
    /**
     * Per-unit price text. It is set to null, which leaves it empty, when PriceUnit is zero, and
     * the share handlers rely on that emptiness to omit the price-per-unit line.
     */
    TextView priceUnit;
    /**
     * Project name text. The share handlers read it at tap time and drop the "in ..." phrase when
     * it is empty.
     */
    TextView projName;
    TextView studRoom;
    TextView maintCost;
    TextView builtUpA;
    TextView carpA;
    TextView servRoom;
    TextView balcony;
    TextView comments;

    TextView gas;
    TextView lift;
    TextView pool;
    TextView club;
    TextView pooja;
    TextView power;
    TextView washMash;
    TextView airConditioning;
    TextView geyser;
    TextView refrigerator;
    TextView beds;
    TextView modKit;
    TextView wardrobe;
    TextView roFilter;
    TextView wifi;
    TextView parking;
    TextView confRoom;
    TextView deposits;
    TextView wasteDesp;
    TextView bank;
    TextView security;
    TextView maintStaff;

    /**
     * Static, so the values are shared by all instances and outlive this activity. The message
     * handlers overwrite chatUser, chatCity, chatPropType, chatPrice and chatSuper before opening
     * a chat, and the share handlers overwrite chatPrice and chatPropType.
     */
    public static String chatUser = null;
    public static String chatCity = null;
    public static String chatPropType = null;
    public static String chatPrice = null;
    public static String pricePerUnitText = null;
    public static String chatSuper = null;

    Button mobileButton;
    RelativeLayout masterLayout;
    /**
     * Parent of the amenity and extra-detail rows. Rows are removed from it rather than hidden, so
     * a removed row takes up no space and its label disappears along with its value.
     */
    LinearLayout extraLayout;
    RelativeLayout superMasterLayout;
    LinearLayout totPriceLL;
    LinearLayout llbal;
    /**
     * Parent of the main detail rows such as vastu, facing, floor, price per unit and project
     * name; absent values remove the matching row from this layout.
     */
    LinearLayout detailMainLayout;
    LinearLayout servRmLinLay;
    LinearLayout projNameLinLay;
    LinearLayout priceUnitLinLay;
    LinearLayout floorLinLay;
    LinearLayout facingLinLay;
    LinearLayout vastuLinLay;
    LinearLayout propAgeLinLay;
    LinearLayout commLL;
    LinearLayout zwifiLL;
    LinearLayout confrmLL;
    LinearLayout zparkLL;
    LinearLayout mainStffLL;
    LinearLayout depLL;
    LinearLayout bankLL;
    LinearLayout wasteDspLL;
    LinearLayout secLL;

    LinearLayout studyRoomRow;
    LinearLayout builtUpAreaRow;
    LinearLayout carpetAreaRow;
    LinearLayout maintenanceRow;
    LinearLayout airConditioningRow;
    LinearLayout geyserRow;
    LinearLayout bedsRow;
    LinearLayout wardrobeRow;
    LinearLayout modularKitchenRow;
    LinearLayout refrigeratorRow;
    LinearLayout washingMachineRow;
    LinearLayout roFilterRow;
    LinearLayout condLinLay;
    LinearLayout ownLinLay;

    LinearLayout gasRow;
    LinearLayout liftRow;
    LinearLayout poolRow;
    LinearLayout clubRow;
    LinearLayout poojaRow;
    LinearLayout powerRow;

    TextView detNbrief;
    TextView extraDetLabel;
    UiSettings uiSettings = null;



    /**
     * Set in onCreate to at most two fraction digits and at least one integer digit, so 0.456
     * renders as 0.46 with a leading zero. All price, per-unit and super-area figures pass through
     * it except the cases handled by precTh or Math.round.
     */
    DecimalFormat precision = new DecimalFormat();
    /**
     * Set in onCreate to no fraction digits and at least four integer digits. It is used only for
     * per-unit prices from 1000 up to 100000, which already have four or five integer digits.
     */
    DecimalFormat precTh = new DecimalFormat();


    /**
     * Written by the query callback just before getMapAsync is requested and read in onMapReady.
     * It stays null when the listing has no Location, which sends onMapReady to its fallback
     * camera.
     */
    ParseGeoPoint geoPoint = null;


    /**
     * Expects a logged-in ParseUser, because the screen event reads its object id and username,
     * and an intent extra "ObjectId" naming the listing to fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_listing_list_item);

        // The user is identified by object id and username joined with an underscore; every event
        // pushed by the handlers below builds the same id_username string.
        Utils.pushOpenScreenEvent(this, "Detailed Property Screen", ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());

        // Both formats have to be configured before the query callback runs, since every price and
        // area string on the screen is produced by one of them.
        precision.setMaximumFractionDigits(2);
        precision.setMinimumIntegerDigits(1);

        precTh.setMaximumFractionDigits(0);
        precTh.setMinimumIntegerDigits(4);

        masterLayout = (RelativeLayout) findViewById(R.id.detailsMaster);

        // Title and background colour are fixed and applied before any listing data arrives, so
        // they show even if the fetch fails.
        ActionBar actionBar = getActionBar();
        actionBar.setTitle("HOMEMART Property Details");

        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#004889"));
        actionBar.setBackgroundDrawable(drawable);

        // Layout ids do not follow the field names (exDetZ holds deposits and alpha25 is its row),
        // so when a row is added or moved the text view and its container must be paired here by
        // id.
        deposits = (TextView) findViewById(R.id.exDetZ);
        wifi = (TextView) findViewById(R.id.exDetX);
        parking = (TextView) findViewById(R.id.exDetU);
        confRoom = (TextView) findViewById(R.id.exDetZ1);
        maintStaff = (TextView) findViewById(R.id.exDetZA);
        wasteDesp = (TextView) findViewById(R.id.exDetW);
        bank = (TextView) findViewById(R.id.exDetT);
        security = (TextView) findViewById(R.id.exDetV);

        depLL = (LinearLayout) findViewById(R.id.alpha25);
        zwifiLL = (LinearLayout) findViewById(R.id.alpha23);
        zparkLL = (LinearLayout) findViewById(R.id.alpha20);
        confrmLL = (LinearLayout) findViewById(R.id.alpha29);
        mainStffLL = (LinearLayout) findViewById(R.id.alpha26);
        bankLL = (LinearLayout) findViewById(R.id.alpha19);
        wasteDspLL = (LinearLayout) findViewById(R.id.alpha22);
        secLL = (LinearLayout) findViewById(R.id.alpha21);

        propDetImage = (ParseImageView) findViewById(R.id.detailImage);

        typeDet = (TextView) findViewById(R.id.detA);
        Price = (TextView) findViewById(R.id.det2);
        totPrice = (TextView) findViewById(R.id.detB);
        bedNbath = (TextView) findViewById(R.id.detC);
        commLL = (LinearLayout) findViewById(R.id.detailZLayout);
        servRoom = (TextView) findViewById(R.id.detD);
        superA = (TextView) findViewById(R.id.detE);
        priceUnit = (TextView) findViewById(R.id.detF);
        address = (TextView) findViewById(R.id.detG);
        condition = (TextView) findViewById(R.id.detH);
        ownership = (TextView) findViewById(R.id.detI);
        detNbrief = (TextView) findViewById(R.id.briefNdet);
        floor = (TextView) findViewById(R.id.detJ);
        facing = (TextView) findViewById(R.id.detK);
        vastu = (TextView) findViewById(R.id.detL);
        proAge = (TextView) findViewById(R.id.detM);
        projName = (TextView) findViewById(R.id.detN);
        comments = (TextView) findViewById(R.id.detZ);
        prog = (ProgressBar) findViewById(R.id.progForList);

        totPriceLL = (LinearLayout) findViewById(R.id.detailCLayout);

        propID = (TextView) findViewById(R.id.prop40);
        propByName = (TextView) findViewById(R.id.prop10);
        propByCompany = (TextView) findViewById(R.id.prop20);
        propByMobile = (TextView) findViewById(R.id.prop30);
        mobileButton = (Button) findViewById(R.id.mob);

        // Each ...Row or ...LL field is the container of one label and value; the callback removes
        // the container so both vanish together.
        studyRoomRow = (LinearLayout) findViewById(R.id.alpha1);
        builtUpAreaRow = (LinearLayout) findViewById(R.id.alpha2);
        carpetAreaRow = (LinearLayout) findViewById(R.id.alpha3);
        maintenanceRow = (LinearLayout) findViewById(R.id.alpha4);
        airConditioningRow = (LinearLayout) findViewById(R.id.alpha5);
        geyserRow = (LinearLayout) findViewById(R.id.alpha6);
        bedsRow = (LinearLayout) findViewById(R.id.alpha7);
        wardrobeRow = (LinearLayout) findViewById(R.id.alpha8);
        modularKitchenRow = (LinearLayout) findViewById(R.id.alpha9);
        refrigeratorRow = (LinearLayout) findViewById(R.id.alpha10);
        washingMachineRow = (LinearLayout) findViewById(R.id.alpha11);
        roFilterRow = (LinearLayout) findViewById(R.id.alpha12);
        llbal = (LinearLayout) findViewById(R.id.alpha0);

        gasRow = (LinearLayout) findViewById(R.id.alpha13);
        liftRow = (LinearLayout) findViewById(R.id.alpha14);
        poolRow = (LinearLayout) findViewById(R.id.alpha15);
        clubRow = (LinearLayout) findViewById(R.id.alpha16);
        poojaRow = (LinearLayout) findViewById(R.id.alpha17);
        powerRow = (LinearLayout) findViewById(R.id.alpha18);

        balcony = (TextView) findViewById(R.id.exDet0);
        gas = (TextView) findViewById(R.id.exDetN);
        lift = (TextView) findViewById(R.id.exDetO);
        pool = (TextView) findViewById(R.id.exDetP);
        club = (TextView) findViewById(R.id.exDetQ);
        pooja = (TextView) findViewById(R.id.exDetR);
        power = (TextView) findViewById(R.id.exDetS);

        studRoom = (TextView) findViewById(R.id.exDetA);
        builtUpA = (TextView) findViewById(R.id.exDetC);
        carpA = (TextView) findViewById(R.id.exDetD);
        maintCost = (TextView) findViewById(R.id.exDetE);
        airConditioning = (TextView) findViewById(R.id.exDetF);
        geyser = (TextView) findViewById(R.id.exDetG);
        beds = (TextView) findViewById(R.id.exDetH);
        wardrobe = (TextView) findViewById(R.id.exDetI);
        modKit = (TextView) findViewById(R.id.exDetJ);
        refrigerator = (TextView) findViewById(R.id.exDetK);
        washMash = (TextView) findViewById(R.id.exDetL);
        roFilter = (TextView) findViewById(R.id.exDetM);

        extraLayout = (LinearLayout) findViewById(R.id.mainExtraDetails);

        superMasterLayout = (RelativeLayout) findViewById(R.id.detailItemsLayout);
        detailMainLayout = (LinearLayout) findViewById(R.id.detailMainLayout);
        projNameLinLay = (LinearLayout) findViewById(R.id.detailNLayout);
        servRmLinLay = (LinearLayout) findViewById(R.id.detailDLayout);
        priceUnitLinLay = (LinearLayout) findViewById(R.id.detailFLayout);
        floorLinLay = (LinearLayout) findViewById(R.id.detailJLayout);
        facingLinLay = (LinearLayout) findViewById(R.id.detailKLayout);
        vastuLinLay = (LinearLayout) findViewById(R.id.detailLLayout);
        propAgeLinLay = (LinearLayout) findViewById(R.id.detailMLayout);

        bednbathTextView = (TextView) findViewById(R.id.det3);
        condLinLay = (LinearLayout) findViewById(R.id.detailHLayout);
        ownLinLay = (LinearLayout) findViewById(R.id.detailILayout);

        // Called last so that every field bound above is set before the asynchronous callback can
        // use it.
        addingDataFromParse();

    }

    /**
     * Fetches the PropertyDetails object whose id came in the intent. getInBackground runs the
     * query off the main thread and delivers done on the main thread, where all view changes
     * happen. On success the callback fills and prunes the screen and wires the buttons; on any
     * ParseException it only shows an error toast.
     */
    private void addingDataFromParse() {

        ParseQuery<ParseObject> query = ParseQuery.getQuery("PropertyDetails");
        query.getInBackground(getIntent().getStringExtra("ObjectId"), new GetCallback<ParseObject>() {
            @Override
            public void done(final ParseObject parseObject, ParseException e) {
                if (e == null) {

                    // roFilterRow is removed for every listing, so it never appears on this screen.
                    extraLayout.removeView(roFilterRow);

                    // Image1 is optional; a missing file skips the image entirely rather than
                    // loading an empty one.
                    final ParseFile imageFile = parseObject.getParseFile("Image1");

                    if (imageFile != null) {
                        propDetImage.setVisibility(View.VISIBLE);
                        propDetImage.setParseFile(imageFile);
                        propDetImage.loadInBackground();
                    }

                    // Pattern used for most text fields below: an empty value removes the row,
                    // otherwise the value is shown, and any exception removes the row too. A
                    // missing field gives a null from getString, so isEmpty throws and the catch
                    // removes the row.
                    try {
                        if (parseObject.getString("Vastu").isEmpty()) {
                            detailMainLayout.removeView(vastuLinLay);
                        } else {
                            vastu.setText(parseObject.getString("Vastu"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        detailMainLayout.removeView(vastuLinLay);
                    }

                    try {
                        // Kept in a field rather than a local because onMapReady reads it later,
                        // after the map becomes ready.
                        geoPoint = parseObject.getParseGeoPoint("Location");

                        // The new MapFragment is added to MapContainer and the transaction
                        // committed before the map is requested; getMapAsync then calls onMapReady
                        // on this activity once the map exists. Any failure here is only logged,
                        // leaving the rest of the screen to load.
                        MapFragment mMapFragment = MapFragment.newInstance();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.MapContainer, mMapFragment);
                        fragmentTransaction.commit();

                        MapFragment fragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
                        mMapFragment.getMapAsync(RentListingListItemActivity.this);


                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }

                    try {
                        if (parseObject.getString("VastuFacing").isEmpty()) {
                            detailMainLayout.removeView(facingLinLay);
                        } else {
                            facing.setText(parseObject.getString("VastuFacing"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        detailMainLayout.removeView(facingLinLay);
                    }

                    // The header shows the object id and the lister's company, name and mobile as
                    // stored; the mobile number set here is the one mobileButton dials.
                    propID.setText(parseObject.getObjectId());
                    propByCompany.setText(parseObject.getString("Company"));
                    propByName.setText(parseObject.getString("Name"));
                    propByMobile.setText(parseObject.getString("MobileNo"));

                    // messageButton and messageButton1 carry copies of the same handler, so a
                    // change to one must be repeated in the other to keep the two buttons alike.
                    Button messageButton = (Button) findViewById(R.id.messageButton);

                    // The try covers only attaching the listener; an exception thrown later inside
                    // onClick is not caught by it.
                    try {
                        messageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.pushEvent(view.getContext(), GTMEventType.MESSAGES_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                                if (parseObject.getString("ParseUser").equals(ParseUser.getCurrentUser().getObjectId())) {
                                    Toast.makeText(view.getContext(), "This property is posted by you", Toast.LENGTH_SHORT).show();
                                } else if (parseObject.getString("RexFlag").equals("No")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                                    // Call is registered as the negative button and Cancel as the
                                    // positive one. The DIAL intent only fills the dialer with +91
                                    // and the stored number, so the user still confirms the call
                                    // there.
                                    builder.setMessage("This user is unavailable for chat. Please click below to call").setTitle("User unavailable for chat").setNegativeButton("Call", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Utils.pushEvent(view.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                                            Intent intent = new Intent("android.intent.action.DIAL");
                                            intent.setData(Uri.parse("tel:+91" + parseObject.getString("MobileNo")));
                                            view.getContext().startActivity(intent);
                                        }
                                    });
                                    builder.setPositiveButton("Cancel", null);
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                } else {
                                    // Each chat start overwrites the static chat fields. Price and
                                    // super area are copied from totPrice and superA, so they hold
                                    // formatted text such as "2.5 Cr" and "100 sq.yrd" rather than
                                    // raw numbers.
                                    chatUser = parseObject.getString("ParseUser");
                                    chatCity = parseObject.getString("City");
                                    chatPropType = HackQueries.reverseTypeCode(parseObject.getString("TYPE"));
                                    chatPrice = totPrice.getText().toString();
                                    chatSuper = superA.getText().toString();
                                    Intent intent = new Intent((RentListingListItemActivity) view.getContext(), ChatActivityForLayer.class);
                                    Log.d("ChatPerson", parseObject.getString("ParseUser"));

                                    // Extras for ChatActivityForLayer: lister name and mobile,
                                    // converted type, city, formatted price and area, the fixed
                                    // tag "List" under From, and the lister's user id under
                                    // ChatPerson.
                                    intent.putExtra("Name", parseObject.getString("Name"));
                                    intent.putExtra("Mobile", parseObject.getString("MobileNo"));
                                    intent.putExtra("Type", chatPropType);
                                    intent.putExtra("City", chatCity);
                                    intent.putExtra("Price", chatPrice);
                                    intent.putExtra("Super", chatSuper);
                                    intent.putExtra("From", "List");
                                    intent.putExtra("ChatPerson", parseObject.getString("ParseUser"));
                                    ((RentListingListItemActivity) view.getContext()).startActivity(intent);
                                }
                            }
                        });
                    } catch (Exception exc) {
                        Toast.makeText(RentListingListItemActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
                        exc.printStackTrace();
                    }

                    // Builds a plain-text summary from the fetched object and from text already in
                    // the views, then offers it through the system chooser. Because it reads
                    // totPrice, superA, priceUnit, projName, bedNbath and address when tapped, it
                    // reflects whatever the callback wrote into them.
                    Button shareButton = (Button) findViewById(R.id.shareButton);
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.pushEvent(view.getContext(), GTMEventType.SHARE_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                            final String smile = "\uD83D\uDE4F";
                            final String homeEmoji = "\uD83C\uDFE0";
                            final String officeEmoji = "\uD83C\uDFE2";
                            // getTag and getIntention give the opening words; for example a TAG of
                            // "I" with INTENTION "S" reads "Property for Sale".
                            String tag = getTag(parseObject);
                            String intention = getIntention(parseObject);
                            String name = parseObject.getString("Name");

                            chatPrice = totPrice.getText().toString();
                            // The bedroom line gets a marker prefix and surrounding newlines; when
                            // bedNbath is empty only a single newline is kept, so no empty marked
                            // line appears.
                            String bedNbhat_share = "\n" + "\uD83D\uDC49" + " " + bedNbath.getText().toString() + "\n";
                            if (bedNbath.getText().toString().isEmpty()) {
                                bedNbhat_share = "\n";
                            }

                            String homeOROffice;
                            // ResCom "R" picks homeEmoji and any other value picks officeEmoji;
                            // ResCom must be present because equals is called on it.
                            if (parseObject.getString("ResCom").equals("R")) {
                                homeOROffice = homeEmoji;
                            } else {
                                homeOROffice = officeEmoji;
                            }

                            chatPropType = HackQueries.reverseTypeCode(parseObject.getString("TYPE"));

                            String propProjName;
                            // An empty project name drops the "in" phrase, so the type line then
                            // holds only the type text.
                            if (projName.getText().toString().isEmpty()) {
                                propProjName = "";
                            } else {
                                propProjName = "in " + projName.getText().toString();
                            }

                            String property_price_unit;
                            // Depends on priceUnit having been cleared when PriceUnit is zero; any
                            // non-empty per-unit price becomes its own marked line after the area.
                            if (priceUnit.getText().toString().isEmpty()) {
                                property_price_unit = "";
                            } else {
                                property_price_unit = "\n" + "\uD83D\uDC49" + " " + priceUnit.getText().toString();
                            }


                            // Order of parts: tag and intention, home or office marker with type
                            // and project, price, area, optional price per unit, optional
                            // bedrooms, address, poster name, then the fixed closing lines.
                            String shareBody = smile + " " + tag + " " + intention + " " + "\n" + homeOROffice + " " + chatPropType + " " + propProjName + "\n" + "\uD83D\uDC49" + " Rs. " + chatPrice + " " + "\n" + "\uD83D\uDC49" + " Area: " + superA.getText().toString() + property_price_unit + bedNbhat_share + "\uD83D\uDCCC" + " " + address.getText().toString() + " " + "\n" + "\uD83D\uDC64" + " Posted by: " + name + "\n" + "For more details join HOMEMART - The Real Estate Exchange of India " + "\n" + "Free Download: http://goo.gl/1q5Jmp";

                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            // createChooser shows the app picker on every tap, titled with
                            // R.string.share_using.
                            view.getContext().startActivity(Intent.createChooser(sharingIntent, view.getContext().getResources().getString(R.string.share_using)));
                        }
                    });

                    Button callButton = (Button) findViewById(R.id.callButton);
                    // ACTION_CALL starts the call at once to +91 followed by the stored MobileNo.
                    // Android permits this only when the app holds the CALL_PHONE permission,
                    // unlike the DIAL intent used in the chat dialog.
                    callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.pushEvent(view.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + "+91" + parseObject.getString("MobileNo")));
                            view.getContext().startActivity(intent);
                        }
                    });

                    // Dials the text of propByMobile rather than reading the object field; both
                    // hold the same MobileNo because propByMobile was set from it above.
                    mobileButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.pushEvent(view.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + "+91" + propByMobile.getText().toString()));
                            view.getContext().startActivity(intent);
                        }
                    });

                    // Second message button wired with the same three-way handler as
                    // messageButton: own listing, chat unavailable, or open chat.
                    Button messageButton1 = (Button) findViewById(R.id.messageButton1);

                    try {
                        messageButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Utils.pushEvent(view.getContext(), GTMEventType.MESSAGES_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                                if (parseObject.getString("ParseUser").equals(ParseUser.getCurrentUser().getObjectId())) {
                                    Toast.makeText(view.getContext(), "This property is posted by you", Toast.LENGTH_SHORT).show();
                                } else if (parseObject.getString("RexFlag").equals("No")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                                    builder.setMessage("This user is unavailable for chat. Please click below to call").setTitle("User unavailable for chat").setNegativeButton("Call", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Utils.pushEvent(view.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                                            Intent intent = new Intent("android.intent.action.DIAL");
                                            intent.setData(Uri.parse("tel:+91" + parseObject.getString("MobileNo")));
                                            view.getContext().startActivity(intent);
                                        }
                                    });
                                    builder.setPositiveButton("Cancel", null);
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                } else {
                                    chatUser = parseObject.getString("ParseUser");
                                    chatCity = parseObject.getString("City");
                                    chatPropType = HackQueries.reverseTypeCode(parseObject.getString("TYPE"));
                                    chatPrice = totPrice.getText().toString();
                                    chatSuper = superA.getText().toString();
                                    Intent intent = new Intent((RentListingListItemActivity) view.getContext(), ChatActivityForLayer.class);
                                    Log.d("ChatPerson", parseObject.getString("ParseUser"));

                                    intent.putExtra("Name", parseObject.getString("Name"));
                                    intent.putExtra("Mobile", parseObject.getString("MobileNo"));
                                    intent.putExtra("Type", chatPropType);
                                    intent.putExtra("City", chatCity);
                                    intent.putExtra("Price", chatPrice);
                                    intent.putExtra("Super", chatSuper);
                                    intent.putExtra("From", "List");
                                    intent.putExtra("ChatPerson", parseObject.getString("ParseUser"));
                                    ((RentListingListItemActivity) view.getContext()).startActivity(intent);
                                }
                            }
                        });
                    } catch (Exception exc) {
                        Toast.makeText(RentListingListItemActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
                        exc.printStackTrace();
                    }

                    // Builds the same message as shareButton except that the bedroom line has no
                    // marker prefix, only its surrounding newlines.
                    Button shareButton1 = (Button) findViewById(R.id.shareButton1);
                    shareButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.pushEvent(view.getContext(), GTMEventType.SHARE_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                            final String smile = "\uD83D\uDE4F";
                            final String homeEmoji = "\uD83C\uDFE0";
                            final String officeEmoji = "\uD83C\uDFE2";

                            String tag = getTag(parseObject);
                            String intention = getIntention(parseObject);
                            String name = parseObject.getString("Name");
                            String bedNbhat_share = "\n" + bedNbath.getText().toString() + "\n";
                            if (bedNbath.getText().toString().isEmpty()) {
                                bedNbhat_share = "\n";
                            }

                            chatPrice = totPrice.getText().toString();
                            chatPropType = HackQueries.reverseTypeCode(parseObject.getString("TYPE"));

                            String propProjName;
                            if (projName.getText().toString().isEmpty()) {
                                propProjName = "";
                            } else {
                                propProjName = "in " + projName.getText().toString();
                            }

                            String homeOROffice;
                            if (parseObject.getString("ResCom").equals("R")) {
                                homeOROffice = homeEmoji;
                            } else {
                                homeOROffice = officeEmoji;
                            }

                            String property_price_unit;
                            if (priceUnit.getText().toString().isEmpty()) {
                                property_price_unit = "";
                            } else {
                                property_price_unit = "\n" + "\uD83D\uDC49" + " " + priceUnit.getText().toString();

                            }

                            String shareBody = smile + " " + tag + " " + intention + " " + "\n" + homeOROffice + " " + chatPropType + " " + propProjName + "\n" + "\uD83D\uDC49" + " Rs. " + chatPrice + " " + "\n" + "\uD83D\uDC49" + " Area: " + superA.getText().toString() + property_price_unit + bedNbhat_share + "\uD83D\uDCCC" + " " + address.getText().toString() + " " + "\n" + "\uD83D\uDC64" + " Posted by: " + name + "\n" + "For more details join HOMEMART - The Real Estate Exchange of India " + "\n" + "Free Download: http://goo.gl/1q5Jmp";
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            view.getContext().startActivity(Intent.createChooser(sharingIntent, view.getContext().getResources().getString(R.string.share_using)));
                        }
                    });

                    // Second call button with the same direct ACTION_CALL behaviour as callButton,
                    // using the stored MobileNo.
                    Button callButton1 = (Button) findViewById(R.id.callButton1);
                    callButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.pushEvent(view.getContext(), GTMEventType.CALL_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername(), "");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + "+91" + parseObject.getString("MobileNo")));
                            view.getContext().startActivity(intent);
                        }
                    });



                    // TYPE holds a code, the same kind HackQueries.typeCode produces in the price
                    // checks below; reverseTypeCode turns it into the text shown here and sent in
                    // chat and share text.
                    typeDet.setText(HackQueries.reverseTypeCode(parseObject.getString("TYPE")));
                    // INTENTION "S" labels the amount as a total price; any other value labels it
                    // as rent.
                    if (parseObject.getString("INTENTION").equals("S")) {
                        Price.setText("Total Price:");
                    } else {
                        Price.setText("Rent:");
                    }
                    // TotalPrice is scaled so that 100000 maps to 1 Cr, 1000 to 1 Lac and 10 to 1
                    // Th. For example 250000 shows "2.5 Cr", 4500 shows "4.5 Lac" and 750 shows
                    // "75 Th"; a missing value reads as 0 and shows "0 Th".
                    if (parseObject.getDouble("TotalPrice") >= 100000.00) {
                        totPrice.setText(precision.format(parseObject.getDouble("TotalPrice") / 100000.00) + " Cr");
                    } else if (parseObject.getDouble("TotalPrice") >= 1000.00) {
                        totPrice.setText(precision.format(parseObject.getDouble("TotalPrice") / 1000.00) + " Lac");
                    } else {
                        totPrice.setText(precision.format(parseObject.getDouble("TotalPrice") / 10.00) + " Th");
                    }

                    // A missing value and each of these, including the text "null" and "0", means
                    // no bedroom count, and the row held in totPriceLL is removed. The "BHK : "
                    // label is set either way.
                    String bhkCheck = parseObject.getString("BedRooms");
                    if (bhkCheck == null || bhkCheck.equals("N/A") || bhkCheck.equals("Select Bedrooms*") || bhkCheck.equals("null") || bhkCheck.equals("") || bhkCheck.equals("0")) {
                        detailMainLayout.removeView(totPriceLL);
                    } else {
                        bedNbath.setText(bhkCheck + " " + "BHK");
                    }
                    bednbathTextView.setText("BHK : ");

                    // Besides an empty value, the literal text "null" counts as no value here, as
                    // it does for several fields below.
                    try {
                        if (parseObject.getString("ServantRooms").isEmpty() || parseObject.getString("ServantRooms").equals("null")) {
                            detailMainLayout.removeView(servRmLinLay);
                        } else {
                            servRoom.setText(parseObject.getString("ServantRooms"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        detailMainLayout.removeView(servRmLinLay);
                    }
                    try {
                        if (parseObject.getString("Comments").isEmpty() || parseObject.getString("Comments").equals("null")) {
                            detailMainLayout.removeView(commLL);
                        } else {
                            comments.setText(parseObject.getString("Comments"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        detailMainLayout.removeView(commLL);
                    }

                    // SuperArea is read as a square-foot figure and divided by the square feet in
                    // the stored SuperUnit: 900 with "sq.yards" shows "100 sq.yrd", and 87120 with
                    // "acres" shows "2 acre". A unit matching no case leaves superA unchanged, and
                    // a missing unit makes the String switch throw NullPointerException, which the
                    // catch only prints.
                    double propSuper = parseObject.getDouble("SuperArea");
                    try {
                        switch (parseObject.getString("SuperUnit")) {
                            case "sq.ft":
                                superA.setText(precision.format(propSuper) + " sq.ft");
                                break;
                            case "sq.yards":
                                propSuper = propSuper / 9.0;
                                superA.setText(precision.format(propSuper) + " sq.yrd");
                                break;
                            case "acres":
                                propSuper = propSuper / 43560.0;
                                superA.setText(precision.format(propSuper) + " acre");
                                break;
                            case "hectares":
                                propSuper = propSuper / 107639.0;
                                superA.setText(precision.format(propSuper) + " hectares");
                                break;
                            case "sq.mtr":
                                propSuper = propSuper / 10.8;
                                superA.setText(precision.format(propSuper) + " sq.mtr");
                                break;
                            case "guntha":
                                propSuper = propSuper / 1089.0;
                                superA.setText(precision.format(propSuper) + " guntha");
                                break;
                            case "cents":
                                propSuper = propSuper / 435.54;
                                superA.setText(precision.format(propSuper) + " cents");
                                break;
                            case "rood":
                                propSuper = propSuper / 10893.24;
                                superA.setText(precision.format(propSuper) + " rood");
                                break;
                            case "kattha/kottah":
                                propSuper = propSuper / 720.0;
                                superA.setText(precision.format(propSuper) + " kattha/kottah");
                                break;
                            case "aankadam":
                                propSuper = propSuper / 72.0;
                                superA.setText(precision.format(propSuper) + " aankadam");
                                break;
                            case "ares":
                                propSuper = propSuper / 1076.078;
                                superA.setText(precision.format(propSuper) + " ares");
                                break;
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }

                    // Three pricing paths by TYPE: the four plot and farm types show PriceUnit per
                    // square yard, the two large-land types per acre, and every other type per
                    // square foot. In each path a PriceUnit of zero, which is also what a missing
                    // field reads as, clears the text and removes the row.
                    double propPriceunit = parseObject.getDouble("PriceUnit");
                    if (!parseObject.getString("TYPE").equals(HackQueries.typeCode("Plot (< 1 acre)")) && !parseObject.getString("TYPE").equals(HackQueries.typeCode("Commercial Plot (< 4840 sq yards)")) && !parseObject.getString("TYPE").equals(HackQueries.typeCode("Agriculture/Farm Land")) && !parseObject.getString("TYPE").equals(HackQueries.typeCode("Industrial Land/Plots"))) {
                        if (parseObject.getString("TYPE").equals(HackQueries.typeCode("Land Parcel (> 1 acre)")) || parseObject.getString("TYPE").equals(HackQueries.typeCode("Commercial Land (> 1 acres)"))) {
                            if (parseObject.getDouble("PriceUnit") == 0) {
                                priceUnit.setText(null);
                                detailMainLayout.removeView(priceUnitLinLay);
                            } else {
                                // One acre is 43560 square feet, so 50 per sq.ft becomes 2178000
                                // per acre and shows "21.78 Lac / acre". A product under 1000 is
                                // rounded to a whole number.
                                propPriceunit = propPriceunit * 43560.0;
                                if (propPriceunit >= 1000.00 && propPriceunit < 100000.00) {
                                    priceUnit.setText(precTh.format(propPriceunit) + " / acre");
                                } else if (propPriceunit >= 100000.00 && propPriceunit < 10000000.00) {
                                    priceUnit.setText(precision.format(propPriceunit / 100000.00) + " Lac / acre");
                                } else if (propPriceunit >= 10000000.00) {
                                    priceUnit.setText(precision.format(propPriceunit / 10000000.00) + " Cr / acre");
                                } else if (propPriceunit < 1000.00) {
                                    priceUnit.setText(Math.round(propPriceunit) + " / acre");
                                }
                            }
                        } else {
                            // Square-foot thresholds: 250 is rounded and shows "250 / sq.ft", 4500
                            // goes through precTh, 250000 shows "2.5 Lac / sq.ft" and 20000000
                            // shows "2 Cr / sq.ft".
                            if (parseObject.getDouble("PriceUnit") == 0) {
                                priceUnit.setText(null);
                                detailMainLayout.removeView(priceUnitLinLay);
                            } else if (propPriceunit >= 1000.00 && propPriceunit < 100000.00) {
                                priceUnit.setText(precTh.format(propPriceunit) + " / sq.ft");
                            } else if (propPriceunit >= 100000.00 && propPriceunit < 10000000.00) {
                                priceUnit.setText(precision.format(propPriceunit / 100000.00) + " Lac / sq.ft");
                            } else if (propPriceunit >= 10000000.00) {
                                priceUnit.setText(precision.format(propPriceunit / 10000000.00) + " Cr / sq.ft");
                            } else if (propPriceunit < 1000.00) {
                                priceUnit.setText(Math.round(propPriceunit) + " " + "/" + " " + "sq.ft");
                            }
                        }
                    } else {
                        if (parseObject.getDouble("PriceUnit") == 0) {
                            priceUnit.setText(null);
                            detailMainLayout.removeView(priceUnitLinLay);
                        } else {
                            // One square yard is nine square feet, so 50 per sq.ft becomes 450
                            // and, being under 1000, is rounded to "450 / sq.yrd", while 200
                            // becomes 1800 and is formatted by precTh.
                            propPriceunit = propPriceunit * 9.0;
                            if (propPriceunit >= 1000.00 && propPriceunit < 100000.00) {
                                priceUnit.setText(precTh.format(propPriceunit) + " / sq.yrd");
                            } else if (propPriceunit >= 10000.00 && propPriceunit < 10000000.00) {
                                priceUnit.setText(precision.format(propPriceunit / 100000.00) + " Lac / sq.yrd");
                            } else if (propPriceunit >= 10000000.00) {
                                priceUnit.setText(precision.format(propPriceunit / 10000000.00) + " Cr / sq.yrd");
                            } else if (propPriceunit < 1000.00) {
                                priceUnit.setText(Math.round(propPriceunit) + " / sq.yrd");
                            }

                        }
                    }

                    // Address is prefixed only when present; an empty, "null" or unreadable
                    // Address falls back to locality and city, so Address A, Locality L and City C
                    // give "A, L, C", or "L, C" without A.
                    try {
                        if (parseObject.getString("Address").isEmpty() || parseObject.getString("Address").equals("null")) {
                            address.setText(parseObject.getString("Locality") + ", " + parseObject.getString("City"));
                        } else {
                            address.setText(parseObject.getString("Address") + ", " + parseObject.getString("Locality") + ", " + parseObject.getString("City"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        address.setText(parseObject.getString("Locality") + ", " + parseObject.getString("City"));
                    }

                    // detailHL is the same container as condLinLay, looked up again by id. "N" or
                    // "New" shows New, "O" or "Old" shows Old, "null" or empty removes the row,
                    // and any other value leaves the row with the layout's text.
                    LinearLayout detailHL = (LinearLayout) findViewById(R.id.detailHLayout);

                    try {
                        switch (parseObject.getString("Condition")) {
                            case "N":
                                condition.setText("New");
                                break;
                            case "O":
                                condition.setText("Old");
                                break;
                            case "New":
                                condition.setText("New");
                                break;
                            case "Old":
                                condition.setText("Old");
                                break;
                            case "null":
                                detailMainLayout.removeView(detailHL);
                                break;
                            case "":
                                detailMainLayout.removeView(detailHL);
                                break;
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        detailMainLayout.removeView(detailHL);
                    }

                    // The form placeholder "Select Ownership Type" is treated as no value, like
                    // the bedroom placeholder above.
                    try {
                        if (parseObject.getString("Ownership").equals("null") || parseObject.getString("Ownership").isEmpty() || parseObject.getString("Ownership").equals("Select Ownership Type")) {
                            LinearLayout detailL = (LinearLayout) findViewById(R.id.detailILayout);
                            detailMainLayout.removeView(detailL);
                        } else {
                            ownership.setText(parseObject.getString("Ownership"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        LinearLayout detailL = (LinearLayout) findViewById(R.id.detailILayout);
                        detailMainLayout.removeView(detailL);
                    }

                    // Needs both Floor and TotalFloors; if either is empty or "null" the row is
                    // removed, otherwise Floor 3 and TotalFloors 10 read "3 of 10".
                    try {
                        if (parseObject.getString("Floor").isEmpty() || parseObject.getString("TotalFloors").isEmpty() || parseObject.getString("Floor").equals("null") || parseObject.getString("TotalFloors").equals("null")) {
                            detailMainLayout.removeView(floorLinLay);
                        } else {
                            floor.setText(parseObject.getString("Floor") + " of " + parseObject.getString("TotalFloors"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        detailMainLayout.removeView(floorLinLay);

                    }

                    // Balcony shows its stored value as written; an empty, "null" or unreadable
                    // value removes its row from extraLayout.
                    try {
                        if (parseObject.getString("Balcony").isEmpty() || parseObject.getString("Balcony").equals("null")) {
                            extraLayout.removeView(llbal);
                        } else {
                            balcony.setText(parseObject.getString("Balcony"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(llbal);
                    }

                    // Amenity flag: any non-empty value, whatever it says, is shown as "Yes", and
                    // only an empty or unreadable field removes the row. The flags from PipedGas
                    // through PowerBackUp below all follow this rule with no "null" check.
                    try {
                        if (parseObject.getString("PipedGas").isEmpty()) {
                            extraLayout.removeView(gasRow);
                        } else {
                            gas.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(gasRow);
                    }

                    try {
                        if (parseObject.getString("SwimmingPool").isEmpty()) {
                            extraLayout.removeView(poolRow);
                        } else {
                            pool.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(poolRow);
                    }

                    try {
                        if (parseObject.getString("Lift").isEmpty()) {
                            extraLayout.removeView(liftRow);
                        } else {
                            lift.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(liftRow);
                    }

                    try {
                        if (parseObject.getString("ClubGym").isEmpty()) {
                            extraLayout.removeView(clubRow);
                        } else {
                            club.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(clubRow);
                    }

                    try {
                        if (parseObject.getString("Security").isEmpty()) {
                            extraLayout.removeView(secLL);
                        } else {
                            security.setText("Yes");
                        }
                    } catch (Exception  exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(secLL);
                    }

                    try {
                        if (parseObject.getString("WasteDesp").isEmpty()) {
                            extraLayout.removeView(wasteDspLL);
                        } else {
                            wasteDesp.setText("Yes");
                        }
                    } catch (Exception exc) {
                        extraLayout.removeView(wasteDspLL);
                        exc.printStackTrace();
                    }

                    try {
                        if (parseObject.getString("Bank").isEmpty()) {
                            extraLayout.removeView(bankLL);
                        } else {
                            bank.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(bankLL);
                    }

                    try {
                        if (parseObject.getString("MaintStaff").isEmpty()) {
                            extraLayout.removeView(mainStffLL);
                        } else {
                            maintStaff.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(mainStffLL);
                    }

                    try {
                        if (parseObject.getString("ConfRoom").isEmpty()) {
                            extraLayout.removeView(confrmLL);
                        } else {
                            confRoom.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(confrmLL);
                    }

                    try {
                        if (parseObject.getString("Deposits").isEmpty()) {
                            extraLayout.removeView(depLL);
                        } else {
                            deposits.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(depLL);
                    }

                    try {
                        if (parseObject.getString("Wifi").isEmpty()) {
                            extraLayout.removeView(zwifiLL);
                        } else {
                            wifi.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(zwifiLL);
                    }

                    try {
                        if (parseObject.getString("Parking").isEmpty()) {
                            extraLayout.removeView(zparkLL);
                        } else {
                            parking.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(zparkLL);
                    }

                    try {
                        if (parseObject.getString("PoojaRoom").isEmpty()) {
                            extraLayout.removeView(poojaRow);
                        } else {
                            pooja.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(poojaRow);
                    }

                    try {
                        if (parseObject.getString("PowerBackUp").isEmpty()) {
                            extraLayout.removeView(powerRow);
                        } else {
                            power.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(powerRow);
                    }

                    // PropAge is shown verbatim; empty, "null" or unreadable removes the age row
                    // from detailMainLayout.
                    try {
                        if (parseObject.getString("PropAge").isEmpty() || parseObject.getString("PropAge").equals("null")) {
                            detailMainLayout.removeView(propAgeLinLay);
                        } else {
                            proAge.setText(parseObject.getString("PropAge"));

                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        detailMainLayout.removeView(propAgeLinLay);
                    }

                    // Removing the project row does not clear projName's text, unlike the per-unit
                    // price, so the share text's emptiness check sees whatever text the view
                    // already held.
                    try {
                        if (parseObject.getString("ProjName").isEmpty() || parseObject.getString("ProjName").equals("null")) {
                            detailMainLayout.removeView(projNameLinLay);
                        } else {
                            projName.setText(parseObject.getString("ProjName"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        detailMainLayout.removeView(projNameLinLay);
                    }

                    // StudyRooms is shown as stored, with the usual empty, "null" or failure
                    // removal.
                    try {
                        if (parseObject.getString("StudyRooms").isEmpty() || parseObject.getString("StudyRooms").equals("null")) {
                            extraLayout.removeView(studyRoomRow);
                        } else {
                            studRoom.setText(parseObject.getString("StudyRooms"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(studyRoomRow);
                    }

                    // BuiltUpArea also counts as absent when it is "0" or a single space. The
                    // unit, read from the field spelled BuitupAreaUnit, is appended only when
                    // non-empty; if that unit field is missing the read throws and the whole row
                    // is removed even though an area exists.
                    try {
                        if (parseObject.getString("BuiltUpArea").isEmpty() || parseObject.getString("BuiltUpArea").equals("null") || parseObject.getString("BuiltUpArea").equals("0") || parseObject.getString("BuiltUpArea").equals(" ")) {
                            extraLayout.removeView(builtUpAreaRow);
                            builtUpAreaRow.setVisibility(View.INVISIBLE);
                        } else {
                            if (parseObject.getString("BuitupAreaUnit").isEmpty()) {
                                builtUpA.setText(parseObject.getString("BuiltUpArea"));

                            } else
                                builtUpA.setText(parseObject.getString("BuiltUpArea") + " " + parseObject.getString("BuitupAreaUnit"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(builtUpAreaRow);
                    }

                    // CarpetArea follows the same rules as built-up area with CarpetAreaUnit, and
                    // logs the shown text under the tags "elseif" and "else".
                    try {
                        if (parseObject.getString("CarpetArea").isEmpty() || parseObject.getString("CarpetArea").equals("null") || parseObject.getString("CarpetArea").equals("0") || parseObject.getString("CarpetArea").equals(" ")) {
                            extraLayout.removeView(carpetAreaRow);
                        } else {
                            if (parseObject.getString("CarpetAreaUnit").isEmpty()) {
                                carpA.setText(parseObject.getString("CarpetArea"));
                                Log.e("elseif", parseObject.getString("CarpetArea"));
                            } else {
                                carpA.setText(parseObject.getString("CarpetArea") + " " + parseObject.getString("CarpetAreaUnit"));
                                Log.e("else", parseObject.getString("CarpetArea") + " " + parseObject.getString("CarpetAreaUnit"));
                            }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(carpetAreaRow);
                    }

                    // Maintenance counts as absent when empty, "null" or a single space, and
                    // otherwise is shown verbatim.
                    try {
                        if (parseObject.getString("Maintenance").isEmpty() || parseObject.getString("Maintenance").equals("null") || parseObject.getString("Maintenance").equals(" ")) {
                            extraLayout.removeView(maintenanceRow);
                        } else {
                            maintCost.setText(parseObject.getString("Maintenance"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(maintenanceRow);
                    }

                    // Ac is shown as its stored value, unlike the flags that show only "Yes".
                    try {
                        if (parseObject.getString("Ac").isEmpty() || parseObject.getString("Ac").equals("null")) {
                            extraLayout.removeView(airConditioningRow);
                        } else {
                            airConditioning.setText(parseObject.getString("Ac"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(airConditioningRow);
                    }

                    // Beds also treats "0" as no value, so a zero count removes the row instead of
                    // showing 0.
                    try {
                        if (parseObject.getString("Beds").isEmpty() || parseObject.getString("Beds").equals("null") || parseObject.getString("Beds").equals("0")) {
                            extraLayout.removeView(bedsRow);
                        } else {
                            beds.setText(parseObject.getString("Beds"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(bedsRow);
                    }

                    // Geyser shows its stored value, removed on empty, "null" or any failure.
                    try {
                        if (parseObject.getString("Geyser").isEmpty() || parseObject.getString("Geyser").equals("null")) {
                            extraLayout.removeView(geyserRow);
                        } else {
                            geyser.setText(parseObject.getString("Geyser"));
                        }
                    } catch (Exception exc) {
                        extraLayout.removeView(geyserRow);
                        exc.printStackTrace();
                    }

                    // Wardrobe through WashingMachine are flags that check for "null" as well as
                    // empty and show "Yes" for any other value.
                    try {
                        if (parseObject.getString("Wardrobe").isEmpty() || parseObject.getString("Wardrobe").equals("null")) {
                            extraLayout.removeView(wardrobeRow);
                        } else {
                            wardrobe.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(wardrobeRow);
                    }

                    try {
                        if (parseObject.getString("ModularKitchen").isEmpty() || parseObject.getString("ModularKitchen").equals("null")) {
                            extraLayout.removeView(modularKitchenRow);
                        } else {
                            modKit.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(modularKitchenRow);
                    }

                    try {
                        if (parseObject.getString("Refrigerator").isEmpty() || parseObject.getString("Refrigerator").equals("null")) {
                            extraLayout.removeView(refrigeratorRow);
                        } else {
                            refrigerator.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(refrigeratorRow);
                    }

                    try {
                        if (parseObject.getString("WashingMachine").isEmpty() || parseObject.getString("WashingMachine").equals("null")) {
                            extraLayout.removeView(washingMachineRow);
                        } else {
                            washMash.setText("Yes");
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        extraLayout.removeView(washingMachineRow);
                    }


                    // Hidden as the last step, once every row has been filled or removed; the
                    // error branch below leaves it showing.
                    prog.setVisibility(View.GONE);
                } else {
                    // The toast is the only response to a failed fetch: no row is removed, no text
                    // is filled and no button handler is attached.
                    Toast.makeText(RentListingListItemActivity.this, "There was an Error", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * A TAG of "I" yields "Property" and pairs with the "for ..." phrases of getIntention; any
     * other value yields "Requirement". TAG must be present because equals is called on it.
     */
    public String getTag(ParseObject parseObject) {
        String tag;
        if(parseObject.getString("TAG").equals("I")){
            tag = "Property";
        }
        else {
            tag = "Requirement";
        }
        return tag;
    }

    /**
     * Combines TAG, INTENTION and ResCom into one of six phrases. For TAG "I", INTENTION "S" gives
     * "for Sale", otherwise ResCom "R" gives "for Rent" and any other ResCom "for Lease"; for
     * other tags the same choice gives "to Buy", "to Rent" or "to Lease". For example TAG "X",
     * INTENTION "L" and ResCom "C" give "to Lease".
     */
    public String getIntention(ParseObject parseObject) {
        String intent;
        if(parseObject.getString("TAG").equals("I")){
            if(parseObject.getString("INTENTION").equals("S")){
                intent = "for Sale";
            }
            else {
                if(parseObject.getString("ResCom").equals("R")) {
                    intent = "for Rent";
                }
                else {
                    intent = "for Lease";
                }
            }
        }
        else {
            if(parseObject.getString("INTENTION").equals("S")){
                intent = "to Buy";
            }
            else {
                if(parseObject.getString("ResCom").equals("R")) {
                    intent = "to Rent";
                }
                else {
                    intent = "to Lease";
                }
            }
        }
        return intent;
    }

    public double gettingConversion(double superArea, String superUnit) {
        switch (superUnit) {
            case "sq.yards":
                break;
            case "acres":
                break;
            case "sq.mtr":
                break;
            default:
                break;
        }
        return 0.0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Called through getMapAsync once the map added in the query callback is ready. Zoom controls
     * are turned on in both cases; with a location it adds a marker and animates to zoom 16 there,
     * and without one it moves at once to a wide zoom 3 view.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The settings object is kept in a field; only the zoom controls are changed here.
        uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);

        if (geoPoint != null) {
            googleMap.addMarker(new MarkerOptions().position(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude())).title("Marker"));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude())).zoom(16).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            Log.e("Geopoint", "not null");
        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(23.0000, 82.5000)).zoom(3).build();// This point is at the centre of india
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            Log.e("Geopoint", "null");
        }



    }
}
