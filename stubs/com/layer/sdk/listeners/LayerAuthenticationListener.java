// Stand-in for the Layer chat SDK's authentication listener (not served by any registry; see
// com.layer.sdk.LayerClient). Every callback comes on the main thread.
package com.layer.sdk.listeners;

import com.layer.sdk.LayerClient;
import com.layer.sdk.exceptions.LayerException;

public interface LayerAuthenticationListener {

    /** authenticate() asks for an identity token: answer with client.answerAuthenticationChallenge(token). */
    void onAuthenticationChallenge(LayerClient client, String nonce);

    /** The client is authenticated as userId. */
    void onAuthenticated(LayerClient client, String userId);

    /** The challenge was answered without an identity token. */
    void onAuthenticationError(LayerClient client, LayerException exception);
}
