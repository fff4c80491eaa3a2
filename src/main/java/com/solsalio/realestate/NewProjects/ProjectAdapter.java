/*
 * Builds a Parse query over the ProjectDetails class and turns each returned project into a list
 * row. The query factory handed to ParseQueryAdapter reads shared filter state when it runs:
 * NewProjectsListView.isFilter, ModelProjectFilters, and the city and property-type singletons.
 * Changing that state before a reload therefore changes the results. For each row, getItemView
 * reuses a ViewHolder, hides every type/price pair, and shows only the pairs named by the
 * project's Type codes. A background thread meanwhile fetches the project image and posts it back
 * through the handler. Taps pass the project's objectId to the hosting NewProjectsListView, and
 * the decode and encode helpers translate between selection slots, labels and the stored string
 * codes.
 */
package com.solsalio.realestate.NewProjects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseImageView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from getItemView, which ParseQueryAdapter calls with the ParseObjects it loaded using
 * the query built by the constructor's factory.
 */
public class ProjectAdapter extends ParseQueryAdapter<ParseObject> {

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the adapter. The image threads post their view updates here, which relies on that
     * thread being the main thread.
     */
    Handler handler = new Handler();
    /**
     * Kept for OnClickListner, which casts it to NewProjectsListView. Constructing the adapter
     * with any other kind of context makes a tap throw ClassCastException.
     */
    Context context;

