/*
 * Tests UnityPlayerActivity under Robolectric by building it with chosen intents, then checking
 * views, finishing state, started intents and log lines. UnityPlayer and UCGameSdk log every call
 * they get, so count tallies matching messages per tag to prove a call happened an exact number of
 * times. Every controller is kept in started so that destroyGames can tear down the ones still
 * alive after each test. UCGameSdk.defaultSdk returns one static instance whose receiver list
 * persists across the run.
 */
package com.quavoto.touchcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.touchcloud.uc.R;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * Every controller built by start, in build order.
     */
    private final List<ActivityController<UnityPlayerActivity>> started = new ArrayList<>();

    /** Destroys each game so that its receiver leaves the UC SDK before the next test. */
    @After
    public void destroyGames() {
        for (ActivityController<UnityPlayerActivity> controller : started) {
            // Skips games a test already destroyed, such as the first one in
            // destroyQuitsThePlayerAndUnregistersTheReceiver.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the game is fully shown before
     * any check.
     */
    private ActivityController<UnityPlayerActivity> start(Intent intent) {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        started.add(controller);
        return controller;
    }

    private UnityPlayerActivity game() {
        return start(new Intent()).get();
    }

    /**
     * Matches by substring, so "resume" counts every message containing it; a test must pick text
     * that no other line carries.
     */
    private static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    /** The ad view that the stand-in put over the activity's content, if any. */
    private static TextView adOver(UnityPlayerActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no children, getChildAt(-1) gives null, which also leads to null below; otherwise
        // the newest child is the one an interstitial or video adds over content.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? (TextView) last : null;
    }

    @Test
    public void gameStartPutsUnityInItsContainerAndInitialisesTheSdks() {
        // Both the data URI and the data extra are set; the single matching log line proves the
        // URI is chosen as pullup_info.
        Intent intent = new Intent().setData(Uri.parse("game://pullup?from=uc")).putExtra("data", "extra");
        UnityPlayerActivity activity = start(intent).get();

        ViewGroup container = activity.findViewById(R.id.container);
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertEquals("UC", UnityPlayerActivity.channelName);
        assertEquals("uc", UnityPlayerActivity.channelID);
        assertEquals(1, count("UCGameSdk", "pullup_info=game://pullup?from=uc"));
    }

    @Test
    public void bannerShowsInItsContainerAndATapHidesIt() {
        ViewGroup banner = game().findViewById(R.id.bannerContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.getChildAt(0).performClick();

        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void pullupInfoFallsBackToTheDataExtraThenToNull() {
        // The first game has only the extra, so pullup_info comes from it; the second has neither,
        // so "null" is logged. Each start logs once, giving one match each.
        start(new Intent().putExtra("data", "extra"));
        game();
        assertEquals(1, count("UCGameSdk", "pullup_info=extra"));
        assertEquals(1, count("UCGameSdk", "pullup_info=null"));
    }

    @Test
    public void gameOverShowsAnInterstitial() {
        UnityPlayerActivity activity = game();
        // GameOver makes the activity load an interstitial, which is added over content since it
        // has no container.
        activity.ShowToast("GameOver");
        assertEquals("Interstitial AD", adOver(activity).getText().toString());
    }

    @Test
    public void closedVideoSendsClosePanelWithItsType() {
        UnityPlayerActivity activity = game();
        activity.ShowToast("GetCoin");
        TextView video = adOver(activity);
        assertEquals("Video AD", video.getText().toString());
        // Nothing goes to GameController until the video is closed.
        assertEquals(0, count("Unity", "ClosePanel"));

        // The tap removes the ad view and closes the video. After that, exactly one ClosePanel
        // message carrying the type GetCoin is logged.
        video.performClick();

        assertNull(adOver(activity));
        assertEquals(1, count("Unity", "UnitySendMessage GameController.ClosePanel(GetCoin)"));
    }

    @Test
    public void otherToastTypesLoadNothing() {
        UnityPlayerActivity activity = game();
        activity.ShowToast("Other");
        assertNull(adOver(activity));
        // ShowCoins gives -1 for a type it does not know.
        assertEquals(-1, activity.ShowCoins("Other"));
    }

    /**
     * Back opens the exit dialog through UCGameSdk.exit; the clicked button sends its event to the
     * registered receivers. Idling the main looper runs any messages queued by that click before
     * the test asserts.
     */
    private static void press(UnityPlayerActivity activity, int button) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backThenExitLeavesTheApp() {
        UnityPlayerActivity activity = game();
        press(activity, AlertDialog.BUTTON_POSITIVE);

        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // ShadowProcess records killProcess instead of ending the test run, so the kill can be
        // asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backThenCancelKeepsTheGame() {
        UnityPlayerActivity activity = game();
        press(activity, AlertDialog.BUTTON_NEGATIVE);

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lifecycleAndEventsReachTheUnityPlayer() {
        ActivityController<UnityPlayerActivity> controller = start(new Intent());
        // setup already resumed once, so pause then resume leaves one pause line and two resume
        // lines.
        controller.pause().resume();
        assertEquals(1, count("Unity", "pause"));
        assertEquals(2, count("Unity", "resume"));

        UnityPlayerActivity activity = controller.get();
        // RUNNING_LOW must not reach lowMemory; RUNNING_CRITICAL must, once.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(0, count("Unity", "lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(1, count("Unity", "lowMemory"));
    }

    @Test
    public void destroyQuitsThePlayerAndUnregistersTheReceiver() {
        ActivityController<UnityPlayerActivity> controller = start(new Intent());
        controller.pause().stop().destroy();
        assertEquals(1, count("Unity", "quit"));

        UnityPlayerActivity other = game();
        // The exit click goes to every receiver still registered; the destroyed first game staying
        // unfinished shows its receiver was removed.
        press(other, AlertDialog.BUTTON_POSITIVE);
        assertFalse(controller.get().isFinishing());
    }
}
