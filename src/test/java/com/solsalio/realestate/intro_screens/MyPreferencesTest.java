/*
 * Checks that MyPreferences.loadArray turns a string list back into a List from the app's default
 * shared preferences, where a count and numbered entries are stored under one base key.
 */
package com.solsalio.realestate.intro_screens;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.solsalio.realestate.BackendTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class MyPreferencesTest extends BackendTest {

    /** The list kept under key + "_size" and key + "_" + i, in order; none kept is empty. */
    @Test
    public void loadArrayReadsTheKeptList() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so all three entries exist before loadArray reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("Delh_size", 2).putString("Delh_0", "Saket").putString("Delh_1", "Rohini").commit();
        assertEquals(Arrays.asList("Saket", "Rohini"), MyPreferences.loadArray("Delh", app));
        // Nothing was ever stored under Noida_size, so the result is empty.
        assertEquals(Collections.emptyList(), MyPreferences.loadArray("Noida", app));
    }
}