    /**
     * The anonymous factory reads the filter state only when create() runs, not when the adapter
     * is built, so callers must set the filters first and then reload the adapter for them to take
     * effect.
     */
    public ProjectAdapter(Context context) {
        // Use the QueryFactory to construct a Parse query
        super(context, new QueryFactory<ParseObject>() {
            public ParseQuery create() {

                ParseQuery query = new ParseQuery("ProjectDetails");
                // With CACHE_THEN_NETWORK the query is answered from the local cache first and
                // then again from the network, so one load can fill the list twice.
                query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);


                // isFilter selects one of three outcomes: 1 applies the full filter set, 0 applies
                // only the signed-in user's city, and any other value adds no constraint at all,
                // so the whole ProjectDetails class is queried.
                if (NewProjectsListView.isFilter == 1) {
                    // The selections are copied out of the shared ModelProjectFilters lists into
                    // local lists before they are handed to whereContainedIn.
                    List<String> bhkList = new ArrayList<String>();
                    List<String> type = new ArrayList<>();
                    List<String> possession = new ArrayList<String>();
                    String city = "";

                    //Reading min and max Price

                    double minPrice = ModelProjectFilters.getInstance().getMinPrice();
                    double maxPrice = ModelProjectFilters.getInstance().getMaxPrice();

                    Log.e("initial city is", city);
                    //Copying bedrooms
                    for (int i = 0; i < ModelProjectFilters.getInstance().getBedroom().size(); i++) {
                        bhkList.add(ModelProjectFilters.getInstance().getBedroom().get(i));
                    }

                    //Copying type

                    for (int i = 0; i < ModelProjectFilters.getInstance().getType().size(); i++) {
                        type.add(ModelProjectFilters.getInstance().getType().get(i));
                    }
                    //Copying Possessions
                    for (int i = 0; i < ModelProjectFilters.getInstance().getPossession().size(); i++) {
                        possession.add(ModelProjectFilters.getInstance().getPossession().get(i));
                    }

                    SingeltonPropertyType.getInstance();
                    // A getPropertyType() of 0 adds ResCom = "R" and every other value adds ResCom
                    // = "C", so this branch always restricts the query to one of the two.
                    if (SingeltonPropertyType.getPropertyType() == 0)
                        query.whereEqualTo("ResCom", "R");
                    else query.whereEqualTo("ResCom", "C");

                    // An empty string from SingeltonCity means no city constraint, and the check
                    // below skips the whereEqualTo in that case.
                    city = SingeltonCity.getInstance().getCity();
                    Log.e("values Fetched is", minPrice + "hi" + maxPrice + city + "bedroom" + bhkList.size() + "possession" + possession.size() + "city" + city + "type" + type.size());

                    // An empty selection list adds no constraint rather than matching nothing. For
                    // example, with no bedrooms chosen, projects of every BHK are returned; the
                    // same holds for possession and type.
                    if (bhkList.size() > 0)
                        query.whereContainedIn("BHK", bhkList);
                    if (possession.size() > 0)
                        query.whereContainedIn("Possession", possession);

                    if (!city.equals("")) {
                        Log.e("added city is", city);
                        query.whereEqualTo("City", city);

                    }
                    // The lower bound is always applied. The upper bound is skipped for a negative
                    // maxPrice: min 0 with max -1 keeps only MinimumPrice >= 0 with no ceiling,
                    // while max 0 still adds MaximumPrice <= 0.
                    query.whereGreaterThanOrEqualTo("MinimumPrice", minPrice);
                    if (maxPrice >= 0)
                        query.whereLessThanOrEqualTo("MaximumPrice", maxPrice);
                    if (type.size() > 0)
                        query.whereContainedIn("Type", type);
                } else if (NewProjectsListView.isFilter == 0) {
                    // ParseUser.getCurrentUser() must be non-null here, because getString is
                    // called on it directly. A null or empty City column on the user leaves the
                    // query unconstrained.
                    String city = ParseUser.getCurrentUser().getString("City");
                    if (city != null && !city.equals("")) {
                        Log.e("added city is", city);
                        query.whereEqualTo("City", city);
                    }

                }


                // The same query object is returned from every branch and carries the cache policy
                // set above, even when no constraint was added.
                return query;
            }
        });
        this.context = context;
    }

    /**
     * Rows are recycled. When v is null, a row is inflated and every child view is looked up once
     * into a ViewHolder stored as the view's tag. A recycled v just yields that holder, so the
     * layout ids and the holder fields must stay in step.
     */
    @Override
    public View getItemView(final ParseObject object, View v, ViewGroup parent) {

        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = View.inflate(getContext(), R.layout.new_property_item_layout,
                    null);
            holder.textViewProjectName = (TextView) v.findViewById(R.id.textViewProjectName);
            holder.textViewDeveloperName = (TextView) v.findViewById(R.id.textViewDeveloperName);
            holder.textViewLocalityAndCity = (TextView) v.findViewById(R.id.textViewLocalityAndCity);
            holder.mypropThumbnail = (ParseImageView) v.findViewById(R.id.mypropThumbnail);
            holder.containerProjectDetails = (LinearLayout) v.findViewById(R.id.containerProjectDetails);
            holder.textViewApartment = (TextView) v.findViewById(R.id.textViewApartment);
            holder.textViewApartmentPrice = (TextView) v.findViewById(R.id.textViewApartmentPrice);
            holder.textViewVilla = (TextView) v.findViewById(R.id.textViewVilla);
            holder.textViewVillaPrice = (TextView) v.findViewById(R.id.textViewVillaPrice);
            holder.textViewBuilderFloor = (TextView) v.findViewById(R.id.textViewBuilderFloor);
            holder.textViewBuilderFloorPrice = (TextView) v.findViewById(R.id.textViewBuilderFloorPrice);
            holder.textViewStudioApartment = (TextView) v.findViewById(R.id.textViewStudioApartment);
            holder.textViewStudioApartmentPrice = (TextView) v.findViewById(R.id.textViewStudioApartmentPrice);
            holder.textViewServiceApartment = (TextView) v.findViewById(R.id.textViewServiceApartment);
            holder.textViewServiceApartmentPrice = (TextView) v.findViewById(R.id.textViewServiceApartmentPrice);
            holder.textViewOfficeSpace = (TextView) v.findViewById(R.id.textViewOfficeSpace);
            holder.textViewOfficeSpacePrice = (TextView) v.findViewById(R.id.textViewOfficeSpacePrice);
            holder.textViewShop = (TextView) v.findViewById(R.id.textViewShop);
            holder.textViewShopPrice = (TextView) v.findViewById(R.id.textViewShopPrice);
            holder.textViewShowroom = (TextView) v.findViewById(R.id.textViewShowroom);
            holder.textViewShowroomPrice = (TextView) v.findViewById(R.id.textViewShowroomPrice);
            holder.textViewMall = (TextView) v.findViewById(R.id.textViewMall);
            holder.textViewMallPrice = (TextView) v.findViewById(R.id.textViewMallPrice);
            holder.textViewOfficeItPark = (TextView) v.findViewById(R.id.textViewOfficeItPark);
            holder.textViewOfficeItParkPrice = (TextView) v.findViewById(R.id.textViewOfficeItParkPrice);

            holder.textViewOfficeBusinessPark = (TextView) v.findViewById(R.id.textViewOfficeBusinessPark);
            holder.textViewOfficeBusinessParkPrice = (TextView) v.findViewById(R.id.textViewOfficeBusinessParkPrice);
            holder.textViewIndustrialLand = (TextView) v.findViewById(R.id.textViewIndustrialLand);
            holder.textViewIndustrialLandPrice = (TextView) v.findViewById(R.id.textViewIndustrialLandPrice);
            holder.textViewCommercialLand = (TextView) v.findViewById(R.id.textViewCommercialLand);
            holder.textViewCommercialLandPrice = (TextView) v.findViewById(R.id.textViewCommercialLandPrice);
            // containerMAin is the row's click target, and its listener is replaced on each bind
            // further down.
            holder.containerMAin = (LinearLayout) v.findViewById(R.id.containerMAin);
            //for commercial
            holder.textViewCommercialOfficeSpace = (TextView) v.findViewById(R.id.textViewCommercialOfficeSpace);
            holder.textViewCommercialOfficeSpacePrice = (TextView) v.findViewById(R.id.textViewCommercialOfficeSpacePrice);
            holder.textViewOfficeInItPark = (TextView) v.findViewById(R.id.textViewOfficeInItPark);
            holder.textViewOfficeInItParkPrice = (TextView) v.findViewById(R.id.textViewOfficeInItParkPrice);
            holder.textViewOfficeInBusinessPark = (TextView) v.findViewById(R.id.textViewOfficeInBusinessPark);
            holder.textViewOfficeInBusinessParkPrice = (TextView) v.findViewById(R.id.textViewOfficeInBusinessParkPrice);
            holder.textViewCommercialShopStandalone = (TextView) v.findViewById(R.id.textViewCommercialShopStandalone);
            holder.textViewCommercialShopStandalonePrice = (TextView) v.findViewById(R.id.textViewCommercialShopStandalonePrice);
            holder.textViewCommercialSpaceInRetailMall = (TextView) v.findViewById(R.id.textViewCommercialSpaceInRetailMall);
            holder.textViewCommercialSpaceInRetailMallPrice = (TextView) v.findViewById(R.id.textViewCommercialSpaceInRetailMallPrice);
            holder.textViewCommerailShowroom = (TextView) v.findViewById(R.id.textViewCommerailShowroom);
            holder.textViewCommerailShowroomPrice = (TextView) v.findViewById(R.id.textViewCommerailShowroomPrice);
            holder.textViewCommercialPlot = (TextView) v.findViewById(R.id.textViewCommercialPlot);
            holder.textViewCommercialPlotPrice = (TextView) v.findViewById(R.id.textViewCommercialPlotPrice);
            holder.textViewCommercialLands = (TextView) v.findViewById(R.id.textViewCommercialLands);
            holder.textViewCommercialLandsPrice = (TextView) v.findViewById(R.id.textViewCommercialLandsPrice);
            holder.textViewAgricultureFarmLand = (TextView) v.findViewById(R.id.textViewAgricultureFarmLand);
            holder.textViewAgricultureFarmLandPrice = (TextView) v.findViewById(R.id.textViewAgricultureFarmLandPrice);
            holder.textViewIndustrialLandPlots = (TextView) v.findViewById(R.id.textViewIndustrialLandPlots);
            holder.textViewIndustrialLandPlotsPrice = (TextView) v.findViewById(R.id.textViewIndustrialLandPlotsPrice);
            holder.textViewManufacturingFactory = (TextView) v.findViewById(R.id.textViewManufacturingFactory);
            holder.textViewManufacturingFactoryPrice = (TextView) v.findViewById(R.id.textViewManufacturingFactoryPrice);


            // The tag is what lets a recycled view skip all these findViewById calls. The getTag
            // cast in the else branch assumes every view passed in was created by this inflate
            // path.
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        super.getItemView(object, v, parent);

        // A new listener is attached on every bind, so a recycled row opens the project it shows
        // now rather than the one it showed before.
        holder.containerMAin.setOnClickListener(new OnClickListner((object.getObjectId())));

        // Hiding every pair first matters for recycled rows. Without it, a view reused from a
        // project that listed Shop would keep showing Shop beside the new project's own types.
        functionDisablingVisibilityOfAllViews(holder);


        /** Fetching the name of the property from the Parse */

        holder.textViewProjectName.setText(object.getString("ProjName"));
        holder.textViewDeveloperName.setText(object.getString("DeveloperName"));
        holder.textViewLocalityAndCity.setText(object.getString("Locality") + ", " + object.getString("City"));
        // A final copy for the worker thread and the runnables it posts. The image view is tagged
        // with the project it now shows, so a recycled row takes no late image of another one.
        final ViewHolder thumbnailHolder = holder;
        holder.mypropThumbnail.setTag(object.getObjectId());

        /* Function for setting PARSE IMAGE*/
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                // This runs on its own thread for each bind because getData fetches the file
                // contents synchronously. Decoding the bytes is kept off the main thread as well.
                ParseFile imageFile = object.getParseFile("PropImage");

                if (imageFile != null) {

                    // If getData throws, the catch below posts nothing, so the image view keeps
                    // whatever it showed before.
                    try {
                        byte[] data = imageFile.getData();
                        // decodeByteArray returns null for bytes it cannot decode, and
                        // setImageBitmap(null) then clears the image instead of showing the
                        // placeholder.
                        final Bitmap thumbnail = BitmapFactory.decodeByteArray(data, 0,
                                data.length);
                        Runnable myRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // Worked case: a row bound to project A scrolls away and is
                                // rebound to project B before A's bitmap arrives. The tag now
                                // holds B's objectId, so A's runnable sees a mismatch and drops
                                // its bitmap.
                                if (object.getObjectId().equals(thumbnailHolder.mypropThumbnail.getTag()))
                                    thumbnailHolder.mypropThumbnail.setImageBitmap(thumbnail);
                            }

                        };

                        // Views may only be changed on the thread that owns them, so the decoded
                        // bitmap is passed to the handler rather than set from this worker thread.
                        handler.post(myRunnable);

                    } catch (com.parse.ParseException e1) {

                    }

                }
                //no image on parse, set the blank image to the image view
                else {
                    // A project with no PropImage value posts the placeholder through the same tag
                    // check. This way a recycled row drops the previous project's picture when
                    // this project has none.
                    Runnable myRunnable = new Runnable() {

                        @Override
                        public void run() {
                            if (object.getObjectId().equals(thumbnailHolder.mypropThumbnail.getTag()))
                                thumbnailHolder.mypropThumbnail.setImageResource(R.drawable.blank_image);
                        }

                    };

                    handler.post(myRunnable);

                }

            }
        });
        thread.start();


        Log.e("called ", "times");
        // Type is read as a list of string codes, and each code is handed in order to
        // functionToSetTypeAndPriceViews. Every code owns a fixed label/price pair, so list order
        // does not change the layout, and a repeated code just sets the same pair again. The list
        // must be present, since size() is called on it directly.
        ArrayList<String> typeCodes = (ArrayList<String>) object.get("Type");


        for (int i = 0; i < typeCodes.size(); i++) {


            String type = typeCodes.get(i);

            functionToSetTypeAndPriceViews(type, holder, object);

        }


        return v;
    }

    //function to setting up the default image
    public void functionSettingDefaultmage(ViewHolder holder) {
        // Shows the same blank_image placeholder that the image thread posts when a project has no
        // PropImage.
        holder.mypropThumbnail.setImageResource(R.drawable.blank_image);

    }

    /**
     * Appends one horizontal row to the given layout: a 15sp type label on the left and a 15sp
     * price on the right, with a 5dp bottom margin separating consecutive rows.
     */
    public void creatingLinearLayout(String Type, String Price, LinearLayout layout) {
        //creating dynamic Linear layout

        LinearLayout propertyPriceLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams containerparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // convertingPixels turns the 5dp gap into whole pixels, for example 13 on a screen of
        // density 2.75.
        containerparams.setMargins(0, 0, 0, convertingPixels(5));

        propertyPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
        propertyPriceLayout.setLayoutParams(containerparams);


        // A width of 0 with weight 1 on both TextViews splits the row evenly between label and
        // price, whatever their text lengths. Both views share this single params object.
        LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);


        TextView textViewPropertyType = new TextView(getContext());
        textViewPropertyType.setLayoutParams(paramsTextView);

        // Both TextViews get the fixed ids 56 and 59, so every row this method adds carries the
        // same pair of ids.
        textViewPropertyType.setId(56);
        textViewPropertyType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textViewPropertyType.setText(Type);


        //setting the text view value
        TextView textViewPriceRange = new TextView(getContext());
        textViewPriceRange.setLayoutParams(paramsTextView);

        textViewPriceRange.setId(59);
        textViewPriceRange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textViewPriceRange.setText(Price);


        propertyPriceLayout.addView(textViewPropertyType);
        propertyPriceLayout.addView(textViewPriceRange);

        //adding the whole Linear layout to the parentLinear layout


        layout.addView(propertyPriceLayout);
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, 5dp at density
     * 2.75 is 13.75 and is returned as 13, while dpToPx below rounds the same input to 14.
     */
    public int convertingPixels(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);

    }

    /**
     * A static variant that takes the context explicitly. It scales by densityDpi over
     * DENSITY_DEFAULT (160) and does no rounding, so 5dp at 480 dpi gives 15.0.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp
                * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    //Function for setting image and resizing to the specific size

    private void scaleImage(ParseImageView view, int boundBoxInDp) {
        // Get the ImageView and its bitmap
        Drawable drawing = view.getDrawable();

        // The view's drawable must be a BitmapDrawable, or this cast throws. A null drawable fails
        // on getBitmap.
        Bitmap bitmap = ((BitmapDrawable) drawing).getBitmap();

        // Get current dimensions

        int width = bitmap.getWidth();

        int height = bitmap.getHeight();

        // Determine how much to scale: the dimension requiring less scaling is
        // closer to the its side. This way the image always stays inside your
        // bounding box AND either x/y axis touches it.

        float xScale = ((float) boundBoxInDp) / width;

        float yScale = ((float) boundBoxInDp) / height;

        // Taking the smaller ratio keeps both sides within the bound, which is compared directly
        // against the bitmap's pixel sizes. Example: bound 100 and a 400x200 bitmap give xScale
        // 0.25 and yScale 0.5, so 0.25 is used and the result is 100x50.
        float scale = (xScale <= yScale) ? xScale : yScale;

        // Create a matrix for the scaling and add the scaling data

        Matrix matrix = new Matrix();

        matrix.postScale(scale, scale);

        // Create a new bitmap and convert it to a format understood by the
        // ImageView

        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);

        // The true argument passed to createBitmap above asks for filtering while scaling. The new
        // drawable wraps the scaled bitmap.
        drawing = new BitmapDrawable(scaledBitmap);

        // The sizes are re-read from the scaled bitmap rather than computed from scale, because
        // createBitmap rounds the scaled dimensions to whole pixels.
        width = scaledBitmap.getWidth(); // re-use

        height = scaledBitmap.getHeight(); // re-use

        // Apply the scaled bitmap

        view.setImageDrawable(drawing);

        // Now change ImageView's dimensions to match the scaled image

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

        // The view's layout params must be LinearLayout.LayoutParams, meaning its parent is a
        // LinearLayout, or the cast above throws. The view is then sized to exactly the scaled
        // bitmap.
        params.width = width;

        params.height = height;

        view.setLayoutParams(params);

    }

    /**
     * Rounds to the nearest pixel instead of truncating, so 5dp at density 2.75 gives 14.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;

        return Math.round((float) dp * density);

    }

    //Function for setting property Image

    public void functionSettingImage(ViewHolder holder, Bitmap image) {
        // Sets the bitmap directly, without the objectId tag check that the image thread uses
        // before touching the view.
        holder.mypropThumbnail.setImageBitmap(image);

    }

    //Functoin for disabling all the views

    public void functionDisablingVisibilityOfAllViews(ViewHolder holder) {


        /*Residential property Abbreviaitons*/

        holder.textViewApartment.setVisibility(View.GONE);
        // Every label/price pair that functionToSetTypeAndPriceViews can show must also be hidden
        // in this method. A pair added there but not here would stay visible on recycled rows.
        holder.textViewApartmentPrice.setVisibility(View.GONE);
        holder.textViewVilla.setVisibility(View.GONE);
        holder.textViewVillaPrice.setVisibility(View.GONE);
        holder.textViewBuilderFloor.setVisibility(View.GONE);
        holder.textViewBuilderFloorPrice.setVisibility(View.GONE);
        holder.textViewStudioApartment.setVisibility(View.GONE);
        holder.textViewStudioApartmentPrice.setVisibility(View.GONE);
        holder.textViewServiceApartment.setVisibility(View.GONE);
        holder.textViewServiceApartmentPrice.setVisibility(View.GONE);
        holder.textViewOfficeSpace.setVisibility(View.GONE);
        holder.textViewOfficeSpacePrice.setVisibility(View.GONE);
        holder.textViewShop.setVisibility(View.GONE);
        holder.textViewShopPrice.setVisibility(View.GONE);
        holder.textViewShowroom.setVisibility(View.GONE);
        holder.textViewShowroomPrice.setVisibility(View.GONE);
        holder.textViewMall.setVisibility(View.GONE);
        holder.textViewMallPrice.setVisibility(View.GONE);
        holder.textViewOfficeItPark.setVisibility(View.GONE);
        holder.textViewOfficeItParkPrice.setVisibility(View.GONE);
        holder.textViewOfficeBusinessPark.setVisibility(View.GONE);
        holder.textViewOfficeBusinessParkPrice.setVisibility(View.GONE);
        holder.textViewIndustrialLand.setVisibility(View.GONE);
        holder.textViewIndustrialLandPrice.setVisibility(View.GONE);
        holder.textViewCommercialLand.setVisibility(View.GONE);
        holder.textViewCommercialLandPrice.setVisibility(View.GONE);

        /*Commercial property Abbreviations*/
        holder.textViewCommercialOfficeSpace.setVisibility(View.GONE);
        // This second group mirrors the codes 70 to 80 handled in functionToSetTypeAndPriceViews,
        // each pair hidden together with its price view.
        holder.textViewCommercialOfficeSpacePrice.setVisibility(View.GONE);
        holder.textViewOfficeInItPark.setVisibility(View.GONE);
        holder.textViewOfficeInItParkPrice.setVisibility(View.GONE);

        holder.textViewOfficeInBusinessPark.setVisibility(View.GONE);
        holder.textViewOfficeInBusinessParkPrice.setVisibility(View.GONE);

        holder.textViewCommercialShopStandalone.setVisibility(View.GONE);
        holder.textViewCommercialShopStandalonePrice.setVisibility(View.GONE);

        holder.textViewCommercialSpaceInRetailMall.setVisibility(View.GONE);
        holder.textViewCommercialSpaceInRetailMallPrice.setVisibility(View.GONE);

        holder.textViewCommerailShowroom.setVisibility(View.GONE);
        holder.textViewCommerailShowroomPrice.setVisibility(View.GONE);

        holder.textViewCommercialPlot.setVisibility(View.GONE);
        holder.textViewCommercialPlotPrice.setVisibility(View.GONE);

        holder.textViewCommercialLands.setVisibility(View.GONE);
        holder.textViewCommercialLandsPrice.setVisibility(View.GONE);

        holder.textViewAgricultureFarmLand.setVisibility(View.GONE);
        holder.textViewAgricultureFarmLandPrice.setVisibility(View.GONE);

        holder.textViewIndustrialLandPlots.setVisibility(View.GONE);
        holder.textViewIndustrialLandPlotsPrice.setVisibility(View.GONE);

        holder.textViewManufacturingFactory.setVisibility(View.GONE);
        holder.textViewManufacturingFactoryPrice.setVisibility(View.GONE);


    }

    //Function for setting type and price

    public void functionToSetTypeAndPriceViews(String Type, ViewHolder holder, ParseObject object) {

        // Switches on the string code. A code with no case matches nothing and shows nothing, and
        // a null code throws NullPointerException, as any string switch does in Java.
        switch (Type) {
            case "11":
                // Case 11 builds its label from the BHK list: ["2", "3"] gives "2, 3 BHK", ["1"]
                // gives "1 BHK", and an empty list leaves the label empty. The list must be
                // present, since size() is called on it directly.
                ArrayList<String> bhkArray = (ArrayList<String>) object.get("BHK");
                String labelAartment = "";
                for (int i = 0; i < bhkArray.size(); i++) {
                    Log.e("bhk", "" + bhkArray.get(i));
                    labelAartment = labelAartment + bhkArray.get(i);

                    if (i != bhkArray.size() - 1)
                        labelAartment = labelAartment + ", ";
                    else labelAartment = labelAartment + " BHK";
                }

                holder.textViewApartment.setVisibility(View.VISIBLE);
                holder.textViewApartmentPrice.setVisibility(View.VISIBLE);
                // Later cases assign price and superArea without declaring them, relying on the
                // switch block's shared scope. These declarations must therefore stay textually
                // before every case that uses them. getString yields null for a missing column,
                // which the TextView shows as empty text.
                String price = object.getString("PriceApartment");
                String superArea = object.getString("SuperAreaApartment");
                holder.textViewApartment.setText(labelAartment);
                holder.textViewApartmentPrice.setText(price);

                break;
            case "12":

                // Every case other than 11 sets a fixed label string and shows the matching Price
                // column as stored text, without consulting the BHK list.
                holder.textViewVilla.setVisibility(View.VISIBLE);
                holder.textViewVillaPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceHouseVilla");
                superArea = object.getString("SuperAreaHouseVilla");
                holder.textViewVilla.setText("House Villa");
                holder.textViewVillaPrice.setText(price);


                break;
            case "13":

                holder.textViewBuilderFloor.setVisibility(View.VISIBLE);
                holder.textViewBuilderFloorPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceBuilderFloor");
                superArea = object.getString("SuperAreaBuilderFloor");
                holder.textViewBuilderFloor.setText("Builder Floor");
                holder.textViewBuilderFloorPrice.setText(price);


                break;
            case "16":

                holder.textViewStudioApartment.setVisibility(View.VISIBLE);
                holder.textViewStudioApartmentPrice.setVisibility(View.VISIBLE);

                price = object.getString("PriceStudioApartment");
                superArea = object.getString("SuperAreaStudioApartment");
                holder.textViewStudioApartment.setText("Studio Apartment");
                holder.textViewStudioApartmentPrice.setText(price);

                break;
            case "15":
                holder.textViewServiceApartment.setVisibility(View.VISIBLE);
                holder.textViewServiceApartmentPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceServiceApartment");

                superArea = object.getString("SuperAreaServiceApartment");
                holder.textViewServiceApartment.setText("Service Apartment");
                holder.textViewServiceApartmentPrice.setText(price);


                break;
            case "51":
                holder.textViewOfficeSpace.setVisibility(View.VISIBLE);
                holder.textViewOfficeSpacePrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceOfficeSpace");
                superArea = object.getString("SuperAreaOfficeSpace");
                holder.textViewOfficeSpace.setText("Office Space");
                holder.textViewOfficeSpacePrice.setText(price);

                break;
            case "54":
                holder.textViewShop.setVisibility(View.VISIBLE);
                holder.textViewShopPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceShop");
                superArea = object.getString("SuperAreaShop");
                holder.textViewShop.setText("Shop");
                holder.textViewShopPrice.setText(price);


                break;
            case "56":

                holder.textViewShowroom.setVisibility(View.VISIBLE);
                holder.textViewShowroomPrice.setVisibility(View.VISIBLE);

                price = object.getString("PriceShowroom");
                superArea = object.getString("SuperAreaShowrom");
                holder.textViewShowroom.setText("Showroom");
                holder.textViewShowroomPrice.setText(price);


                break;
            case "55":

                holder.textViewMall.setVisibility(View.VISIBLE);
                holder.textViewMallPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceMall");
                superArea = object.getString("SuperAreaMall");
                holder.textViewMall.setText("Mall");
                holder.textViewMallPrice.setText(price);


                break;
            case "52":

                holder.textViewOfficeItPark.setVisibility(View.VISIBLE);
                holder.textViewOfficeItParkPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceOfficeItPark");
                superArea = object.getString("SuperAreaOfficeItPark");
                holder.textViewOfficeItPark.setText("Office It Park");
                holder.textViewOfficeItParkPrice.setText(price);


                break;
            case "53":
                holder.textViewOfficeBusinessPark.setVisibility(View.VISIBLE);
                holder.textViewOfficeBusinessParkPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceOfficeBusinessPark");
                superArea = object.getString("SuperAreaBusinessPark");
                holder.textViewOfficeBusinessPark.setText("Office Business Park");
                holder.textViewOfficeBusinessParkPrice.setText(price);


                break;
            case "60":

                holder.textViewIndustrialLand.setVisibility(View.VISIBLE);
                holder.textViewIndustrialLandPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceIndustrialLand");
                superArea = object.getString("SuperAreaIndustrialLand");
                holder.textViewIndustrialLand.setText("Industrial Land");
                holder.textViewIndustrialLandPrice.setText(price);


                break;
            case "58":

                holder.textViewCommercialLand.setVisibility(View.VISIBLE);
                holder.textViewCommercialLandPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceCommercialLand");
                superArea = object.getString("SuperAreaCommercialLand");
                holder.textViewCommercialLand.setText("Commercial Land");
                holder.textViewCommercialLandPrice.setText(price);


                break;
            //Commercial Property Functions
            case "70":

                // Codes 70 to 80 fill the second group of views. Several of them read the same
                // Price columns as first-group codes, as noted at those cases.
                holder.textViewCommercialOfficeSpace.setVisibility(View.VISIBLE);
                holder.textViewCommercialOfficeSpacePrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceCommercialOfficeSpace");
                superArea = object.getString("SuperAreaCommercialOfficeSpace");
                holder.textViewCommercialOfficeSpace.setText("Commercial Office Space");
                holder.textViewCommercialOfficeSpacePrice.setText(price);

                break;
            case "71":

                holder.textViewOfficeInItPark.setVisibility(View.VISIBLE);
                holder.textViewOfficeInItParkPrice.setVisibility(View.VISIBLE);
                // Cases 71 and 52 read the same PriceOfficeItPark column, so both pairs show one
                // value for a project listing both codes.
                price = object.getString("PriceOfficeItPark");
                superArea = object.getString("SuperAreaOfficeItPark");
                holder.textViewOfficeInItPark.setText("Office It Park");
                holder.textViewOfficeInItParkPrice.setText(price);


                break;
            case "72":

                holder.textViewOfficeInBusinessPark.setVisibility(View.VISIBLE);
                holder.textViewOfficeInBusinessParkPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceOfficeBusinessPark");
                superArea = object.getString("SuperAreaOfficeBusinessPark");
                holder.textViewOfficeInBusinessPark.setText("Office Business Park");
                holder.textViewOfficeInBusinessParkPrice.setText(price);


                break;
            case "73":

                holder.textViewCommercialShopStandalone.setVisibility(View.VISIBLE);
                holder.textViewCommercialShopStandalonePrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceShopStandalone");
                superArea = object.getString("SuperAreaShopStandalone");
                holder.textViewCommercialShopStandalone.setText("Shop Standalone");
                holder.textViewCommercialShopStandalonePrice.setText(price);


                break;
            case "74":

                holder.textViewCommercialSpaceInRetailMall.setVisibility(View.VISIBLE);
                holder.textViewCommercialSpaceInRetailMallPrice.setVisibility(View.VISIBLE);
                // Cases 74 and 55 both read PriceMall and both label the row "Mall", but they fill
                // different views.
                price = object.getString("PriceMall");
                superArea = object.getString("SuperAreaMall");
                holder.textViewCommercialSpaceInRetailMall.setText("Mall");
                holder.textViewCommercialSpaceInRetailMallPrice.setText(price);

                break;
            case "75":


                holder.textViewCommerailShowroom.setVisibility(View.VISIBLE);
                holder.textViewCommerailShowroomPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceShowroom");
                superArea = object.getString("SuperAreaShowroom");
                holder.textViewCommerailShowroom.setText("Commercial Showroom");
                holder.textViewCommerailShowroomPrice.setText(price);

                break;
            case "76":

                holder.textViewCommercialPlot.setVisibility(View.VISIBLE);
                holder.textViewCommercialPlotPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceCommercialPlot4840");
                superArea = object.getString("SuperAreaCommercialPlot4840");
                holder.textViewCommercialPlot.setText("Commercial Plot");
                holder.textViewCommercialPlotPrice.setText(price);


                break;
            case "77":

                holder.textViewCommercialLands.setVisibility(View.VISIBLE);
                holder.textViewCommercialLandsPrice.setVisibility(View.VISIBLE);
                // Cases 77 and 58 share the PriceCommercialLand column and the "Commercial Land"
                // label, each in its own pair of views.
                price = object.getString("PriceCommercialLand");
                superArea = object.getString("SuperAreaCommercialLand");
                holder.textViewCommercialLands.setText("Commercial Land");
                holder.textViewCommercialLandsPrice.setText(price);

                break;

            case "78":

                holder.textViewAgricultureFarmLand.setVisibility(View.VISIBLE);
                holder.textViewAgricultureFarmLandPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceAgricultureFarmLand");
                superArea = object.getString("SuperAreaAgricultureFarmLand");
                holder.textViewAgricultureFarmLand.setText("Farm Land");
                holder.textViewAgricultureFarmLandPrice.setText(price);

                break;
            case "79":

                holder.textViewIndustrialLandPlots.setVisibility(View.VISIBLE);
                holder.textViewIndustrialLandPlotsPrice.setVisibility(View.VISIBLE);
                // Case "79" reads PriceIndustrialLand, the column case "60" uses.
                price = object.getString("PriceIndustrialLand");
                superArea = object.getString("SuperAreaIndustrialLand");
                holder.textViewIndustrialLandPlots.setText("Industrial  Land");
                holder.textViewIndustrialLandPlotsPrice.setText(price);

                break;
            case "80":

                holder.textViewManufacturingFactory.setVisibility(View.VISIBLE);
                holder.textViewManufacturingFactoryPrice.setVisibility(View.VISIBLE);
                price = object.getString("PriceManufacturingFactory");
                superArea = object.getString("SuperAreaManufacturingFactory");
                holder.textViewManufacturingFactory.setText("Manufacturing Factory");
                holder.textViewManufacturingFactoryPrice.setText(price);

                break;

        }
    }


    /**
     * Builds a second filter query from the SingeltonPrice, SingeltonBedrooms, SingeltonType and
     * SingeltonPossession state instead of ModelProjectFilters. Unlike the factory query, it
     * always applies both price bounds, adds no ResCom constraint and sets no cache policy.
     */
    public ParseQuery queryConstraints() {
        List<String> bhkList = new ArrayList<String>();
        List<String> type = new ArrayList<>();
        List<String> possession = new ArrayList<String>();
        String city = "";

        //Reading min and max Price

        double minPrice = SingeltonPrice.getInstance().getMinPriceInDigits();
        double maxPrice = SingeltonPrice.getInstance().getMaxPriceInDigits();

        Log.e("initial city is", city);
        //Encoding bedrooms
        for (int i = 0; i < 5; i++) {
            // Bedroom slots 0 to 4 become the strings "1" to "5". For example, slots 1 and 3
            // selected give ["2", "4"].
            if (SingeltonBedrooms.getInstance().isBhk(i)) {
                bhkList.add("" + (i + 1));
                Log.e("bedroom", "" + (i + 1));
            }
        }

        //encoding type

        for (int i = 0; i < 8; i++) {
            // Type slots 0 to 7 are mapped through decodeType, and possession slots 0 to 8 below
            // are mapped through decodePossession. Only selected slots are added.
            if (SingeltonType.getInstance().isType(i)) {
                type.add(decodeType(i));
                Log.e("type", decodeType(i));
            }
        }
        //encoding Possessions
        for (int i = 0; i < 9; i++) {
            if (SingeltonPossession.getInstance().isPossession(i)) {
                possession.add(decodePossession(i));
                Log.e("possession", decodePossession(i));
            }
        }
        Log.e("values Fetched is", minPrice + "hi" + maxPrice + city + "bedroom" + bhkList.size() + "possession" + possession.size() + "city" + city + "type" + type.size());
        ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("ProjectDetails");

        if (bhkList.size() > 0)
            query.whereContainedIn("BHK", bhkList);
        if (possession.size() > 0)
            query.whereContainedIn("Possession", possession);

        if (!city.equals("")) {
            Log.e("city is", city);
            query.whereEqualTo("City", city);

        }

        query.whereGreaterThanOrEqualTo("MinimumPrice", minPrice);
        // Both bounds are added unconditionally here, so a negative maxPrice excludes every
        // project whose MaximumPrice is zero or more.
        query.whereLessThanOrEqualTo("MaximumPrice", maxPrice);
        if (type.size() > 0)
            query.whereContainedIn("Type", type);

        // count() runs synchronously against the server, and it is called twice, so the caller's
        // thread blocks for two round trips. A ParseException is only logged, and the query is
        // returned either way.
        try {
            query.count();
            Log.e("count", "" + query.count());
        } catch (ParseException e) {
            Log.e("exception is", e.toString());
        }
        return query;
    }

    /**
     * Maps a type slot index to the string stored in the Type column; for example, 1 gives "13"
     * and 2 gives "12". Any index outside 0 to 7 returns the empty string.
     */
    public String decodeType(int i) {
        String type = "";
        switch (i) {
            case 0:
                type = "11";
                break;
            case 1:
                type = "13";
                break;
            case 2:
                type = "12";
                break;
            case 3:
                type = "Land";
                break;
            case 4:
                type = "16";
                break;
            case 5:
                type = "15";
                break;
            case 6:
                type = "Farm House";
                break;
            case 7:
                type = "54";
                break;

        }
        return type;

    }

    /**
     * Maps slot i in the range 0 to 8 to the string of 100 + i; for example, 3 gives "103". Any
     * other index returns the empty string.
     */
    public String decodePossession(int i) {
        String possession = "";
        switch (i) {
            case 0:
                possession = "100";
                break;
            case 1:
                possession = "101";
                break;
            case 2:
                possession = "102";
                break;
            case 3:
                possession = "103";
                break;
            case 4:
                possession = "104";
                break;
            case 5:
                possession = "105";
                break;
            case 6:
                possession = "106";
                break;
            case 7:
                possession = "107";
                break;
            case 8:
                possession = "108";
                break;


        }
        return possession;

    }


    /**
     * Reverses the fixed labels of the first-group cases in functionToSetTypeAndPriceViews,
     * matching exactly and case-sensitively. Unknown text, including the computed BHK label of
     * code 11, returns the empty string, and null input throws. Labels that the second group
     * reuses resolve to the first group's code, so "Mall" gives "55".
     */
    public String toEncodeType(String encodingText) {
        String encodedString;

        switch (encodingText) {
            case "House Villa":
                encodedString = "12";
                break;
            case "Builder Floor":
                encodedString = "13";
                break;
            case "Studio Apartment":
                encodedString = "16";
                break;
            case "Service Apartment":
                encodedString = "15";
                break;
            case "Office Space":
                encodedString = "51";
                break;
            case "Shop":
                encodedString = "54";
                break;
            case "Showroom":
                encodedString = "56";
                break;
            case "Mall":
                encodedString = "55";
                break;
            case "Office It Park":
                encodedString = "52";
                break;
            case "Office Business Park":
                encodedString = "53";
                break;
            case "Industrial Land":
                encodedString = "60";
                break;
            case "Commercial Land":
                encodedString = "58";
                break;
            default:
                encodedString = "";
                break;

        }

        return encodedString;

    }

    /**
     * Holds a row's child views after the one-time lookup in getItemView. Type views come in
     * label/price pairs, one pair per code handled in functionToSetTypeAndPriceViews, with a
     * separate second group for codes 70 to 80.
     */
    public static class ViewHolder {

        LinearLayout containerMAin;
        TextView textViewProjectName;
        TextView textViewDeveloperName;
        TextView textViewLocalityAndCity;
        ParseImageView mypropThumbnail;
        LinearLayout containerProjectDetails;
        TextView textViewApartment;
        TextView textViewApartmentPrice;
        TextView textViewVilla;
        TextView textViewVillaPrice;
        TextView textViewBuilderFloor;
        TextView textViewBuilderFloorPrice;
        TextView textViewStudioApartment;
        TextView textViewStudioApartmentPrice;
        TextView textViewServiceApartment;
        TextView textViewServiceApartmentPrice;
        TextView textViewOfficeSpace;
        TextView textViewOfficeSpacePrice;
        TextView textViewShop;
        TextView textViewShopPrice;
        TextView textViewShowroom;
        TextView textViewShowroomPrice;
        TextView textViewMall;
        TextView textViewMallPrice;
        TextView textViewOfficeItPark;
        TextView textViewOfficeItParkPrice;
        TextView textViewOfficeBusinessPark;
        TextView textViewOfficeBusinessParkPrice;
        TextView textViewIndustrialLand;
        TextView textViewIndustrialLandPrice;
        TextView textViewCommercialLand;
        TextView textViewCommercialLandPrice;
        //for commercial
        TextView textViewCommercialOfficeSpace;
        TextView textViewCommercialOfficeSpacePrice;
        TextView textViewOfficeInItPark;
        TextView textViewOfficeInItParkPrice;
        TextView textViewOfficeInBusinessPark;
        TextView textViewOfficeInBusinessParkPrice;
        TextView textViewCommercialShopStandalone;
        TextView textViewCommercialShopStandalonePrice;
        TextView textViewCommercialSpaceInRetailMall;
        TextView textViewCommercialSpaceInRetailMallPrice;
        TextView textViewCommerailShowroom;
        TextView textViewCommerailShowroomPrice;
        TextView textViewCommercialPlot;
        TextView textViewCommercialPlotPrice;
        TextView textViewCommercialLands;
        TextView textViewCommercialLandsPrice;
        TextView textViewAgricultureFarmLand;
        TextView textViewAgricultureFarmLandPrice;
        TextView textViewIndustrialLandPlots;
        TextView textViewIndustrialLandPlotsPrice;
        TextView textViewManufacturingFactory;
        TextView textViewManufacturingFactoryPrice;
    }

    /**
     * A non-static inner class, so it can reach the adapter's context field. It captures the
     * objectId at bind time and on a tap calls openingProjectDetails on the hosting
     * NewProjectsListView.
     */
    public class OnClickListner implements View.OnClickListener {
        String objectId;

        public OnClickListner(String objectId) {
            this.objectId = objectId;
        }

        @Override
        public void onClick(View v) {
            ((NewProjectsListView) context).openingProjectDetails(objectId);
        }
    }

}
