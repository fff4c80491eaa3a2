package com.solsalio.realestate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseException;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;
import com.solsalio.realestate.auth_ui.UserDetailsExtra;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the tests: the app's own MyApplication connects Parse to the running backend
 * (server/start.sh); Parse is reset after each test, since Robolectric makes a new Application
 * for every test in the same process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    @After
    public void resetParse() {
        ParseTestAccess.destroy();
    }

    /** Runs the main looper until the condition holds (Parse callbacks arrive on it), or fails. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in the user with this username, signing it up first with the given columns if new;
     * with the app's one shared password, as the sign-up and sign-in screens use it.
     */
    public static ParseUser signIn(String username, Map<String, Object> columns) throws ParseException {
        try {
            return ParseUser.logIn(username, UserDetailsExtra.password);
        } catch (ParseException e) {
            ParseUser user = new ParseUser();
            user.setUsername(username);
            user.setPassword(UserDetailsExtra.password);
            for (Map.Entry<String, Object> c : columns.entrySet()) {
                user.put(c.getKey(), c.getValue());
            }
            user.signUp();
            return user;
        }
    }
}
