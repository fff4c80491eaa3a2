// Stand-in for Crashlytics (crash reporting is not served to this build): a Fabric kit whose core
// logs. getInstance() is never null, whether or not Fabric.with started a kit.
package com.crashlytics.android;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static Crashlytics instance = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return instance;
    }

    @Override
    protected void onStart(Context context) {
        instance = this;
    }
}
