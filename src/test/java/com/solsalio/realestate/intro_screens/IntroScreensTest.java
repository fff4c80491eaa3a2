/*
 * Covers the intro slides and the welcome dialog that RexUpdate shows. page() idles the main
 * looper and then reads the page number of the fragment in the page container, so its result
 * reflects pending fragment changes. The first test pages forward, recreates the activity, steps
 * back and leaves, then checks Skip. The second signs in a user whose RexFlag is No and follows
 * the welcome to HomePage.
 */
package com.solsalio.realestate.intro_screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.solsalio.realestate.BackendTest;
import com.solsalio.realestate.HomePage;
import com.solsalio.realestate.R;
import com.solsalio.realestate.auth_ui.LoginScreen;
import com.solsalio.realestate.auth_ui.RexUpdate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

public class IntroScreensTest extends BackendTest {

    private static int page(ScreenSlideActivity intro) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ScreenSlidePageFragment) intro.getFragmentManager().findFragmentById(R.id.introPageContainer)).getPageNumber();
    }

    /** Back turns back a page (also after a recreation) and leaves on the first; Skip goes to login. */
    @Test
    public void backTurnsBackAndSkipGoesToLogin() {
        ActivityController<ScreenSlideActivity> controller = Robolectric.buildActivity(ScreenSlideActivity.class).setup();
        ScreenSlideActivity intro = controller.get();
        // Three Next clicks reach the last page, index 3, where the button reads "Get started".
        for (int i = 0; i < 3; i++) {
            intro.findViewById(R.id.buttonIntroNext).performClick();
        }
        assertEquals("Get started", ((Button) intro.findViewById(R.id.buttonIntroNext)).getText().toString());
        // recreate() yields a new activity instance, so the reference is replaced, and the current
        // page must survive the recreation.
        intro = controller.recreate().get();
        assertEquals(3, page(intro));
        // Back moves one page back, and the button text returns to "Next".
        intro.onBackPressed();
        assertEquals(2, page(intro));
        assertEquals("Next", ((Button) intro.findViewById(R.id.buttonIntroNext)).getText().toString());
        intro.onBackPressed();
        intro.onBackPressed();
        assertEquals(0, page(intro));
        // Back only turns pages down to page 0; a Back pressed on page 0 finishes the activity.
        assertFalse(intro.isFinishing());
        intro.onBackPressed();
        assertTrue(intro.isFinishing());

        intro = Robolectric.buildActivity(ScreenSlideActivity.class).setup().get();
        intro.findViewById(R.id.buttonIntroSkip).performClick();
        assertEquals(LoginScreen.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /** The welcome cannot be cancelled; Continue goes home as RexUpdate does and closes it. */
    @Test
    public void welcomeContinuesHomeFromRexUpdate() throws Exception {
        signIn("welcome-" + System.nanoTime(), Collections.<String, Object>singletonMap("RexFlag", "No"));
        RexUpdate router = Robolectric.buildActivity(RexUpdate.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment welcome = (DialogFragment) router.getFragmentManager().findFragmentByTag("welcome");
        assertTrue(welcome.getDialog().isShowing());
        // A non-cancelable dialog is not dismissed by Back or by an outside tap.
        assertFalse(welcome.isCancelable());
        welcome.getView().findViewById(R.id.buttonWelcomeContinue).performClick();
        Intent home = shadowOf(router).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        assertEquals("rexUpdate", home.getStringExtra("from"));
        // NEW_TASK together with CLEAR_TASK starts home in a fresh task and clears the activities
        // that were under it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(router.isFinishing());
        // The static RexUpdate.welcome must read 0 after Continue.
        assertEquals(0, RexUpdate.welcome);
    }
}
