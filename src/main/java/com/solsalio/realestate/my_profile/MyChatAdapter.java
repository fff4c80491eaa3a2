/*
 * Fills one my_chat_history row per Layer conversation, with three text views for partner name,
 * last message text and received time. getView reuses recycled rows and finds the partner by
 * comparing the first two participants with the id authenticated on
 * ChatContinueFromHistory.layerClient. That client must be set before the list is drawn. The
 * formatted date passes through the static indianDate, which every row and adapter instance
 * shares.
 */
package com.solsalio.realestate.my_profile;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.database.DatabaseHandlerLocal;
import com.solsalio.realestate.database.Users;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;
import com.parse.ParseUser;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists conversations with the other participant's name from the local database (else from
 * MyChats.allUsers), the last message's text and its received time.
 */
public class MyChatAdapter extends ArrayAdapter<Conversation> {
	public List chattingUsers;
	public TextView chatUserTextView;
	DatabaseHandlerLocal db;

	public static String chatUser = null;
	public static String setUserName = null;
	
	/**
	 * Static, so it keeps the last formatted date across rows and adapter instances.
	 */
	static String indianDate = null;

	public MyChatAdapter(Context context, List<Conversation> allConversations) {
		super(context, 0, allConversations);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		Conversation conversation = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		if (convertView == null) {
			// Inflates only when the list has no recycled row to reuse.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.my_chat_history, parent, false);
		}
		// Lookup view for data population
		chatUserTextView = (TextView) convertView
				.findViewById(R.id.messageChatUser);
		TextView lastMessageOfConvo = (TextView) convertView.findViewById(R.id.lastMessageId);
		TextView lastDateTimeTextView = (TextView) convertView.findViewById(R.id.lastDateTimeID);
		
		// A new handler is made on each getView call and kept in db, which getSyncedWithParseNSql
		// and addtoDB read afterwards.
		db = new DatabaseHandlerLocal(getContext());
		ParseUser.getQuery();

		// set the other participant's name to textview
		if (conversation.getParticipants().size() >= 2) {
			if (conversation.getParticipants().get(0).trim()
					.equals(ChatContinueFromHistory.layerClient.getAuthenticatedUserId())) {
				String partner = conversation.getParticipants().get(1).trim();
				chatUserTextView.setText(db.hasObject(partner) ? db.getName(partner) : getUsername(partner));
			} else if (conversation.getParticipants().get(1).trim()
					.equals(ChatContinueFromHistory.layerClient.getAuthenticatedUserId())) {
				String partner = conversation.getParticipants().get(0).trim();
				chatUserTextView.setText(db.hasObject(partner) ? db.getName(partner) : getUsername(partner));
			}
		}

		// A conversation without messages shows no text and no date.
		if (conversation.getLastMessage() == null) {
			lastMessageOfConvo.setText("");
			lastDateTimeTextView.setText("");
			return convertView;
		}
		try {
			// Reparses the Date.toString() text; a message not yet received shows no date. On a
			// ParseException the static indianDate keeps the value from an earlier row.
			indianDate = conversation.getLastMessage().getReceivedAt() == null ? ""
					: dateFormatter(conversation.getLastMessage().getReceivedAt().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		lastMessageOfConvo.setText(getMessageText(conversation.getLastMessage())); 
		lastDateTimeTextView.setText(indianDate);
		
		return convertView;

	}

	private String dateFormatter(String defaultDate) throws ParseException
	{
		String output = "";

		  // Date.toString() is always English, whatever the device's language.
		  DateFormat readFormat = new SimpleDateFormat( "EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
		  // Output uses the device's default locale and a 12-hour clock with an AM/PM marker.
		  DateFormat writeFormat = new SimpleDateFormat( "EEE, dd MMM yyyy, hh:mm a");
		  Date date = null;
	    	date = readFormat.parse(defaultDate);
	    
	    if( date != null ) {
	      output = writeFormat.format(date);
	    }
	    
	    return output;
	}
	
	/**
	 * Joins every text/plain part decoded as UTF-8, each followed by a newline, and skips other
	 * types; with no text parts the result is empty.
	 */
	private String getMessageText(Message msg) {
		String msgText = "";
		List<MessagePart> parts = msg.getMessageParts();
		for (int i = 0; i < msg.getMessageParts().size(); i++) {
			if (parts.get(i).getMimeType().equalsIgnoreCase("text/plain")) {
				try {
					msgText += new String(parts.get(i).getData(), "UTF-8") + "\n";
				} catch (UnsupportedEncodingException e) {
				}
			}
		}
		return msgText;
	}
	
	
	private void parseCache(String key, String value) {
		ParseUser chatUser = new ParseUser();
		chatUser.put(key, value);
		ParseUser.pinAllInBackground(chattingUsers);
	}

	/**
	 * Returns the cached user's Name when the id is found in MyChats.allUsers, otherwise the id
	 * itself.
	 */
	public String getUsername(String id) {
		if (id != null && MyChats.allUsers != null
				&& MyChats.allUsers.containsKey(id)) {
			if (MyChats.allUsers.get(id) != null) {
				return MyChats.allUsers.get(id).getString("Name");
			}
		}
		return id;
	}
	
	/**
	 * True only when the local database already holds chatuser; it reads db, so getView must have
	 * run first.
	 */
	private boolean getSyncedWithParseNSql(final String chatuser){

		boolean alreadyStored=false;
		if (db.hasObject(chatuser)) {
			Log.d("dbdbdbdbdbdbd", "Already ther"+chatuser);
			alreadyStored = true;
		}
		
		return alreadyStored;
	}
	
	private void addtoDB(String mobile, String name, String chatuser)
	{
				
		// Passes chatuser as the second constructor argument, between mobile and name.
		db
				.addParseUser(new Users(mobile, chatuser, name));
		
		
		Log.d("ccdbdbdbdbdbdbdbdbdb", "OOPS!!!!!1");
	}

}
