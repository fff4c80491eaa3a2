package com.solsalio.realestate.layerification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.layer.sdk.messaging.Message;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.database.DatabaseHandlerLocal;
import com.solsalio.realestate.my_profile.ChatContinueFromHistory;
import com.solsalio.realestate.my_profile.MyChats;
import com.solsalio.realestate.utils.REConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Chat tests: users made by sign-up, each on their own phone. The app keeps one user per process
 * (it has no sign-out), so switching phones gives the app what a fresh process of that user
 * starts with; the chat service (Layer stand-in) is this process, shared by all phones.
 */
public abstract class ChatBackendTest extends BackendTest {

    /** A new user made by sign-up: a 10-digit mobile number as username, a display name, a city. */
    protected static ParseUser newUser(String name) throws ParseException {
        String mobile = "9" + (100000000 + new Random().nextInt(900000000));
        Map<String, Object> columns = new HashMap<>();
        columns.put("Name", name + " " + mobile);
        columns.put("City", "Gurgaon");
        columns.put("RexFlag", "Yes");
        ParseUser user = signIn(mobile, columns);
        ParseUser.logOut();
        return user;
    }

    private static String phoneUser;

    /** Picks up the phone of this user: signed in, the app's statics as a new process has them, the phone's own local cache. */
    protected static void phoneOf(ParseUser user) throws ParseException {
        signIn(user.getUsername(), Collections.<String, Object>emptyMap());
        REConstants.currentParseUserId = user.getObjectId();
        ChatActivityForLayer.layerClient = null;
        HomePage.layerClient = null;
        File cache = RuntimeEnvironment.getApplication().getDatabasePath("parseUsers");
        cache.renameTo(new File(cache + "-" + phoneUser));
        new File(cache + "-" + user.getObjectId()).renameTo(cache);
        phoneUser = user.getObjectId();
    }

    /** The chat about lister's listing, as a listing row's message button opens it (CustomAdapter), once shown and the lister cached. */
    protected static ChatActivityForLayer chatFromListing(final ParseUser lister) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivityForLayer.class);
        intent.putExtra("Name", lister.getString("Name"));
        intent.putExtra("Mobile", lister.getUsername());
        intent.putExtra("Type", "3 BHK Apartment");
        intent.putExtra("City", "Gurgaon");
        intent.putExtra("Price", "1.2 Cr");
        intent.putExtra("Super", "1800 sq.ft");
        intent.putExtra("From", "List");
        intent.putExtra("ChatPerson", lister.getObjectId());
        final ChatActivityForLayer chat = Robolectric.buildActivity(ChatActivityForLayer.class, intent).setup().get();
        final DatabaseHandlerLocal cache = new DatabaseHandlerLocal(chat);
        idleUntil(() -> chat.findViewById(R.id.chatMessages) != null && cache.hasObject(lister.getObjectId()));
        return chat;
    }

    /** HomePage's Messages: ChatActivityForLayer (From=Home) joins the chat, then opens My Chats. */
    protected static MyChats openMyChats() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.messageHomeScreen).performClick();
        final ChatActivityForLayer joining = Robolectric.buildActivity(ChatActivityForLayer.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idleUntil(joining::isFinishing);
        Intent myChats = shadowOf(joining).getNextStartedActivity();
        assertEquals(MyChats.class.getName(), myChats.getComponent().getClassName());
        // Its class initialiser's copy: in the user's own process this class is first used after the client exists.
        ChatContinueFromHistory.layerClient = ChatActivityForLayer.layerClient;
        return Robolectric.buildActivity(MyChats.class, myChats).setup().get();
    }

    /** Types text into the open chat and presses Send. */
    protected static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chatInput)).setText(text);
        chat.findViewById(R.id.chatSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat's rows, each "sender line|message": the sender line (name/time) and the text. */
    protected static String row(Activity chat, int message) {
        LinearLayout rows = chat.findViewById(R.id.chatMessages);
        LinearLayout details = (LinearLayout) rows.getChildAt(2 * message);
        return ((TextView) details.getChildAt(0)).getText() + "|" + ((TextView) rows.getChildAt(2 * message + 1)).getText();
    }

    /** My Chats' rows as the list shows them, each "partner|last message|date". */
    protected static String[] chatList(MyChats myChats) {
        ListView list = myChats.findViewById(R.id.myChatList);
        shadowOf(list).populateItems();
        String[] rows = new String[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            rows[i] = ((TextView) row.findViewById(R.id.messageChatUser)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.lastMessageId)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.lastDateTimeID)).getText();
        }
        return rows;
    }

    /** My Chats' date of the last message with partner. */
    protected static String lastDate(ParseUser partner) {
        Message last = ChatActivityForLayer.layerClient.getConversationsWithParticipants(partner.getObjectId()).get(0).getLastMessage();
        return new SimpleDateFormat("EEE, dd MMM yyyy, hh:mm a").format(last.getReceivedAt());
    }

    protected static int rowCount(Activity chat) {
        return ((LinearLayout) chat.findViewById(R.id.chatMessages)).getChildCount() / 2;
    }

    /** The drawable of a chat row's sent/delivered/read mark. */
    protected static int mark(Activity chat, int message) {
        LinearLayout details = (LinearLayout) ((LinearLayout) chat.findViewById(R.id.chatMessages)).getChildAt(2 * message);
        return shadowOf(((ImageView) details.getChildAt(1)).getDrawable()).getCreatedFromResId();
    }
}
