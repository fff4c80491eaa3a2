// Stand-in for the Layer chat SDK's LayerClient (com.layer.sdk; not served by any registry here, and the Layer
// service is not rebuilt). Conversations and messages live in this process only (internal.Store), shared by every
// LayerClient in it and kept for as long as the process lives. connect() and authenticate() succeed through the
// listeners' callbacks, which come on the main thread as the real SDK delivers them (posted to the main Looper):
// the authentication challenge is answered with an identity token, which the stand-in takes as the user id
// (sign-in with an identity provider is not rebuilt). A message's push reaches each other participant's device
// (the app while its last authenticated client is theirs; internal.Store) as Layer's push broadcast: action
// com.layer.sdk.PUSH, extras layer-conversation-id and layer-push-message (the text). Only the members the app
// calls are here.
package com.layer.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.layer.sdk.changes.LayerChange;
import com.layer.sdk.changes.LayerChangeEvent;
import com.layer.sdk.exceptions.LayerException;
import com.layer.sdk.internal.Store;
import com.layer.sdk.listeners.LayerAuthenticationListener;
import com.layer.sdk.listeners.LayerChangeEventListener;
import com.layer.sdk.listeners.LayerConnectionListener;
import com.layer.sdk.listeners.LayerTypingIndicatorListener;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;
import com.layer.sdk.query.Query;
import com.layer.sdk.query.SortDescriptor;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayerClient {

    private static final String TAG = "LayerClient";

    /** Settings for push delivery, which the stand-in only logs: it broadcasts every push. */
    public static class Options {
        private String senderId;
        private boolean broadcastPushInForeground;

        public Options googleCloudMessagingSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Options broadcastPushInForeground(boolean broadcast) {
            this.broadcastPushInForeground = broadcast;
            return this;
        }

        @Override
        public String toString() {
            return "sender " + senderId + ", push broadcast in foreground " + broadcastPushInForeground;
        }
    }

    private static volatile boolean logging;

    private final List<LayerConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<LayerAuthenticationListener> authenticationListeners = new CopyOnWriteArrayList<>();
    private final List<LayerTypingIndicatorListener> typingListeners = new CopyOnWriteArrayList<>();
    private final List<LayerChangeEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private boolean connecting;
    private volatile boolean connected;
    private volatile String authenticatedUserId;
    private String nonce;
    private final Context context;

    /** This client in the store, once authenticated: it passes the store's news to the listeners. */
    private final Store.Member member = new Store.Member() {
        @Override
        public String getUserId() {
            return authenticatedUserId;
        }

        @Override
        public void onChange(Store.MessageData message) {
            final LayerChangeEvent event = new LayerChangeEvent(Collections.singletonList(
                    new LayerChange(new Message(LayerClient.this, message))));
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    for (LayerChangeEventListener listener : eventListeners) {
                        listener.onEventMainThread(event);
                    }
                }
            });
        }

        @Override
        public void onTyping(Store.ConversationData conversation, final String userId,
                             final LayerTypingIndicatorListener.TypingIndicator indicator) {
            final Conversation typedIn = new Conversation(LayerClient.this, conversation);
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    for (LayerTypingIndicatorListener listener : typingListeners) {
                        listener.onTypingIndicator(LayerClient.this, typedIn, userId, indicator);
                    }
                }
            });
        }

        @Override
        public void onPush(Store.MessageData message) {
            String text = "";
            for (MessagePart part : message.parts) {
                if ("text/plain".equals(part.getMimeType())) {
                    text += new String(part.getData(), Charset.forName("UTF-8"));
                }
            }
            context.sendBroadcast(new Intent("com.layer.sdk.PUSH").setPackage(context.getPackageName())
                    .putExtra("layer-conversation-id", message.conversation.id).putExtra("layer-push-message", text));
        }
    };

    private LayerClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LayerClient newInstance(Context context, String appId, Options options) {
        log("new client for " + appId + " (" + options + ")");
        return new LayerClient(context);
    }

    /** Logs the client's steps (connect, authenticate) to the Android log. */
    public static void enableLogging(Context context) {
        logging = true;
    }

    public void registerConnectionListener(LayerConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void registerAuthenticationListener(LayerAuthenticationListener listener) {
        authenticationListeners.add(listener);
    }

    public void unregisterConnectionListener(LayerConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void unregisterAuthenticationListener(LayerAuthenticationListener listener) {
        authenticationListeners.remove(listener);
    }

    public void registerTypingIndicator(LayerTypingIndicatorListener listener) {
        typingListeners.add(listener);
    }

    public void unregisterTypingIndicator(LayerTypingIndicatorListener listener) {
        typingListeners.remove(listener);
    }

    public void registerEventListener(LayerChangeEventListener listener) {
        eventListeners.add(listener);
    }

    public void unregisterEventListener(LayerChangeEventListener listener) {
        eventListeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects (a second call while connecting does nothing); the connection listeners are told. */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        log("connecting");
        onMainThread(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                connected = true;
                log("connected");
                for (LayerConnectionListener listener : connectionListeners) {
                    listener.onConnectionConnected(LayerClient.this);
                }
            }
        });
    }

    public boolean isAuthenticated() {
        return authenticatedUserId != null;
    }

    public String getAuthenticatedUserId() {
        return authenticatedUserId;
    }

    /** Asks the authentication listeners for an identity token (onAuthenticationChallenge with a new nonce). */
    public void authenticate() {
        final String challenge = UUID.randomUUID().toString();
        nonce = challenge;
        log("authentication challenge " + challenge);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                for (LayerAuthenticationListener listener : authenticationListeners) {
                    listener.onAuthenticationChallenge(LayerClient.this, challenge);
                }
            }
        });
    }

    /**
     * Answers the last challenge. The stand-in takes the identity token as the user id: the client is then
     * authenticated as that user (onAuthenticated); without a token or a challenge, onAuthenticationError.
     */
    public void answerAuthenticationChallenge(final String identityToken) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (nonce == null || identityToken == null || identityToken.isEmpty()) {
                    LayerException error = new LayerException(nonce == null ? "no authentication challenge to answer"
                            : "no identity token");
                    log("authentication failed: " + error.getMessage());
                    for (LayerAuthenticationListener listener : authenticationListeners) {
                        listener.onAuthenticationError(LayerClient.this, error);
                    }
                    return;
                }
                nonce = null;
                authenticatedUserId = identityToken;
                log("authenticated as " + identityToken);
                Store.join(member);
                for (LayerAuthenticationListener listener : authenticationListeners) {
                    listener.onAuthenticated(LayerClient.this, identityToken);
                }
            }
        });
    }

    /** The authenticated user's conversations, oldest first (none before authentication). */
    public List<Conversation> getConversations() {
        List<Conversation> conversations = new ArrayList<>();
        if (authenticatedUserId != null) {
            for (Store.ConversationData conversation : Store.conversationsOf(authenticatedUserId)) {
                conversations.add(new Conversation(this, conversation));
            }
        }
        return conversations;
    }

    /** The user's conversations whose participants are exactly the given users and the user. */
    public List<Conversation> getConversationsWithParticipants(String... participants) {
        Set<String> wanted = new HashSet<>(Arrays.asList(participants));
        wanted.add(authenticatedUserId);
        List<Conversation> found = new ArrayList<>();
        for (Conversation conversation : getConversations()) {
            if (new HashSet<>(conversation.getParticipants()).equals(wanted)) {
                found.add(conversation);
            }
        }
        return found;
    }

    /** The conversation with this id (a Conversation's getId()), or null. */
    public Object get(Uri id) {
        Store.ConversationData conversation = Store.conversation(id);
        return conversation == null ? null : new Conversation(this, conversation);
    }

    /** Runs a query over Conversation: the user's conversations, sorted by the query's sort descriptors. */
    @SuppressWarnings("unchecked")
    public <T> List<T> executeQuery(Query<T> query, Query.ResultType resultType) {
        if (query.getQueryClass() != Conversation.class) {
            throw new IllegalArgumentException("the Layer stand-in queries conversations only");
        }
        final List<SortDescriptor> sortDescriptors = query.getSortDescriptors();
        List<Conversation> conversations = getConversations();
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                for (SortDescriptor sortDescriptor : sortDescriptors) {
                    int order = compareValues(sortValue(a, sortDescriptor.getProperty()),
                            sortValue(b, sortDescriptor.getProperty()));
                    if (order != 0) {
                        return sortDescriptor.getOrder() == SortDescriptor.Order.DESCENDING ? -order : order;
                    }
                }
                return 0;
            }
        });
        return (List<T>) conversations;
    }

    /** A new conversation between the authenticated user and the given users. */
    public Conversation newConversation(String... participants) {
        if (authenticatedUserId == null) {
            throw new IllegalStateException("not authenticated");
        }
        Set<String> all = new LinkedHashSet<>();
        all.add(authenticatedUserId);
        all.addAll(Arrays.asList(participants));
        return new Conversation(this, Store.newConversation(new ArrayList<>(all)));
    }

    public MessagePart newMessagePart(String mimeType, byte[] data) {
        return new MessagePart(mimeType, data);
    }

    /** A message from the authenticated user, to send with Conversation.send. */
    public Message newMessage(MessagePart... parts) {
        if (authenticatedUserId == null) {
            throw new IllegalStateException("not authenticated");
        }
        return new Message(this, new Store.MessageData(authenticatedUserId, Arrays.asList(parts)));
    }

    private static Date sortValue(Conversation conversation, String property) {
        if (Conversation.Property.LAST_MESSAGE_RECEIVED_AT.equals(property)) {
            Message last = conversation.getLastMessage();
            return last == null ? null : last.getReceivedAt();
        }
        throw new IllegalArgumentException("the Layer stand-in cannot sort by " + property);
    }

    /** Ascending, with a missing value below any other (so last when descending). */
    private static int compareValues(Date a, Date b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
