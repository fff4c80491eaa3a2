// Stand-in for the Layer chat SDK's Conversation (not served by any registry; see com.layer.sdk.LayerClient):
// one client's view of a conversation kept in this process (internal.Store). Made by LayerClient.newConversation.
package com.layer.sdk.messaging;

import android.net.Uri;

import com.layer.sdk.LayerClient;
import com.layer.sdk.internal.Store;
import com.layer.sdk.listeners.LayerTypingIndicatorListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    /** Names for SortDescriptor. */
    public static final class Property {
        public static final String LAST_MESSAGE_RECEIVED_AT = "lastMessage.receivedAt";

        private Property() {
        }
    }

    private final LayerClient client;
    private final Store.ConversationData data;

    public Conversation(LayerClient client, Store.ConversationData data) {
        this.client = client;
        this.data = data;
    }

    /** The id a Layer push carries (extra "layer-conversation-id"); LayerClient.get(Uri) finds the conversation by it. */
    public Uri getId() {
        return data.id;
    }

    /** The participants' user ids, as an ArrayList. */
    public List<String> getParticipants() {
        return new ArrayList<>(data.participants);
    }

    /** The conversation's messages, oldest first. */
    public List<Message> getMessages() {
        List<Message> messages = new ArrayList<>();
        for (Store.MessageData message : Store.messages(data)) {
            messages.add(new Message(client, message));
        }
        return messages;
    }

    /** Null while the conversation has no message. */
    public Message getLastMessage() {
        List<Store.MessageData> messages = Store.messages(data);
        return messages.isEmpty() ? null : new Message(client, messages.get(messages.size() - 1));
    }

    /** Sends the message to every participant; the clients of the participants are told (LayerChangeEventListener). */
    public void send(Message message) {
        Store.send(data, message.data);
    }

    /** Tells the other participants' clients that this client's user started or finished typing. */
    public void send(LayerTypingIndicatorListener.TypingIndicator indicator) {
        Store.typing(data, client.getAuthenticatedUserId(), indicator);
    }
}
