// Stand-in for the Layer chat SDK's Message (not served by any registry; see com.layer.sdk.LayerClient): one
// client's view of a message kept in this process (internal.Store). Made by LayerClient.newMessage and sent by
// Conversation.send.
package com.layer.sdk.messaging;

import com.layer.sdk.LayerClient;
import com.layer.sdk.internal.Store;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Message {

    /** SENT: kept by the service; DELIVERED: the recipient's client has it; READ: the recipient has seen it. */
    public enum RecipientStatus { SENT, DELIVERED, READ }

    private final LayerClient client;
    final Store.MessageData data;

    public Message(LayerClient client, Store.MessageData data) {
        this.client = client;
        this.data = data;
    }

    public Actor getSender() {
        return new Actor(data.sender);
    }

    /** Null until the message is sent. */
    public Date getSentAt() {
        return data.sentAt;
    }

    /** When the service took the message; null until it is sent. */
    public Date getReceivedAt() {
        return data.receivedAt;
    }

    public List<MessagePart> getMessageParts() {
        return Collections.unmodifiableList(data.parts);
    }

    /** Null for a user who is not a participant, or before the message is sent. */
    public RecipientStatus getRecipientStatus(String userId) {
        return data.statuses.get(userId);
    }

    /** Null until the message is sent. */
    public Conversation getConversation() {
        return data.conversation == null ? null : new Conversation(client, data.conversation);
    }

    /** Marks the message READ for this client's user. */
    public void markAsRead() {
        Store.markRead(data, client.getAuthenticatedUserId());
    }
}
