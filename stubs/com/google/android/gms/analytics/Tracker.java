// Stand-in for Google Analytics' Tracker (not served to this build; analytics is not rebuilt).
// It keeps the few settings and events the app hands it and writes each to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String name;
    private boolean advertisingIdCollection;
    private final List<Map<String, Object>> events = new ArrayList<>();

    public Tracker(String name) {
        this.name = name;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
        Log.i("Tracker", name + ": advertising id collection " + enabled);
    }

    public void send(Map<String, Object> event) {
        events.add(event);
        Log.i("Tracker", name + ": " + event);
    }

    public List<Map<String, Object>> getEvents() {
        return events;
    }
}
