/*
 * Opens a Layer chat between the current Parse user and one partner, choosing its path by the
 * intent's "From" extra: Home redirects to MyChats once Layer is authenticated, Push resolves the
 * conversation from a conversation URI, and List takes the partner id and property details from
 * extras. One static LayerClient is shared by every instance; loadLayerClient creates it once and
 * then connects, authenticates or calls onUserAuthenticated, which builds the conversation view.
 * The partner's name and mobile are looked up in Parse and cached in the local SQLite table on
 * worker threads. Static fields carry the partner, flag and property details to the static getters
 * used elsewhere.
 */
package com.solsalio.realestate.layerification;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.solsalio.realestate.R;
import com.solsalio.realestate.database.DatabaseHandlerLocal;
import com.solsalio.realestate.database.Users;
import com.solsalio.realestate.my_profile.MyChats;
import com.solsalio.realestate.utils.REConstants;
import com.solsalio.realestate.utils.SessionManager;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.List;

public class ChatActivityForLayer extends Activity{

	/**
	 * Static, so it outlives this activity; a later onCreate finds it already set and only
	 * re-registers its own listeners.
	 */
	public static LayerClient layerClient = null;
	public static String App_Id = "layer:///apps/staging/LAYER_APP_ID";
	public static String Layer_App_ID= "LAYER_APP_ID";
	public static String GCM_Project_Number = "GCM_SENDER_ID";
	
	private  MyAuthenticationListenerFromPush authenticationListener;
	private  MyConnectionListenerFromPush connectionListener;
	private ConversationViewController conversationView;
	private ConversationViewControllerForListing conversationViewForListing;
	/**
	 * Set only on the Push path, from the conversation URI in the intent; getAllParticipants reads
	 * it when fromFlag is 1.
	 */
	public static Conversation activeConversation;
	
	public static String chatuser;
	static String chatPropType;
	static String chatCity;
	static String chatPrice;
	static String chatSuper;
	public static String myName = null;
	public static String chatUserName;
	/**
	 * 1 for Push, 2 for List, 3 for Home, 0 before any launch; being static, the value set by the
	 * latest onCreate is what all instances and static getters see.
	 */
	public static int fromFlag=0;
	/**
	 * Set in onCreate and cleared at the end of onUserAuthenticated, so the Home redirect there
	 * fires at most once per creation.
	 */
	public boolean forFirstTime = false;
    DatabaseHandlerLocal db;

	
	/**
	 * Looks the chat partner up in the background; partnerFound takes the result.
	 */
	ParseQuery<ParseUser> query = ParseUser.getQuery();

