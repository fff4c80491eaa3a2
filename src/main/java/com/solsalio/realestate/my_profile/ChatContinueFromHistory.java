/*
 * Opens a chat screen resumed from history. It reads the participant list and chatter name from
 * the launching intent, looks up the current user's name in the local database, and titles the
 * action bar with the chatter name. It then builds a ConversionViewControllerForChatHistory over
 * the shared LayerClient. The participant list and user id are exposed through static methods so
 * MessageViewHistory can compute read status. Typing-indicator registration follows the lifecycle:
 * added in onCreate and onResume, removed in onPause.
 */
package com.solsalio.realestate.my_profile;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import com.solsalio.realestate.R;
import com.solsalio.realestate.database.DatabaseHandlerLocal;
import com.solsalio.realestate.database.Users;
import com.solsalio.realestate.layerification.ChatActivityForLayer;
import com.solsalio.realestate.utils.Crashlytic;
import com.layer.sdk.LayerClient;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class ChatContinueFromHistory extends Activity {
	
	/**
	 * Copied from ChatActivityForLayer when this class is initialised, so a client assigned there
	 * later is not seen here.
	 */
	public static LayerClient layerClient = ChatActivityForLayer.layerClient;
    /**
     * Static so getAllParticipants can serve it to MessageViewHistory; it holds whatever list the
     * most recent onCreate read from the intent.
     */
    static ArrayList<String> participants = null;
    private ConversionViewControllerForChatHistory conversationView;
    public static String chatUserName;
    static String chatSuper;
    static String chatPrice;
    static String chatPropType;
    static String chatCity;
    static int fromFlag = 0;
    public static String chatterName;
    public static String myNameHistory = null;
    private static String chatuser;
    
    DatabaseHandlerLocal db;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_continue_from_history);

		Crashlytic.crashlytics(this);

		// The extra must be an ArrayList, or this cast throws.
		participants = (ArrayList<String>) getIntent()
                .getSerializableExtra("Participants");
		chatterName = getIntent().getStringExtra("Chatter");
	
		
		db = new DatabaseHandlerLocal(this);
		// Requires a logged-in Parse user, since getCurrentUser() is dereferenced directly.
		myNameHistory = db.getName(ParseUser.getCurrentUser().getObjectId());
		
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
		bar.setTitle(chatterName);
		
		
		// Without a client, the layout is swapped for the introduction screen, but the controller
		// is still built below.
		if(layerClient==null){
			setContentView(R.layout.rex_introduction);
		}

		if (conversationView == null) {
			try {
                conversationView = new ConversionViewControllerForChatHistory(
						this, layerClient);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		
            if( layerClient!= null ){
                layerClient.registerTypingIndicator(conversationView);}
		}
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both checks cover a missing client and a controller constructor that threw.
		if(( layerClient != null) && (conversationView != null) ) {
			layerClient.registerTypingIndicator(conversationView);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(( layerClient!= null) && (conversationView != null)) {
			layerClient.unregisterTypingIndicator(conversationView);
		}
	}
	
	
	/**
	 * Used by MessageViewHistory to tell the current user's messages apart; it throws if no Parse
	 * user is logged in.
	 */
	public static String getUserID()
	{
		return  ParseUser.getCurrentUser().getObjectId().toString();
	}
	public static List<String> getAllParticipants()
	{
		return participants;		
	}

    /**
     * On a background thread, adds the chat user to the local database unless already stored,
     * fetching their Parse username to store as the mobile value.
     */
    private void getSyncedWithParseNSql(){

		Runnable r = new Runnable(){
			
			public void run(){
				if(db.hasObject(chatuser)){
					Log.d("dbdbdbdbdbdbd", "Already ther"+chatuser);
				}
				else{
					ParseQuery<ParseUser> query = ParseUser.getQuery();
					try {
						String mobile = query.get(chatuser).getUsername();
						db.addParseUser( new Users(mobile,chatuser,chatterName)); 
						Log.d("dbdbdbdbdbdbdbdbdb", "OOPS!!!!!1");
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			
			}
			
		};
		Thread t = new Thread(r);
		t.start();
	}
  
 }
