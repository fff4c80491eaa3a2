/*
 * Follows the app's entry route through RexUpdate, which is built with the package's launch
 * intent. A new user must be sent through the four intro slides to LoginScreen, whose
 * mobile-number checks gate the step to OtpValidation. Every signed-in case shown goes straight to
 * HomePage except a user with RexFlag "No". That user gets a welcome fragment, has their own
 * RexFlag and their listings' RexFlag set to "Yes", and reaches HomePage only after tapping
 * continue. launch() runs the router and returns the first activity it started.
 */
package com.solsalio.realestate.auth_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.intro_screens.ScreenSlideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LaunchPathTest extends BackendTest {

    /**
     * Kept so launch() and the checks can read, through its shadow, which activities the
     * application started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launch() {
        // The launcher intent for this package is handed to RexUpdate, so it starts as it would
        // from the home screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(RexUpdate.class, intent).setup();
        // Idling the main looper lets RexUpdate's posted work run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when nothing was started; callers dereference the result at once, so a launch
        // that starts nothing fails there.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newUserGoesThroughTheIntroToLoginAndOtp() {
        Intent intro = launch();
        assertEquals(ScreenSlideActivity.class.getName(), intro.getComponent().getClassName());

        Activity slides = Robolectric.buildActivity(ScreenSlideActivity.class, intro).setup().get();
        int[] pictures = {R.drawable.intro_one, R.drawable.intro_two, R.drawable.intro_three, R.drawable.intro_four};
        // Each of the four pages is checked for its picture and some text, then advanced with
        // Next; the fourth tap leaves the slides.
        for (int page = 0; page < 4; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = slides.findViewById(R.id.introText);
            ImageView picture = slides.findViewById(R.id.introImages);
            // getCreatedFromResId names the drawable resource the ImageView's picture was loaded
            // from, matched against the page's expected picture.
            assertEquals(pictures[page], shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertNotNull(text.getText());
            slides.findViewById(R.id.buttonIntroNext).performClick();
        }
        Intent login = shadowOf(slides).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), login.getComponent().getClassName());

        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class, login).setup().get();
        TextView number = screen.findViewById(R.id.textMobileNo);
        // Nine digits are refused with the length message.
        number.setText("987654321");
        screen.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Phone number must be 10 digits", ShadowToast.getTextOfLatestToast());
        // Ten digits with a leading zero are refused as well, and neither refused attempt starts
        // an activity.
        number.setText("0987654321");
        screen.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Please do not add zero in the number entered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A valid ten-digit number opens OtpValidation and is passed on in the textMobileNo extra.
        number.setText("9876543210");
        screen.findViewById(R.id.btnSignIn).performClick();
        Intent otp = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtpValidation.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876543210", otp.getStringExtra("textMobileNo"));
    }

    @Test
    public void signedInUserGoesHomeOrIsWelcomedOnce() throws Exception {
        Map<String, Object> columns = new HashMap<>();
        columns.put("RexFlag", "Yes");
        // System.nanoTime in each username keeps every sign-in in this test distinct.
        signIn("launch-yes-" + System.nanoTime(), columns);
        Intent home = launch();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        // HomePage is told through the from extra that the router sent it.
        assertEquals("rexUpdate", home.getStringExtra("from"));

        // A user without RexFlag, and one whose fetch fails (the session is gone), go home too.
        ParseUser.logOut();
        signIn("launch-unset-" + System.nanoTime(), new HashMap<String, Object>());
        assertEquals(HomePage.class.getName(), launch().getComponent().getClassName());
        ParseUser.logOut();
        signIn("launch-gone-" + System.nanoTime(), columns).delete();
        assertEquals(HomePage.class.getName(), launch().getComponent().getClassName());

        // A "No" user's listings turn "Yes", also beside a listing without RexFlag.
        ParseUser.logOut();
        // The same map is reused with RexFlag now "No" for the fourth user.
        columns.put("RexFlag", "No");
        String me = signIn("launch-no-" + System.nanoTime(), columns).getObjectId();
        ParseObject bare = new ParseObject("PropertyDetails");
        // Listings are tied to their user by the object id string in the ParseUser column, not by
        // a pointer.
        bare.put("ParseUser", me);
        ParseObject no = new ParseObject("PropertyDetails");
        no.put("ParseUser", me);
        no.put("RexFlag", "No");
        ParseObject.saveAll(Arrays.asList(bare, no));
        // This time the router is built without the launch intent and kept, so its fragment can be
        // reached.
        RexUpdate router = Robolectric.buildActivity(RexUpdate.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(router.getFragmentManager().findFragmentByTag("welcome"));
        // While the welcome is showing, no activity has been started yet.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Both flag updates are awaited because they land after the welcome fragment has appeared.
        idleUntil(() -> "Yes".equals(ParseUser.getQuery().get(ParseUser.getCurrentUser().getObjectId()).getString("RexFlag")));
        idleUntil(() -> "Yes".equals(ParseQuery.getQuery("PropertyDetails").get(no.getObjectId()).getString("RexFlag")));

        // Only the welcome's continue button moves the user on to HomePage.
        router.getFragmentManager().findFragmentByTag("welcome").getView()
                .findViewById(R.id.buttonWelcomeContinue).performClick();
        assertEquals(HomePage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
