// Part of the stand-in for the Layer chat SDK (not served by any registry; see com.layer.sdk.LayerClient): in
// place of the Layer service, the conversations and messages of this process, shared by every LayerClient in it
// and kept for as long as the process lives. A client whose user is authenticated is a Member: it gets the
// messages sent to its user (they become DELIVERED) and is told of every change in its user's conversations.
// In place of the push service: the app signed in as a user (the last client authenticated) is that user's
// device; each message sent is pushed to the device of every other participant, at once or when a client of
// theirs next authenticates.
package com.layer.sdk.internal;

import android.net.Uri;

import com.layer.sdk.listeners.LayerTypingIndicatorListener;
import com.layer.sdk.messaging.Message.RecipientStatus;
import com.layer.sdk.messaging.MessagePart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    /** An authenticated client. */
    public interface Member {
        String getUserId();

        /** The message was sent, delivered or read. */
        void onChange(MessageData message);

        void onTyping(ConversationData conversation, String userId, LayerTypingIndicatorListener.TypingIndicator indicator);

        /** The message's push reached this client's device. */
        void onPush(MessageData message);
    }

    public static final class ConversationData {
        public final Uri id = Uri.parse("layer:///conversations/" + UUID.randomUUID());
        public final List<String> participants;
        final List<MessageData> messages = new ArrayList<>();

        ConversationData(List<String> participants) {
            this.participants = new ArrayList<>(participants);
        }
    }

    public static final class MessageData {
        public final String sender;
        public final List<MessagePart> parts;
        /** Set when the message is sent. */
        public volatile ConversationData conversation;
        public volatile Date sentAt;
        public volatile Date receivedAt;
        public final Map<String, RecipientStatus> statuses = new ConcurrentHashMap<>();
        /** The participants whose device has not had the message's push yet. */
        final List<String> unpushed = new ArrayList<>();

        public MessageData(String sender, List<MessagePart> parts) {
            this.sender = sender;
            this.parts = new ArrayList<>(parts);
        }
    }

    private static final List<ConversationData> conversations = new ArrayList<>();
    private static final List<Member> members = new ArrayList<>();
    /** The client of the user the app is signed in as: the last one authenticated. */
    private static Member device;

    private Store() {
    }

    /** Adds an authenticated client, now the device; the messages waiting for its user are now DELIVERED and pushed. */
    public static synchronized void join(Member member) {
        if (!members.contains(member)) {
            members.add(member);
        }
        device = member;
        for (ConversationData conversation : conversationsOf(member.getUserId())) {
            for (MessageData message : conversation.messages) {
                if (message.unpushed.remove(member.getUserId())) {
                    member.onPush(message);
                }
                if (message.statuses.get(member.getUserId()) == RecipientStatus.SENT) {
                    message.statuses.put(member.getUserId(), RecipientStatus.DELIVERED);
                    tell(message);
                }
            }
        }
    }

    /** The conversations userId takes part in, oldest first. */
    public static synchronized List<ConversationData> conversationsOf(String userId) {
        List<ConversationData> found = new ArrayList<>();
        for (ConversationData conversation : conversations) {
            if (conversation.participants.contains(userId)) {
                found.add(conversation);
            }
        }
        return found;
    }

    /** Null when no conversation has this id. */
    public static synchronized ConversationData conversation(Uri id) {
        for (ConversationData conversation : conversations) {
            if (conversation.id.equals(id)) {
                return conversation;
            }
        }
        return null;
    }

    public static synchronized ConversationData newConversation(List<String> participants) {
        ConversationData conversation = new ConversationData(participants);
        conversations.add(conversation);
        return conversation;
    }

    /** The conversation's messages, oldest first. */
    public static synchronized List<MessageData> messages(ConversationData conversation) {
        return new ArrayList<>(conversation.messages);
    }

    /**
     * Stores the message in the conversation: the sender has READ it; the other participants have it DELIVERED
     * when a client of theirs is authenticated in this process, else SENT. It is pushed to the others' devices.
     */
    public static synchronized void send(ConversationData conversation, MessageData message) {
        if (message.conversation != null) {
            throw new IllegalStateException("message already sent");
        }
        for (String participant : conversation.participants) {
            message.statuses.put(participant, participant.equals(message.sender) ? RecipientStatus.READ
                    : isOnline(participant) ? RecipientStatus.DELIVERED : RecipientStatus.SENT);
            if (!participant.equals(message.sender)) {
                message.unpushed.add(participant);
            }
        }
        message.sentAt = new Date();
        message.receivedAt = message.sentAt;
        message.conversation = conversation;
        conversation.messages.add(message);
        if (device != null && message.unpushed.remove(device.getUserId())) {
            device.onPush(message);
        }
        tell(message);
    }

    public static synchronized void markRead(MessageData message, String userId) {
        RecipientStatus status = message.statuses.get(userId);
        if (status == RecipientStatus.SENT || status == RecipientStatus.DELIVERED) {
            message.statuses.put(userId, RecipientStatus.READ);
            tell(message);
        }
    }

    /** Tells the clients of the other participants. */
    public static synchronized void typing(ConversationData conversation, String userId,
                                           LayerTypingIndicatorListener.TypingIndicator indicator) {
        for (Member member : members) {
            if (conversation.participants.contains(member.getUserId()) && !member.getUserId().equals(userId)) {
                member.onTyping(conversation, userId, indicator);
            }
        }
    }

    private static boolean isOnline(String userId) {
        for (Member member : members) {
            if (userId.equals(member.getUserId())) {
                return true;
            }
        }
        return false;
    }

    private static void tell(MessageData message) {
        for (Member member : members) {
            if (message.conversation.participants.contains(member.getUserId())) {
                member.onChange(message);
            }
        }
    }
}
