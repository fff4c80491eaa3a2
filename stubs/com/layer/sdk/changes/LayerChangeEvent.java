// Stand-in for the Layer chat SDK's LayerChangeEvent (not served by any registry; see com.layer.sdk.LayerClient).
package com.layer.sdk.changes;

import java.util.List;

public class LayerChangeEvent {

    private final List<LayerChange> changes;

    public LayerChangeEvent(List<LayerChange> changes) {
        this.changes = changes;
    }

    public List<LayerChange> getChanges() {
        return changes;
    }
}
