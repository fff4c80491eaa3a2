// Stand-in for the Layer chat SDK's LayerChange (not served by any registry; see com.layer.sdk.LayerClient):
// one changed object, here a Message that was sent, delivered or read.
package com.layer.sdk.changes;

public class LayerChange {

    private final Object object;

    public LayerChange(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
