/*
 * Plays a buyer-to-lister chat round trip in three phases: the buyer asks from a listing, the
 * lister opens that chat from My Chats and answers, and then the buyer's My Chats shows the answer
 * as the latest text. Each phoneOf call changes whose side the steps that follow run on, so the
 * phases must stay in this order. openChat turns a My Chats row tap into the chat activity it
 * starts. time formats a message's sent time the way chat rows print it.
 */
package com.solsalio.realestate.my_profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.layer.sdk.messaging.Message;
import com.parse.ParseUser;
import com.solsalio.realestate.R;
import com.solsalio.realestate.layerification.ChatActivityForLayer;
import com.solsalio.realestate.layerification.ChatBackendTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Arrays;

public class ChatContinueFromHistoryTest extends ChatBackendTest {

    /** Taps My Chats' row and opens the chat it starts. */
    private static ChatContinueFromHistory openChat(MyChats myChats, int row) {
        ListView list = myChats.findViewById(R.id.myChatList);
        // Lays out the adapter's rows so the list has a child at the clicked position.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(row);
        // The chat is built from the intent the tap started, so it sees exactly the extras My
        // Chats passed.
        Intent intent = shadowOf(myChats).getNextStartedActivity();
        return Robolectric.buildActivity(ChatContinueFromHistory.class, intent).setup().get();
    }

    private static String time(ParseUser partner, int message) {
        // Takes the first conversation with the partner from the shared layer client and picks a
        // message by its index; the test uses 0 for the question and 1 for the answer.
        Message m = ChatActivityForLayer.layerClient.getConversationsWithParticipants(partner.getObjectId()).get(0).getMessages().get(message);
        // Twelve-hour clock with an AM/PM marker: a message sent at 14:05 formats as 02:05 PM, the
        // stamp each row starts with.
        return new SimpleDateFormat("hh:mm a").format(m.getSentAt());
    }

    @Test
    public void theListerSignedInLaterAnswersFromMyChatsAndTheBuyerSeesIt() throws Exception {
        ParseUser lister = newUser("Lister");
        ParseUser buyer = newUser("Buyer");
        phoneOf(buyer);
        ChatActivityForLayer asked = chatFromListing(lister);
        send(asked, "Is it still available?");
        asked.finish();

        phoneOf(lister);
        MyChats myChats = openMyChats();
        assertEquals(1, chatList(myChats).length);
        // A row is name|last text|last date; endsWith leaves the leading name part unchecked.
        assertTrue(chatList(myChats)[0].endsWith("|Is it still available?\n|" + lastDate(buyer)));
        ChatContinueFromHistory chat = openChat(myChats, 0);
        assertEquals(buyer.getString("Name"), chat.getActionBar().getTitle());
        // The participants are listed buyer first, then lister.
        assertEquals(Arrays.asList(buyer.getObjectId(), lister.getObjectId()), chat.getIntent().getStringArrayListExtra("Participants"));
        // A row from the partner carries only the time before its text, while the user's own rows
        // get a "Me @ " prefix, as the answer below shows.
        assertEquals(time(buyer, 0) + "   |Is it still available?\n", row(chat, 0));
        // The received question is marked read once the chat is open, while the answer just sent
        // only reaches delivered.
        assertEquals(R.drawable.read, mark(chat, 0));
        send(chat, "Yes, it is.");
        assertEquals("Me @ " + time(buyer, 1) + "   |Yes, it is.\n", row(chat, 1));
        assertEquals(R.drawable.delivered, mark(chat, 1));

        phoneOf(buyer);
        myChats = openMyChats();
        assertArrayEquals(new String[] {lister.getString("Name") + "|Yes, it is.\n|" + lastDate(lister)}, chatList(myChats));
        chat = openChat(myChats, 0);
        assertEquals(lister.getString("Name"), chat.getActionBar().getTitle());
        // The sides are now swapped: the question is the buyer's own, so it gets the "Me @" prefix
        // and the read mark, and the lister's answer gets neither.
        assertEquals("Me @ " + time(lister, 0) + "   |Is it still available?\n", row(chat, 0));
        assertEquals(R.drawable.read, mark(chat, 0));
        assertEquals(time(lister, 1) + "   |Yes, it is.\n", row(chat, 1));
    }
}
