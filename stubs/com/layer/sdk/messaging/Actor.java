// Stand-in for the Layer chat SDK's Actor (not served by any registry; see com.layer.sdk.LayerClient): a
// message's sender.
package com.layer.sdk.messaging;

public class Actor {

    private final String userId;

    Actor(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
