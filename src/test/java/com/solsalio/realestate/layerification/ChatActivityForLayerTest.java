/*
 * Runs ChatActivityForLayer end to end against the Layer messaging client. It covers opening a
 * chat from a listing, opening a Layer push that carries a conversation id, a message reaching the
 * partner as a notification, and a chat destroyed before the client had authenticated. newUser,
 * phoneOf, chatFromListing, send, row, mark and rowCount are inherited from ChatBackendTest. The
 * static layerClient and activeConversation are read across screens, and the last test checks that
 * the client does not keep a destroyed activity reachable.
 */
package com.solsalio.realestate.layerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.layer.sdk.messaging.Message;
import com.parse.ParseUser;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.database.DatabaseHandlerLocal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

public class ChatActivityForLayerTest extends ChatBackendTest {

    /**
     * Reads the local partner cache that the chat screen fills, keyed by Parse object id.
     */
    private final DatabaseHandlerLocal db = new DatabaseHandlerLocal(RuntimeEnvironment.getApplication());

    @Test
    public void userMessagesTheListerFromTheListing() throws Exception {
        ParseUser lister = newUser("Lister");
        phoneOf(newUser("Buyer"));
        ChatActivityForLayer chat = chatFromListing(lister);

        // The title is the lister's Name, looked up in the background, so it is awaited before
        // anything else is checked.
        awaitTitle(chat, lister.getString("Name"));
        // The input starts prefilled with an enquiry describing the listing the chat was opened
        // from.
        assertEquals("Hi, I am interested in your listing: 3 BHK Apartment in Gurgaon, price 1.2 Cr, area 1800 sq.ft.",
                ((EditText) chat.findViewById(R.id.chatInput)).getText().toString());
        send(chat, "Is it still available?");

        // After one send, the message list holds exactly that one row.
        assertEquals(1, rowCount(chat));
        Message sent = ChatActivityForLayer.layerClient.getConversationsWithParticipants(lister.getObjectId()).get(0).getLastMessage();
        // A sent row reads "Me @ ", the time as hh:mm a, three spaces, a bar and the body with a
        // trailing newline; the time is taken from the message itself, so the check does not
        // depend on the clock.
        assertEquals("Me @ " + new SimpleDateFormat("hh:mm a").format(sent.getSentAt()) + "   |Is it still available?\n", row(chat, 0));
        // The user's own message carries the sent icon.
        assertEquals(R.drawable.sent, mark(chat, 0));
        // Opening the chat cached the lister's name under their object id.
        assertEquals(lister.getString("Name"), db.getName(lister.getObjectId()));
    }

