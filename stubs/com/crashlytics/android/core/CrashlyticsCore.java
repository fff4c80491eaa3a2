// Stand-in for Crashlytics' CrashlyticsCore (crash reporting is not served to this build): the
// breadcrumbs and user name go to the log.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    public void log(int priority, String tag, String msg) {
        Log.println(priority < Log.VERBOSE ? Log.INFO : priority, "Crashlytics", tag + ": " + msg);
    }

    public void setUserName(String name) {
        Log.i("Crashlytics", "user name " + name);
    }
}
