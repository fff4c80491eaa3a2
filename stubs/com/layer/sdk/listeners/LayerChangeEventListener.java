// Stand-in for the Layer chat SDK's change-event listener (not served by any registry; see
// com.layer.sdk.LayerClient): how a client tells the app of messages sent, delivered and read.
package com.layer.sdk.listeners;

import com.layer.sdk.changes.LayerChangeEvent;

public interface LayerChangeEventListener {

    /** Messages of the client's user changed; called on the main thread. */
    void onEventMainThread(LayerChangeEvent event);
}
