// Stand-in for the Layer chat SDK's MessagePart (not served by any registry; see com.layer.sdk.LayerClient):
// one part of a message, a MIME type and its bytes. Made by LayerClient.newMessagePart.
package com.layer.sdk.messaging;

public class MessagePart {

    private final String mimeType;
    private final byte[] data;

    public MessagePart(String mimeType, byte[] data) {
        this.mimeType = mimeType;
        this.data = data.clone();
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getData() {
        return data.clone();
    }
}
