package com.solsalio.realestate.gtmutils;

import android.content.Context;
import android.util.Log;

import com.solsalio.realestate.utils.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Pushes GTM-style events: a map holding the event name under "event" and the values under the
 * GTMTags keys, sent through the app's analytics tracker. Analytics must never break a screen, so
 * nothing here throws.
 */
public class Utils {

    public static final String EVENT = "event";
    public static final String OPEN_SCREEN_EVENT = "openScreen";

    public static void pushOpenScreenEvent(Context context, String screen, String userId) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put(EVENT, OPEN_SCREEN_EVENT);
        event.put(GTMTags.SCREEN_NAME, screen);
        event.put(GTMTags.USER_ID, userId);
        send(context, event);
    }

    public static void pushEvent(Context context, GTMEventType type, String userId, String option) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put(EVENT, type.toString());
        event.put(GTMTags.USER_ID, userId);
        event.put(GTMTags.SELECTED_OPTION, option);
        send(context, event);
    }

    // Only the app's own Application has a tracker; under any other the event is dropped.
    private static void send(Context context, Map<String, Object> event) {
        try {
            if (context.getApplicationContext() instanceof MyApplication) {
                ((MyApplication) context.getApplicationContext()).getTracker(MyApplication.TrackerName.APP_TRACKER).send(event);
            }
        } catch (Exception e) {
            Log.e("GTM", "event not sent: " + event, e);
        }
    }
}
