/*
 * Lists the signed-in user's Layer conversations, newest last message first, and opens a tapped
 * two-person chat in ChatContinueFromHistory. onCreate either shows an alert that closes the
 * screen when there is no client or no conversations, or gathers every participant id, starts a
 * background Parse lookup that fills the static allUsers map and redraws the list, and binds the
 * sorted conversations to the adapter. A tap looks up the other participant's "Name" with a
 * blocking Parse query and sends it, with the participant ids, to the next activity. Taps on
 * conversations with any other participant count do nothing.
 */
package com.solsalio.realestate.my_profile;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsalio.realestate.R;
import com.solsalio.realestate.gtmutils.Utils;
import com.solsalio.realestate.layerification.ChatActivityForLayer;
import com.solsalio.realestate.utils.Crashlytic;
import com.solsalio.realestate.utils.REConstants;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.query.Query;
import com.layer.sdk.query.SortDescriptor;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyChats extends Activity {
    /**
     * Read once, when the instance is created, from ChatActivityForLayer's static client; if that
     * is still null, no chats are shown.
     */
    private LayerClient layerClient = ChatActivityForLayer.layerClient;
    private MyChatAdapter myChatAdapter;
    private ListView myChatsListView;
    /**
     * Keyed by Parse objectId. It stays null until a cacheAllUsers lookup succeeds, and a later
     * success replaces it.
     */
    public static HashMap<String, ParseUser> allUsers;
    /**
     * Static, so the name outlives a single tap and this activity instance. A failed lookup takes
     * the name the tapped row shows.
     */
    static String chatter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_chats);
        Crashlytic.crashlytics(this);
        ActionBar actionBar = getActionBar();
        // Assumes a signed-in Parse user. The event label is the user's objectId and username
        // joined by an underscore.
        Utils.pushOpenScreenEvent(this, "My Chats Screen", ParseUser.getCurrentUser().getObjectId() + "_" + ParseUser.getCurrentUser().getUsername());
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#004889")));
        actionBar.setTitle("My Chats");
        // This condition and the next one are exact complements, so exactly one of the two
        // branches runs.
        if(layerClient == null || layerClient.getConversations().size() == 0){
            showNullMessage();
        }
        if(layerClient != null && layerClient.getConversations().size() != 0){
            myChatsListView = (ListView)findViewById(R.id.myChatList);
            // Ids are gathered from every conversation without removing duplicates, so the current
            // user's id appears once per conversation. The query below matches each user once
            // anyway.
            ArrayList<String> allParticipants = new ArrayList<>();
            for(int i = 0;i<layerClient.getConversations().size();i++){
                Conversation c = layerClient.getConversations().get(i);
                 allParticipants.addAll(c.getParticipants());
            }
            // The lookup's callback runs on the main thread after onCreate returns, so
            // myChatAdapter has been assigned below by the time it calls notifyDataSetChanged.
            cacheAllUsers(allParticipants);
            Query query = Query.builder(Conversation.class).

                    sortDescriptor(new SortDescriptor(Conversation.Property.LAST_MESSAGE_RECEIVED_AT, SortDescriptor.Order.DESCENDING)).
                        build();

            // This sorted result, not the getConversations order, backs the list, so row positions
            // follow the newest received message.
            List<Conversation> allConversations = layerClient.executeQuery(query, Query.ResultType.OBJECTS);
            List<Conversation> conversationsWithParticipants = ChatActivityForLayer.layerClient.getConversationsWithParticipants();

            myChatAdapter = new MyChatAdapter(this, allConversations);
            myChatsListView.setAdapter(myChatAdapter);

            myChatsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<String> chatters = new ArrayList<>();
                    // Only two-person conversations react to a tap. Group chats and any other
                    // participant count are ignored.
                    if(myChatAdapter.getItem(position).getParticipants().size() == 2){

                        if(TextUtils.equals(myChatAdapter.getItem(position).getParticipants().get(1), REConstants.currentParseUserId)){
                            // the current user is the second participant, so the other person is the first one

                            ParseQuery<ParseUser> query = ParseUser.getQuery();
                            try {
                                // get is the blocking form, so chatter is set before the Intent
                                // below is built. On a ParseException the row's name is sent.
                                ParseUser chater = query.get(myChatAdapter.getItem(position).getParticipants().get(0));
                                 chatter = chater.getString("Name");
                            } catch (ParseException e) {
                                e.printStackTrace();
                                chatter = ((TextView) view.findViewById(R.id.messageChatUser)).getText().toString();
                            }
                            Intent continueChat = new Intent(MyChats.this,ChatContinueFromHistory.class);
                            continueChat.putExtra("Chatter", chatter);
                            // The whole participant list, including the current user, is
                            // forwarded. The cast requires the list to be an ArrayList at runtime.
                            continueChat.putStringArrayListExtra("Participants", (ArrayList<String>) myChatAdapter.getItem(position).getParticipants());
                            startActivity(continueChat);

                        }
                        else{
                            // Reached when the current user is not the second participant. For
                            // participants [me, X], index 1 gives X. If the current user is in
                            // neither position, the second participant is still used.
                            ParseQuery<ParseUser> query = ParseUser.getQuery();
                            try {
                                ParseUser chater = query.get(myChatAdapter.getItem(position).getParticipants().get(1));
                                chatter = chater.getString("Name");
                            } catch (ParseException e) {
                                e.printStackTrace();
                                chatter = ((TextView) view.findViewById(R.id.messageChatUser)).getText().toString();
                            }
                            Intent continueChat = new Intent(MyChats.this,ChatContinueFromHistory.class);
                            continueChat.putExtra("Chatter", chatter);
                            continueChat.putStringArrayListExtra("Participants", (ArrayList<String>) myChatAdapter.getItem(position).getParticipants());
                            startActivity(continueChat);

                        }

                    }
                }
            });

         }

    }


    /**
     * Looks up every given objectId and keys the users by objectId, then redraws the list. The map
     * is replaced only when the query succeeds; on error the previous map, or null, stays.
     */
    public void cacheAllUsers(List<String> allParticipants){
        ParseQuery<ParseUser> userQuery=ParseUser.getQuery();
        userQuery.whereContainedIn("objectId", allParticipants);
        userQuery.findInBackground(new FindCallback<ParseUser>() {
            @Override
            public void done(List<ParseUser> list, ParseException e) {
                if(e == null){
                    allUsers = new HashMap<>();
                    // Only ids that matched a user get an entry, so a deleted or unknown id has no
                    // key in the map.
                    for(int i = 0;i<list.size();i++){
                        allUsers.put(list.get(i).getObjectId(),list.get(i));
                    }
                    // Redraws the rows so they can use the freshly loaded users.
                    myChatAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showNullMessage(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Tapping OK closes the activity, because there is nothing to list.
        builder.setMessage("You don't have any messages!")
                .setTitle("Ooops!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                           finish();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
