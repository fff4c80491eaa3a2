/*
 * Robolectric tests for the MyChats screen: users are created, chats are opened from a listing and
 * messages are sent through the inherited chat helpers, then the screen's list is read back as one
 * "name|last message\n|date" string per row. The tests cover newest-first order, seeing a chat
 * from the side that did not start it, the dialog shown for no chats, a chat with no messages, a
 * German default locale and a partner whose account was deleted.
 */
package com.solsalio.realestate.my_profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.parse.ParseUser;
import com.solsalio.realestate.R;
import com.solsalio.realestate.layerification.ChatBackendTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Locale;

public class MyChatsTest extends ChatBackendTest {

    @Test
    public void myChatsListsTheChatsNewestFirst() throws Exception {
        ParseUser first = newUser("First lister");
        ParseUser second = newUser("Second lister");
        phoneOf(newUser("Buyer"));
        send(chatFromListing(first), "Is the flat available?");
        send(chatFromListing(second), "What is the last price?");

        // The second chat got its message later, so it must be row 0; the message text carries a
        // trailing newline in each row.
        assertArrayEquals(new String[] {
                second.getString("Name") + "|What is the last price?\n|" + lastDate(second),
                first.getString("Name") + "|Is the flat available?\n|" + lastDate(first)}, chatList(openMyChats()));
    }

    @Test
    public void aPartnerWhoMessagedFirstIsNamed() throws Exception {
        ParseUser lister = newUser("Lister");
        ParseUser buyer = newUser("Buyer");
        phoneOf(buyer);
        send(chatFromListing(lister), "Is the flat available?");

        // Switching to the lister's phone shows the same chat from the side that did not start it;
        // the check below waits until row 0 names the buyer before comparing the whole row.
        phoneOf(lister);
        MyChats myChats = openMyChats();
        idleUntil(() -> chatList(myChats)[0].startsWith(buyer.getString("Name")));
        assertArrayEquals(new String[] {buyer.getString("Name") + "|Is the flat available?\n|" + lastDate(buyer)}, chatList(myChats));
    }

    @Test
    public void noChatsSaysSoAndCloses() throws Exception {
        phoneOf(newUser("Newcomer"));
        MyChats myChats = openMyChats();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ooops!", shadowOf(dialog).getTitle());
        assertEquals("You don't have any messages!", shadowOf(dialog).getMessage());
        // The OK click is queued on the main looper, so it is idled before checking that the
        // screen is finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(myChats.isFinishing());
    }

    @Test
    public void aChatLeftWithoutMessagesIsListedWithoutText() throws Exception {
        ParseUser lister = newUser("Lister");
        phoneOf(newUser("Buyer"));
        // Finishing the chat screen without sending leaves a chat with no messages; its row has
        // empty text and date fields, hence "name||".
        chatFromListing(lister).finish();

        assertArrayEquals(new String[] {lister.getString("Name") + "||"}, chatList(openMyChats()));
    }

    @Test
    public void theDateShowsOnAPhoneInAnotherLanguage() throws Exception {
        ParseUser lister = newUser("Lister");
        phoneOf(newUser("Buyer"));
        send(chatFromListing(lister), "Is the flat available?");
        Locale before = Locale.getDefault();
        // The default locale is swapped and then restored in finally, so a failing assertion
        // cannot leave later tests running in German.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(lister.getString("Name") + "|Is the flat available?\n|" + lastDate(lister), chatList(openMyChats())[0]);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aPartnerWhoCannotBeLookedUpIsSentAsListed() throws Exception {
        ParseUser first = newUser("First lister");
        ParseUser gone = newUser("Gone lister");
        ParseUser buyer = newUser("Buyer");
        phoneOf(buyer);
        send(chatFromListing(first), "Is the flat available?");
        send(chatFromListing(gone), "What is the last price?");
        // Deleting the lister needs their own session, so the test signs in as them and then back
        // in as the buyer.
        signIn(gone.getUsername(), Collections.<String, Object>emptyMap()).delete();
        signIn(buyer.getUsername(), Collections.<String, Object>emptyMap());

        MyChats myChats = openMyChats();
        // Row 0 is the newest chat, the deleted lister's, and it must still hand on the name shown
        // in the list.
        assertEquals(first.getString("Name"), chatterOfRow(myChats, 1));
        assertEquals(gone.getString("Name"), chatterOfRow(myChats, 0));
    }

    /** Taps My Chats' row: the partner name it sends to the chat. */
    private static String chatterOfRow(MyChats myChats, int row) {
        ListView list = myChats.findViewById(R.id.myChatList);
        // The list's item views are built before the click, so that performItemClick has a row to
        // act on.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(row);
        return shadowOf(myChats).getNextStartedActivity().getStringExtra("Chatter");
    }
}
