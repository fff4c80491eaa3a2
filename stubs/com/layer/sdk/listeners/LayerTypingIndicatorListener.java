// Stand-in for the Layer chat SDK's typing-indicator listener (not served by any registry; see
// com.layer.sdk.LayerClient).
package com.layer.sdk.listeners;

import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;

public interface LayerTypingIndicatorListener {

    enum TypingIndicator { STARTED, FINISHED }

    /** Another participant (userId) of conversation started or finished typing; called on the main thread. */
    void onTypingIndicator(LayerClient client, Conversation conversation, String userId, TypingIndicator indicator);
}
