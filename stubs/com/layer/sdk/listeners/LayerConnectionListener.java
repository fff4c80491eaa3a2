// Stand-in for the Layer chat SDK's connection listener (not served by any registry; see com.layer.sdk.LayerClient).
package com.layer.sdk.listeners;

import com.layer.sdk.LayerClient;

public interface LayerConnectionListener {

    /** The client is connected; called on the main thread. */
    void onConnectionConnected(LayerClient client);
}
