/*
 * Tests WelcomeActivity under Robolectric. A splash ad placed in the activity's own layout must
 * open UnityPlayerActivity and finish when closed, but not before the first resume. An empty
 * position or app id must go to the game at once, and back and home keys must be consumed.
 * restoreAdConfig puts the two AdConfig ids back after each test, because they are statics that
 * one test changes and that outlive it.
 */
package com.quavoto.touchcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @After
    public void restoreAdConfig() {
        AdConfig.appId = "YOUR_AD_APP_ID";
        AdConfig.welcomeId = "YOUR_WELCOME_POS_ID";
    }

    /** The splash ad, shown in the activity's own FrameLayout. */
    private static ViewGroup splashOf(WelcomeActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns the activity's own root view, which holds the splash ad.
        return (ViewGroup) content.getChildAt(0);
    }

    private static void assertOpenedGame(WelcomeActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appStartShowsSplashAndItsCloseOpensTheGame() {
        // The Wad line is already logged before any activity is built, so Wad.start runs when the
        // application is created.
        assertTrue(ShadowLog.getLogsForTag("Wad").get(0).msg.contains("YOUR_WAD_KEY"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewGroup splash = splashOf(activity);
        assertEquals(1, splash.getChildCount());
        assertFalse(activity.isFinishing());

        splash.getChildAt(0).performClick();

        assertEquals(0, splash.getChildCount());
        assertOpenedGame(activity);
    }

    @Test
    public void splashClosedBeforeFirstResumeWaitsForIt() {
        // Only create runs, so the splash is shown but the activity is not resumed; closing it
        // must not start the game until resume.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).create();
        WelcomeActivity activity = controller.get();
        splashOf(activity).getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.start().resume();

        assertOpenedGame(activity);
    }

    @Test
    public void adErrorOrFailedInitGoesToTheGameAtOnce() {
        // An empty position id makes loadAd report an error, and the game opens within create
        // alone.
        AdConfig.welcomeId = "";
        assertOpenedGame(Robolectric.buildActivity(WelcomeActivity.class).create().get());

        // welcomeId is still empty here, but with an empty app id init fails first and loadAd is
        // never reached.
        AdConfig.appId = "";
        assertOpenedGame(Robolectric.buildActivity(WelcomeActivity.class).create().get());
    }

    @Test
    public void backAndHomeAreSwallowedOnTheSplash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            // True means the key down was consumed rather than passed on to the default handling.
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