	/**
	 * The chat partner's _User row: its Name titles the chat and its conversation view. For a push,
	 * the partner's mobile, taken from the Parse username, is fetched only when the partner is not
	 * cached (otherwise chatterMobile keeps whatever static value it already held), and the partner
	 * is cached only when both a mobile and a name were found. A failed lookup leaves no title.
	 */
	GetCallback<ParseUser> partnerFound = new GetCallback<ParseUser>() {
		@Override
		public void done(ParseUser partner, ParseException e) {
			if (e != null) {
				e.printStackTrace();
				return;
			}
			chatUserName = partner.getString("Name");
			getActionBar().setTitle(chatUserName);
			if (conversationView != null) conversationView.partnerName = chatUserName;
			if (conversationViewForListing != null) conversationViewForListing.partnerName = chatUserName;
			if (fromFlag == 1) {
				if (!db.hasObject(partner.getObjectId())) {
					chatterMobile = partner.getUsername();
				}
				if (chatterMobile != null && chatUserName != null) {
					getSyncedWithPushNSql();
				}
			}
		}
	};
	
	
	/**
	 * Filled on the Push path and read by the worker thread in getSyncedWithPushNSql.
	 */
	static String chatterMobile;
	static String chatterIdforDB;
    SessionManager sessionManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chat_loading);
        db = new DatabaseHandlerLocal(this);
        // Null when the local table holds no row for the current user's own Parse id.
        myName = db.getName(ParseUser.getCurrentUser().getObjectId());

        Log.d("CCCCCCCCCCCCCCC", String.valueOf(myName));
		
		forFirstTime = true;
		chatUserName = null; // this screen's partner, once looked up (partnerFound)
		
		// The listeners must exist before loadLayerClient, because it registers them on the new
		// client. A client kept from an earlier screen gets this screen's listeners here, and
		// onDestroy takes them off again.
		if(layerClient== null){
			if (connectionListener == null) {
				connectionListener = new MyConnectionListenerFromPush(
						this);
			}
			if (authenticationListener == null) {
				authenticationListener = new MyAuthenticationListenerFromPush(
						this);
			}
			try {
				loadLayerClient();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			layerClient.registerConnectionListener(connectionListener = new MyConnectionListenerFromPush(this));
			layerClient.registerAuthenticationListener(authenticationListener = new MyAuthenticationListenerFromPush(this));
		}
		
		// Every launch needs a "From" extra; a value other than Home, Push or List skips all three
		// branches and leaves fromFlag at its previous value.
		if(getIntent().getStringExtra("From").equals("Home")){
			fromFlag = 3;
			
			// Already authenticated means no callback will redirect later, so go to MyChats now;
			// otherwise onUserAuthenticated or userAuthenticatedFromChat does it while fromFlag is
			// 3.
			if(layerClient.isAuthenticated()){
				Intent intent = new Intent(ChatActivityForLayer.this, MyChats.class);
				startActivity(intent);
				finish();
			}
			
		}
		
		
		
		
		if(layerClient == null){
			try {
				loadLayerClient();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if(getIntent().getStringExtra("From").equals("Push")){
			
			fromFlag = 1;
			if(layerClient == null){
				if (connectionListener == null) {
					connectionListener = new MyConnectionListenerFromPush(
							this);
				}
				if (authenticationListener == null) {
					authenticationListener = new MyAuthenticationListenerFromPush(
							this);
				}
				try {
					loadLayerClient();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			
			
			if(layerClient == null){
				try {
					loadLayerClient();
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Uri conversationURI = getIntent().getParcelableExtra("layer-conversation-id");

				Log.d("CONV URI", String.valueOf(conversationURI));
				if (conversationURI != null) {
					activeConversation = (Conversation) layerClient.get(conversationURI);
				}
				Log.d("Active1", String.valueOf(activeConversation));
				// The partner is whichever of the first two participants is not the current user;
				// with participants [A, B] and current user B, A is stored and looked up, and if
				// neither matches no lookup starts and the title stays empty.
				if(activeConversation!=null)
					if(activeConversation.getParticipants().size()>=2){
						if(activeConversation.getParticipants().get(0).equals(ParseUser.getCurrentUser().getObjectId())){
							chatterIdforDB = activeConversation.getParticipants().get(1);
							query.getInBackground(activeConversation.getParticipants().get(1), partnerFound);

						}
						else if(activeConversation.getParticipants().get(1).equals(ParseUser.getCurrentUser().getObjectId())){
							chatterIdforDB = activeConversation.getParticipants().get(0); 
							query.getInBackground(activeConversation.getParticipants().get(0), partnerFound);

						}
					}
			}
			else{
				Uri conversationURI = getIntent().getParcelableExtra("layer-conversation-id");
				if (conversationURI != null) {
					activeConversation = (Conversation) layerClient.get(conversationURI);
				}
				
				// Same partner resolution as the branch above, for a client that already existed.
				if(activeConversation!=null)
				if(activeConversation.getParticipants().size()>=2){
					if(activeConversation.getParticipants().get(0).equals(ParseUser.getCurrentUser().getObjectId())){
						chatterIdforDB = activeConversation.getParticipants().get(1);
						query.getInBackground(activeConversation.getParticipants().get(1), partnerFound);
					}
					else if(activeConversation.getParticipants().get(1).equals(ParseUser.getCurrentUser().getObjectId())){
						chatterIdforDB = activeConversation.getParticipants().get(0); 
						query.getInBackground(activeConversation.getParticipants().get(0), partnerFound);
					}
				}
			}
			
			
		}else if(getIntent().getStringExtra("From").equals("List")){
			
			fromFlag = 2;
			
			sessionManager = new SessionManager(getApplicationContext());
			ParseQuery<ParseUser> query = ParseUser.getQuery();
			
			// ChatPerson is the partner's Parse object id, looked up in the background
			// (partnerFound).
			query.getInBackground(getIntent().getStringExtra("ChatPerson"), partnerFound);
			
			chatPropType = getIntent().getStringExtra("Type");
			chatCity = getIntent().getStringExtra("City");
			chatPrice = getIntent().getStringExtra("Price");
			chatSuper = getIntent().getStringExtra("Super");
			chatuser = getIntent().getStringExtra("ChatPerson");
			// Instance fields read by the worker thread started on the next lines, so they must be
			// set before getSyncedWithParseNSql runs.
			mobile = getIntent().getStringExtra("Mobile");
			name= getIntent().getStringExtra("Name");
			getSyncedWithParseNSql();

			
			//checking if layer is authenticated, if yes, open the conversation interface directly
			if(layerClient.isAuthenticated()&& conversationViewForListing== null){
				try {
					conversationViewForListing = new ConversationViewControllerForListing(this, layerClient, chatuser);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				if(layerClient != null) {
				    layerClient.registerTypingIndicator(conversationViewForListing);
				}
			}
		}
		
		// The title is the partner's Parse "Name" field, set by partnerFound once looked up.
		ActionBar aBar = getActionBar();
		aBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
		// chatUserName was cleared earlier in onCreate, so this title is empty until partnerFound
		// sets it from the lookup result.
		aBar.setTitle(chatUserName); 
	}
	
	public static String getUserID(){
		// Needs a logged-in Parse user; with none, getCurrentUser returns null.
		return ParseUser.getCurrentUser().getObjectId().toString();
	}
	
	public static String getPropertyType(){
		return chatPropType;
	}
	
	public static String getPropertyCity(){
		return chatCity;
	}
	
	public static String getPropertyPrice(){
		return chatPrice;
	}
	
	public static String getPropertySuper(){
		return chatSuper;
	}
	
	
	/**
	 * Push uses the conversation's own list; any other flag gives the pair
	 * [REConstants.currentParseUserId, chatuser], so after a List launch with chatuser X this is
	 * [current id, X]. chatuser is static and keeps the last List launch's value.
	 */
	public static List<String> getAllParticipants(){
		if(fromFlag == 1){
			return activeConversation.getParticipants();
		}
		else{
		return Arrays.asList(REConstants.currentParseUserId, chatuser);
		}
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// On an authenticated client, loadLayerClient calls onUserAuthenticated straight away; its
		// null check on conversationView keeps the push view from being built twice.
		if(fromFlag == 1){
			try {
				loadLayerClient();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// The push view's typing indicator is registered on resume and taken off on pause; the
		// listing view is only taken off in onDestroy.
		if(layerClient != null && conversationView != null) {
		    layerClient.registerTypingIndicator(conversationView);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if(fromFlag == 1){
			if(layerClient == null){
				try {
					loadLayerClient();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		
		if(layerClient != null && conversationView != null) {
		    layerClient.unregisterTypingIndicator(conversationView);
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(layerClient != null){
			// Removes this instance's listeners from the shared static client, which stays alive
			// for the next screen.
			layerClient.unregisterConnectionListener(connectionListener);
			layerClient.unregisterAuthenticationListener(authenticationListener);
			layerClient.unregisterTypingIndicator(conversationViewForListing);
		}
	}
	
	/**
	 * Creates the client only once, and each call advances it at most one step: connect, then
	 * authenticate, then onUserAuthenticated. The listener fields must be set before the first
	 * call, since they are registered here.
	 */
	private void loadLayerClient() throws ParseException{
	    // Initialize LayerClient
	    if (layerClient == null) {
	    	LayerClient.Options options = new LayerClient.Options()
			.googleCloudMessagingSenderId(GCM_Project_Number);
			options.broadcastPushInForeground(true);
			LayerClient.enableLogging(this);
	        layerClient = LayerClient.newInstance(this, App_Id, options);
	        // Register listeners
	        layerClient.registerConnectionListener(connectionListener);
	        layerClient.registerAuthenticationListener(authenticationListener);
	    }

	    // Connect to Layer
	    if (!layerClient.isConnected()) {
	        layerClient.connect();
	    } else if (!layerClient.isAuthenticated()) {
	        layerClient.authenticate();
	    } else {
	    	onUserAuthenticated();
	    }
	}
	
	
	/**
	 * Acts only on the Home path; for other flags it does nothing.
	 */
	void userAuthenticatedFromChat(){
		if(fromFlag == 3){
			Log.e("user authenticated", "should go to chats");
			Intent intent = new Intent(ChatActivityForLayer.this, MyChats.class);
            startActivity(intent);
            finish();
		}
	}

	/**
	 * Builds the conversation view only while none exists. For a push, the partner is whichever
	 * participant is not the current user, and a push that names no known conversation opens
	 * none; from the list, it is chatuser.
	 */
	public void onUserAuthenticated() throws ParseException{
		
		
		if(conversationView == null){
			
		// Needs both the conversation URI extra and a resolved activeConversation; the partner is
		// chosen as in onCreate, and neither view is built if the current user is not among the
		// first two participants.
		if(fromFlag == 1 && getIntent().getParcelableExtra("layer-conversation-id") != null && activeConversation != null){
			if(activeConversation.getParticipants().get(0).equals(ParseUser.getCurrentUser().getObjectId())){
				conversationView = new ConversationViewController(this, layerClient, activeConversation.getParticipants().get(1));
			}
			else if(activeConversation.getParticipants().get(1).equals(ParseUser.getCurrentUser().getObjectId())){
				conversationView = new ConversationViewController(this, layerClient, activeConversation.getParticipants().get(0));
			}
		}
		else if (fromFlag ==2){
			
			// The guard tests conversationView, which the List path never sets, so every call with
			// fromFlag 2 builds a new listing controller here.
			conversationViewForListing = new ConversationViewControllerForListing(this, layerClient, chatuser);
		}
		
		if(layerClient != null) {}
		}

		// Sends the Home path on to MyChats only on the first authentication after onCreate.
		if(fromFlag == 3 && forFirstTime){
			Log.e("user authenticated", "should go to chats");
			Intent intent = new Intent(ChatActivityForLayer.this, MyChats.class);
            startActivity(intent);
            finish();
		}
		forFirstTime = false;
	}
	
	public static LayerClient getLayerClient(){
		return layerClient;
	}

		/**
		 * Partner mobile and name from the List extras, used only by getSyncedWithParseNSql.
		 */
		String mobile;
		String name;

//for dealing with saving the users with their IDs and Names, from chat list
	    
		private void getSyncedWithParseNSql() {
			
			// Runs off the main thread because hasObject and addParseUser do disk I/O. The parse
			// user id column is the primary key, so if two threads both pass the check, SQLite
			// rejects the second insert and insert returns -1.
			Runnable r = new Runnable() {
				@Override
				public void run() {
					if (db.hasObject(chatuser)) {
						Log.d("dbdbdbdbdbdbd", "Already ther"+chatuser);
					} else {
						db.addParseUser(new Users(mobile,chatuser,name));
						Log.d("dbdbdbdbdbdbdbdbdb", "OOPS!!!!!1");
					}
				}
			};
			new Thread(r).start();

		}
		
		
		private void getSyncedWithPushNSql() {
			
			Runnable r = new Runnable() {
				@Override
				public void run() {
					if (db.hasObject(chatterIdforDB)) {
						Log.d("dbdbdbdbdbdbd", "Already ther"+chatterIdforDB);
					} else {
						// Uses the static push fields and the looked-up name; partnerFound only
						// starts this when both chatterMobile and chatUserName are non-null.
						db.addParseUser(new Users(chatterMobile,chatterIdforDB,chatUserName));
						Log.d("dbdbdbdbdbdbdbdbdb", "OOPS!!!!!1");
					}
				}
			};
			new Thread(r).start();
			
		}
}
