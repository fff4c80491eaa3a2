/*
 * Signs in a freshly numbered user with no extra columns and waits until My Listings shows its
 * no-listings label.
 */
package com.solsalio.realestate.my_profile;

import android.view.View;

import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Random;

public class MyListingsEmptyTest extends BackendTest {

    @Test
    public void aUserWithoutListingsSeesTheNoListingsLabel() throws Exception {
        // nextInt gives 0 to 999999998, so the number lies between 9000000000 and 9999999998 and
        // each run signs in a new user.
        signIn(String.valueOf(9000000000L + new Random().nextInt(999999999)), new HashMap<>());
        View label = Robolectric.buildActivity(MyListings.class).setup().get().findViewById(R.id.noPropLabel);
        // Waits for the label to turn visible instead of reading it once right after setup.
        idleUntil(() -> label.getVisibility() == View.VISIBLE);
    }
}
