/*
 * HomePage is the screen a signed-in user lands on; without a Parse user it opens the login screen
 * and finishes. When online it links the push installation to the user and their cities, sets up
 * analytics and the local user database, wires the home tiles to other activities, and stores the
 * current user locally before styling the action bar. Offline, it only shows a dialog whose Retry
 * relaunches the same intent. onResume builds the shared Layer messaging client lazily and moves
 * it one step through connect and authenticate. Static helpers classify the active network as
 * connected and fast.
 */
package com.solsalio.realestate;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.solsalio.realestate.Matching.UserReqOrInvMatching;
import com.solsalio.realestate.NewProjects.NewProjectsListView;
import com.solsalio.realestate.auth_ui.LoginScreen;
import com.solsalio.realestate.database.DatabaseHandlerLocal;
import com.solsalio.realestate.database.Users;
import com.solsalio.realestate.gtmutils.GTMEventType;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.layerification.ChatActivityForLayer;
import com.solsalio.realestate.layerification.MyAuthenticationListener;
import com.solsalio.realestate.layerification.MyConnectionListener;
import com.solsalio.realestate.listings.listingViewsFinal.DataHolderFilter;
import com.solsalio.realestate.listings.listingViewsFinal.RentListingCategory;
import com.solsalio.realestate.my_profile.ProfileActivity;
import com.solsalio.realestate.uploading_forms.dealsUpload.FormOne;
import com.solsalio.realestate.utils.MyApplication;
import com.solsalio.realestate.utils.REConstants;
import com.solsalio.realestate.utils.SessionManager;
import com.solsalio.realestate.views.ContactUs;
import com.google.android.gms.analytics.Tracker;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.query.Query;
import com.layer.sdk.query.SortDescriptor;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomePage extends Activity {

    /**
     * Shared by every HomePage instance and reachable from other classes; it is created once in
     * loadLayerClient() and not reset here, so onResume skips Layer setup entirely once it is
     * non-null.
     */
    public static LayerClient layerClient;

    /**
     * Assigned in setUpHomeScreen(), so it stays null until the online path has run once.
     */
    public static Tracker tracker;

    /**
     * Passed to LayerClient.newInstance() in loadLayerClient() as the app identifier.
     */
    public static String App_Id="layer:///apps/staging/YOUR_LAYER_APP_ID";

    public static  String Layer_App_ID="YOUR_LAYER_APP_ID";;

    /**
     * Given to LayerClient.Options as the messaging sender id when the client is built.
     */
    public static String GCM_Project_Number="YOUR_GCM_PROJECT_NUMBER";

    public static final String TAG = HomePage.class.getSimpleName();

    TextView NewProjects;
    /**
     * Created lazily in onResume() or createLayerListenersInBg() and registered on layerClient
     * when it is built, so it must be non-null before loadLayerClient() runs.
     */
    private MyAuthenticationListener authenticationListener;
    private LinearLayout
            toBuyLayout,toRentLayout,toUploadOptions;

    private LinearLayout myAccLayout;
    private LinearLayout CRMlink;
    private TextView contactButton,referButton;
    private LinearLayout containerContactLink;

    private MyConnectionListener connectionListener;

    /**
     * Opened in setUpHomeScreen() on the online path only; getSyncedCurrentUser() and
     * layerParseRunnableTask() dereference it.
     */
    DatabaseHandlerLocal db;

    LinearLayout matchingButton;

    private TextView messageButton,crmLink;
     /**
      * Created only when the network check in onCreate passes.
      */
     SessionManager session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fabric
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_home_page);

        // The finish-and-return below stops the rest of onCreate, which calls getUserID() and
        // other code that dereferences the current user.
        currentUser = ParseUser.getCurrentUser();
        if (currentUser == null) {
            navigateToLogin();
            finish();
            return;
        }

        // The user label has the form "objectId_username", the same form the click events below
        // send.
        Utils.pushOpenScreenEvent(HomePage.this,"Home Screen",getUserID()+"_"+ParseUser.getCurrentUser().getUsername());

        // Lets Parse Analytics attribute this open to the launching intent, for example one
        // delivered by a push.
        ParseAnalytics.trackAppOpened(getIntent());

        // All setup except the offline dialog sits in this branch, so offline launches leave db,
        // session and tracker unset.
        if (isNetworkAvailable())
        {

            session = new SessionManager(getApplicationContext());

            // Linking the installation to the user is what lets pushes be targeted by user and by
            // the City and CityList fields set below.
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            installation.put("user", ParseUser.getCurrentUser());
            ArrayList<String> CityList =new ArrayList<String>();
            // Entries are added whether or not the field is set, so the list always has six slots
            // in City..City6 order. An unset field leaves a null in its slot (an unset City gives the
            // installation an empty City). Cities are kept as the pushes name them: a label such as
            // "Delhi / New Delhi" as "Delhi".
            for (String key : new String[]{"City", "City2", "City3", "City4", "City5", "City6"}) {
                String city = ParseUser.getCurrentUser().getString(key);
                CityList.add(city == null ? null : city.split("/")[0].trim());
            }
            installation.put("City", CityList.get(0) == null ? "" : CityList.get(0));
            Log.e("City", installation.getString("City"));
            // The full six-slot list, null slots included, is stored; saveInBackground returns at
            // once and any save error is not reported here.
            installation.put("CityList",CityList);
            installation.saveInBackground();

            // Must run before initUserAndActionBar(), because it creates db, which getSyncedCurrentUser()
            // uses.
            setUpHomeScreen();

            // The optional "msg" extra is shown once in a dialog whose OK button only dismisses
            // it; without the extra no dialog appears.
            String displayMessage = getIntent().getStringExtra("msg");
            if(displayMessage != null)
            {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomePage.this);
                alertDialog.setTitle("REXPROP Notification");
                alertDialog.setMessage(displayMessage);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
            initUserAndActionBar();
        }

        else
        {
            AlertDialog.Builder alert_box = new AlertDialog.Builder(HomePage.this);
            alert_box.setTitle("Network Problem");
            alert_box.setMessage("No Internet Connection Available");
            alert_box.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Restarting with the same intent keeps its extras, such as "msg" and "from",
                    // and makes onCreate run the network check again.
                    Intent i = getIntent();
                    finish();
                    startActivity(i);
                }
            });
            alert_box.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alert_box.show();
        }


    }
    /**
     * Reads the current user again; if it is null it only starts the login screen without
     * finishing. Otherwise it ensures a local record for the user and gives the action bar the
     * wide logo, a solid colour background and an empty title, so only the logo shows.
     */
    private void initUserAndActionBar() {
        currentUser = ParseUser.getCurrentUser();
        if (currentUser == null) {
            navigateToLogin();
        } else {
            Log.i(TAG, currentUser.getUsername());
            REConstants.myName();
            getSyncedCurrentUser();
            ActionBar actionBar = getActionBar();
            actionBar.setLogo(R.drawable.logo_wide);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
            actionBar.setTitle("");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Set in onCreate and initUserAndActionBar(); onResume sends the user to login when it is
     * null.
     */
    ParseUser currentUser;

    /**
     * Online-only setup: obtains the analytics tracker, logs the app version to Crashlytics, opens
     * the local database, then finds each home-screen view and attaches its click handler. The
     * view ids looked up here must exist in activity_home_page, or the listener calls that follow
     * fail.
     */
    private void setUpHomeScreen() {


        // Get tracker.
        tracker = ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
        // Turns on advertising-id collection for every hit this tracker sends.
        tracker.enableAdvertisingIdCollection(true);


        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.solsalio.realestate", 0);
            // Records the user and the installed versionName in the Crashlytics log at level 1; if
            // the package lookup fails, only the stack trace is printed.
            Crashlytics.getInstance().core.log(1,ParseUser.getCurrentUser().toString(), info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        db = new DatabaseHandlerLocal(HomePage.this);
        List<Users> locallyStored;
        // The stored users are read here only to be logged one line each; nothing else uses the
        // list.
        locallyStored = db.getAllUsers();
        for(Users cn : locallyStored)
        {
            String log = "Id: "+cn.getParseUserObjId()+" ,Name: " + cn.getParseUserName() + " ,Phone: " + cn.getMobile();
            // Writing Contacts to log
            Log.d("Name: ", log);
        }


        /*
        Initializing the UI items, & Hooking clicks upto them through onClickListeners;
         */
        toBuyLayout = (LinearLayout) findViewById(R.id.toBuyHomePage);
        toRentLayout = (LinearLayout) findViewById(R.id.toRentHomePage);
        toUploadOptions = (LinearLayout) findViewById(R.id.toUploadOptions);
        myAccLayout = (LinearLayout) findViewById(R.id.myAccLayout);
        containerContactLink = (LinearLayout) findViewById(R.id.containerContactLink);
        contactButton = (TextView) findViewById(R.id.contactButton);
        referButton = (TextView) findViewById(R.id.referButton);
        messageButton = (TextView) findViewById(R.id.messageHomeScreen);
        crmLink = (TextView) findViewById(R.id.crmLink);
        CRMlink = (LinearLayout)findViewById(R.id.homelayout5);

        matchingButton = (LinearLayout) findViewById(R.id.matchingButton);
        matchingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomePage.this, UserReqOrInvMatching.class);
                startActivity(intent);
            }
        });


        // If attaching the handler throws, this instance finishes and a fresh HomePage is started
        // in its place.
        try
        {

            messageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Records the click with the same "objectId_username" label, then opens the
                    // chat list with extra From set to "Home".
                    Utils.pushEvent(HomePage.this, GTMEventType.MESSAGES_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId()+"_"+ ParseUser.getCurrentUser().getUsername(), "");

                    Intent intent = new Intent(HomePage.this, ChatActivityForLayer.class);
                    intent.putExtra("From", "Home");


                    startActivity(intent);

                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            finish();
            Intent in = new Intent(HomePage.this, HomePage.class);
            startActivity(in);
        }


        /*
        Below are Onclick of: Buy, Rent, & MyAccount;
            Buy ----->> PROPERTY

         */
        toBuyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any exception is printed and swallowed, so a failed click leaves the user on
                // this screen.
                try {
                    Utils.pushEvent(HomePage.this, GTMEventType.INVENTORY_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId()+"_"+ ParseUser.getCurrentUser().getUsername(), "");

                    Intent intent = new Intent(HomePage.this, RentListingCategory.class);
                    // Buy and Rent open the same RentListingCategory; the DataHolderFilter
                    // singleton tells them apart with tag "I" here and "R" below, plus condition
                    // "Home", and it must be set before startActivity so the list can read it.
                    DataHolderFilter.getInstance(HomePage.this).set_tag("I");
                    DataHolderFilter.getInstance(HomePage.this).set_Cond("Home");
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        /*
        RENT ----->> REQUIREMENT
        */
        toRentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try
                {
                    Utils.pushEvent(HomePage.this, GTMEventType.REQUIREMENT_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId()+"_"+ ParseUser.getCurrentUser().getUsername(), "");
                    Intent intent = new Intent(HomePage.this,RentListingCategory.class);
                    // Same target as Buy, but with tag "R", recorded as a requirement click.
                    DataHolderFilter.getInstance(HomePage.this).set_tag("R");
                    DataHolderFilter.getInstance(HomePage.this).set_Cond("Home");
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }



            }
        });


        toUploadOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records a listing click and opens the first upload form.
                Utils.pushEvent(HomePage.this, GTMEventType.LISTING_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId()+"_"+ ParseUser.getCurrentUser().getUsername(), "");
                Intent intent = new Intent(HomePage.this, FormOne.class);
                startActivity(intent);

            }
        });

        /*
        MYACCOUNT  ---- ProfileActivity
         */
        myAccLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.pushEvent(HomePage.this, GTMEventType.MYACCOUNT_CLICKED_EVENT, ParseUser.getCurrentUser().getObjectId()+"_"+ ParseUser.getCurrentUser().getUsername(), "");
                Intent intent = new Intent(HomePage.this, ProfileActivity.class);
                startActivity(intent);
            }
        });

        NewProjects = (TextView) findViewById(R.id.NewProjects);
        NewProjects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePage.this, NewProjectsListView.class));
            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent contactActivity = new Intent(HomePage.this,ContactUs.class);
                startActivity(contactActivity);
            }
        });
                referButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares a fixed plain-text message through the system chooser, titled
                        // with the share_using string.
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(android.content.Intent.EXTRA_TEXT, "Hi, I have been using REXPROP- India\u2019s Largest Real Estate Exchange for Property Consultants. Download the free app from goo.gl/1q5Jmp, instantly expand your network, and find the right party to close your deal.");
                        startActivity(Intent.createChooser(i, HomePage.this.getResources().getString(R.string.share_using)));
                    }
                });

        // The CRM block is hidden only when the user's CrmFlag is exactly "Yes"; an unset flag is
        // null, hence the null check first, and it keeps the block visible.
        if(ParseUser.getCurrentUser().getString("CrmFlag")!=null && ParseUser.getCurrentUser().getString("CrmFlag").equals("Yes"))
        {
            Log.e("Crmflag","yes");

            CRMlink.setVisibility(View.GONE);

        }

        crmLink.setClickable(true);
        // LinkMovementMethod makes the HTML anchor built below respond to taps; the click listener
        // also opens a fixed address with ACTION_VIEW.
        crmLink.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='http://goo.gl/cxvGYo'>Download CRM app by clicking here</a>";
        crmLink.setText(Html.fromHtml(text));
        crmLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://play.google.com/store/apps/details?id=com.crm.realestate.rexprop&hl=en";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });

        Calendar cal = Calendar.getInstance();
        // The hour of the day, from 0 to 23, is only logged.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        Log.e("time",""+hour);



    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(currentUser==null)
        {
            navigateToLogin();
        }
        else
        {

            // Layer is set up only when online, when no client exists yet, and when the launching
            // intent has from equal to "rexUpdate". The listeners are created first because
            // loadLayerClient() registers them.
            if(isNetworkAvailable() && layerClient==null)
            {
                if(getIntent().getStringExtra("from")!= null && getIntent().getStringExtra("from").equals("rexUpdate"))
                {
                    if(connectionListener==null)
                    {
                        connectionListener = new MyConnectionListener(HomePage.this);
                    }
                    if(authenticationListener==null)
                    {
                        authenticationListener = new MyAuthenticationListener(HomePage.this);
                    }

                    try
                    {
                        // A ParseException from the Layer setup is printed and does not stop the
                        // screen.
                        Log.e("from","rexupdate");
                        loadLayerClient();

                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads the object id straight from the current Parse user, so a signed-in user is required.
     */
    public static String getUserID()
    {
        return ParseUser.getCurrentUser().getObjectId();
    }

    /**
     * Called by loadLayerClient() when the client is already connected and authenticated; its body
     * is empty here.
     */
    public void onUserAuthenticated() {

    }

    /**
     * True only when an active network exists and reports itself connected; it is the same test as
     * the static isConnected(), using this activity as the context.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the back stack, so Back from login cannot return
     * here; the caller still has to finish this activity itself.
     */
    private void navigateToLogin() {
        Intent intent = new Intent(this, LoginScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Acts only when the Layer client is authenticated. It gathers the participants of every
     * conversation, so someone in several conversations appears several times, then runs a query
     * sorted by most recent message first and asks for conversations with participants.
     */
    private void syncParseDateLocally() {

        if (HomePage.layerClient.isAuthenticated()) {
            List<String> allParticipants = new ArrayList<String>();
            for (int i = 0; i < HomePage.layerClient.getConversations().size(); i++) {
                Conversation c = HomePage.layerClient.getConversations().get(i);
                allParticipants.addAll(c.getParticipants());
            }

            Query<Conversation> query = Query.builder(Conversation.class)
                    .sortDescriptor(new SortDescriptor(Conversation.Property.LAST_MESSAGE_RECEIVED_AT, SortDescriptor.Order.DESCENDING))
                    .build();
            HomePage.layerClient.executeQuery(query, Query.ResultType.OBJECTS);
            HomePage.layerClient.getConversationsWithParticipants();

        }
    }

    /**
     * Each call starts a new plain thread running layerParseRunnableTask(); nothing waits for it
     * to finish.
     */
    public void getSyncedWithParseNSql()
    {
        Runnable r  = new Runnable() {
            @Override
            public void run() {

                layerParseRunnableTask();
            }
        };

        Thread t = new Thread(r);
        t.start();
    }

    /**
     * Creates any missing listener on a new background thread, so the two fields are written off
     * the main thread.
     */
    public void createLayerListenersInBg()
    {
        Runnable r  = new Runnable() {
            @Override
            public void run() {

                if(connectionListener==null)
                {
                    connectionListener = new MyConnectionListener(HomePage.this);
                }
                if(authenticationListener==null)
                {
                    authenticationListener = new MyAuthenticationListener(HomePage.this);
                }


            }
        };

        Thread t = new Thread(r);
        t.start();

    }

    /**
     * Needs db and layerClient to be non-null. It compares the locally stored user count with the
     * Layer conversation count; for example, 3 stored users and 5 conversations cause all
     * participants and the database to be logged, while 5 and 5 do nothing.
     */
    public void layerParseRunnableTask()
    {
        if((db.getAllUsers().size())<(layerClient.getConversations().size())) {

            List<String> allParticipants = new ArrayList<String>();

            for (int i = 0; i < HomePage.layerClient.getConversations().size(); i++) {
                Conversation c = HomePage.layerClient.getConversations().get(i);
                allParticipants.addAll(c.getParticipants());
            }


            Log.d("#######################", allParticipants.toString());

            Log.d("1111111111111111", db.toString());

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keyed by Parse object id, so repeated launches add the current user at most once, storing
     * the username, object id and "Name" field.
     */
    private void getSyncedCurrentUser()
    {

        if(db.hasObject(ParseUser.getCurrentUser().getObjectId()))
        {
            Log.d("dbdbdbdbdbdbd","Already there");
        }
        else
        {
            db.addParseUser(new Users(ParseUser.getCurrentUser().getUsername(),ParseUser.getCurrentUser().getObjectId(), ParseUser.getCurrentUser().getString("Name")));
            Log.d("dbdbdbdbdbdbdbdbdb","OOPS!!!!!1");

        }


    }
    /**
     * Builds the client once with the sender id, foreground push broadcasting and Layer logging,
     * then registers both listeners. Each call then moves the client one step: connect when
     * disconnected, otherwise authenticate when not authenticated, otherwise call
     * onUserAuthenticated(). For example, the first call on a new client only starts connect().
     */
    private void loadLayerClient() throws ParseException {
        if (layerClient == null) {

            LayerClient.Options option = new LayerClient.Options().googleCloudMessagingSenderId(GCM_Project_Number);

            option.broadcastPushInForeground(true);

            LayerClient.enableLogging(HomePage.this);
            layerClient = LayerClient.newInstance(HomePage.this, App_Id, option);
            layerClient.registerConnectionListener(connectionListener);
            layerClient.registerAuthenticationListener(authenticationListener);


        }


        if (!layerClient.isConnected()) {
            layerClient.connect();
        } else if (!layerClient.isAuthenticated()) {
            layerClient.authenticate();
        } else {
            onUserAuthenticated();
        }
    }


    /**
     * False when there is no active network, when it is not connected, or when its type and
     * subtype are judged slow.
     */
    public static boolean isConnectedFast(Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected() && isConnectionFast(info.getType(),info.getSubtype()));
    }

    /**
     * Returns null when the device has no active network, which both callers check for.
     */
    public static NetworkInfo getNetworkInfo(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected());
    }

    /**
     * Wi-Fi always counts as fast. Mobile is judged by subtype: for example, TYPE_MOBILE with
     * NETWORK_TYPE_LTE gives true, while GPRS, EDGE, CDMA, 1xRTT, iDEN, unknown and any unlisted
     * subtype give false. Any other network type reaches the final return with isFast set to
     * false.
     */
    public static boolean isConnectionFast(int type, int subType)
    {
        boolean isFast = true;

        if (type == ConnectivityManager.TYPE_WIFI)
        {
            return true;
        }

        if (type == ConnectivityManager.TYPE_MOBILE)
        {
            switch (subType)
            {
                case TelephonyManager.NETWORK_TYPE_GPRS: return false;
                case TelephonyManager.NETWORK_TYPE_EDGE: return false;
                case TelephonyManager.NETWORK_TYPE_UMTS: return true;
                case TelephonyManager.NETWORK_TYPE_CDMA: return false;
                case TelephonyManager.NETWORK_TYPE_EVDO_0: return true;
                case TelephonyManager.NETWORK_TYPE_EVDO_A: return true;
                case TelephonyManager.NETWORK_TYPE_1xRTT: return false;
                case TelephonyManager.NETWORK_TYPE_HSDPA: return true;
                case TelephonyManager.NETWORK_TYPE_HSUPA: return true;
                case TelephonyManager.NETWORK_TYPE_HSPA: return true;
                case TelephonyManager.NETWORK_TYPE_IDEN: return false;
                case TelephonyManager.NETWORK_TYPE_EVDO_B: return true;
                case TelephonyManager.NETWORK_TYPE_LTE: return true;
                case TelephonyManager.NETWORK_TYPE_EHRPD: return true;
                case TelephonyManager.NETWORK_TYPE_HSPAP: return true;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default: return false;
            }
        }
        else
        {
            isFast = false;
        }
        return isFast;
    }
}
