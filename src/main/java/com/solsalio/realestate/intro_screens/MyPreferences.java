package com.solsalio.realestate.intro_screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Lists kept in the app's default preferences: under key + "_size" the number of entries, and
 * under key + "_" + i the entry at i.
 */
public class MyPreferences {

    /**
     * The list kept under key; empty when none is kept.
     */
    public static ArrayList<String> loadArray(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int size = preferences.getInt(key + "_size", 0);
        ArrayList<String> list = new ArrayList<String>(size);
        for (int i = 0; i < size; i++) {
            list.add(preferences.getString(key + "_" + i, null));
        }
        return list;
    }
}
