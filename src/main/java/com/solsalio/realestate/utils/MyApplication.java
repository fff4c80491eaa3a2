/*
 * Configures the Parse client once per process start from string resources, and keeps at most one
 * analytics Tracker per TrackerName, made lazily and shared by every caller.
 */
package com.solsalio.realestate.utils;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;
import com.solsalio.realestate.R;

import java.util.HashMap;

/**
 * The application: connects Parse to the backend named in the settings (res/values/settings.xml)
 * and hands out the analytics trackers.
 */
public class MyApplication extends Application {

    public enum TrackerName { APP_TRACKER }

    private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }

    /**
     * Synchronized so two threads asking at the same time cannot both create a Tracker for one
     * key; each tracker is made from its enum constant's name.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, new Tracker(trackerId.name()));
        }
        return trackers.get(trackerId);
    }
}
