// Stand-in for the Layer chat SDK's SortDescriptor (not served by any registry; see com.layer.sdk.LayerClient).
package com.layer.sdk.query;

public class SortDescriptor {

    public enum Order { DESCENDING }

    private final String property;
    private final Order order;

    /** property: a Property constant of the queried class, e.g. Conversation.Property.LAST_MESSAGE_RECEIVED_AT. */
    public SortDescriptor(String property, Order order) {
        this.property = property;
        this.order = order;
    }

    public String getProperty() {
        return property;
    }

    public Order getOrder() {
        return order;
    }
}