    @Test
    public void aLayerPushOpensItsConversation() throws Exception {
        ParseUser lister = newUser("Lister");
        final ParseUser buyer = newUser("Buyer");
        phoneOf(buyer);
        send(chatFromListing(lister), "Is it still available?");
        // The conversation's Uri is what a Layer push carries as layer-conversation-id.
        Uri conversation = ChatActivityForLayer.layerClient.getConversationsWithParticipants(lister.getObjectId()).get(0).getId();

        phoneOf(lister);
        // The push intent marks its origin with From set to Push and names the conversation to
        // open.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ChatActivityForLayer.class)
                .putExtra("From", "Push").putExtra("layer-conversation-id", conversation);
        final ChatActivityForLayer chat = Robolectric.buildActivity(ChatActivityForLayer.class, push).setup().get();
        awaitTitle(chat, buyer.getString("Name"));
        // chatMessages exists only once a conversation is shown, as the bare push below confirms
        // by its absence.
        idleUntil(() -> chat.findViewById(R.id.chatMessages) != null);

        Message received = ChatActivityForLayer.activeConversation.getLastMessage();
        assertEquals(new SimpleDateFormat("hh:mm a").format(received.getSentAt()) + "   |Is it still available?\n", row(chat, 0));
        // Opening the conversation as its recipient marks the message read, both on the row icon
        // and in Layer's recipient status for the lister.
        assertEquals(R.drawable.read, mark(chat, 0));
        assertEquals(Message.RecipientStatus.READ, received.getRecipientStatus(lister.getObjectId()));
        // The buyer's name lands in the local cache in the background, so it is awaited.
        idleUntil(() -> buyer.getString("Name").equals(db.getName(buyer.getObjectId())));

        // A push chat opened again without a conversation id shows no conversation, not the last one.
        ChatActivityForLayer bare = Robolectric.buildActivity(ChatActivityForLayer.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivityForLayer.class).putExtra("From", "Push")).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(bare.findViewById(R.id.chatMessages));
    }

    @Test
    public void aMessageReachesThePartnerAsAPushThatOpensTheChat() throws Exception {
        ParseUser lister = newUser("Lister");
        ParseUser buyer = newUser("Buyer");
        phoneOf(buyer);
        send(chatFromListing(lister), "Is it still available?");

        phoneOf(lister);
        ChatActivityForLayer chat = tapPush("Is it still available?");
        awaitTitle(chat, buyer.getString("Name"));
        // Only the body after the bar is compared, since the time before it varies.
        assertEquals("Is it still available?\n", row(chat, 0).split("\\|")[1]);
        send(chat, "Yes, it is.");

        phoneOf(buyer);
        ChatActivityForLayer answer = tapPush("Yes, it is.");
        awaitTitle(answer, lister.getString("Name"));
        // The buyer's chat holds both messages, with the answer second.
        assertEquals(2, rowCount(answer));
        assertEquals("Yes, it is.\n", row(answer, 1).split("\\|")[1]);
    }

    /** Waits for the chat's title: the partner's name, looked up in the background. */
    private static void awaitTitle(ChatActivityForLayer chat, String name) {
        // String.valueOf turns a title that is not set yet into "null", so the comparison never
        // throws while waiting.
        idleUntil(() -> name.equals(String.valueOf(chat.getActionBar().getTitle())));
    }

    /** Opens the app (HomePage, as the launch path starts it), waits for the chat notification showing text and taps it: the chat it opens, once shown. */
    private static ChatActivityForLayer tapPush(String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // HomePage is started the way the router starts it, with from set to rexUpdate, before the
        // notification is looked for.
        Robolectric.buildActivity(HomePage.class, new Intent(app, HomePage.class).putExtra("from", "rexUpdate")).setup();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A one-element array lets the lambda hand back the notification it found.
        Notification[] shown = new Notification[1];
        idleUntil(() -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                // Matches on the notification's main text; if several match, the last one in the
                // list is kept.
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    shown[0] = n;
                }
            }
            return shown[0] != null;
        });
        // Earlier starts are cleared, so the next started activity is the one the notification's
        // PendingIntent opens.
        shadowOf(app).clearNextStartedActivities();
        shown[0].contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        ChatActivityForLayer chat = Robolectric.buildActivity(ChatActivityForLayer.class, opened).setup().get();
        idleUntil(() -> chat.findViewById(R.id.chatMessages) != null);
        return chat;
    }

    @Test
    public void theChatOpenedWhileJoiningIsToldWhenJoined() throws Exception {
        ParseUser lister = newUser("Lister");
        phoneOf(newUser("Buyer"));
        Intent messages = new Intent(RuntimeEnvironment.getApplication(), ChatActivityForLayer.class).putExtra("From", "Home");
        // A chat opened from home is driven through its whole lifecycle to destroyed; only a weak
        // reference to it is kept, so it can be collected.
        WeakReference<ChatActivityForLayer> closed = new WeakReference<>(Robolectric.buildActivity(ChatActivityForLayer.class, messages)
                .create().start().resume().pause().stop().destroy().get());
        // The client is still not authenticated after that short-lived screen.
        assertFalse(ChatActivityForLayer.layerClient.isAuthenticated());

        ChatActivityForLayer chat = chatFromListing(lister);
        // The chat opened next starts empty, with exactly one conversation with the lister.
        assertEquals(0, rowCount(chat));
        assertEquals(1, ChatActivityForLayer.layerClient.getConversationsWithParticipants(lister.getObjectId()).size());
        // The client, kept for the next screens, does not keep the closed one.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(closed.get());
    }
}
