// Stand-in for the Layer chat SDK's LayerException (not served by any registry; see com.layer.sdk.LayerClient):
// the error a client hands its listeners when authentication fails.
package com.layer.sdk.exceptions;

public class LayerException extends Exception {

    public LayerException(String message) {
        super(message);
    }
}
