// Stand-in for the Layer chat SDK's internal log helper (not served by any registry; see com.layer.sdk.LayerClient):
// it writes to the Android log.
package com.layer.sdk.internal.utils;

public final class Log {

    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
