// Stand-in for Fabric (crash reporting is not served to this build): with() starts the kits it is
// given and logs that it did.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context);
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
    }
}
