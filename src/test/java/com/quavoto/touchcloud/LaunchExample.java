/*
 * Drives the app from start to game under Robolectric. It resolves the package's launcher intent
 * and builds that activity. It clicks the first view inside the content's first child, then builds
 * whatever activity the splash recorded as started next. Each activity goes through setup, so it
 * is created, started and resumed before the next step reads its views.
 */
package com.quavoto.touchcloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays Android's part and the player's. It launches the activity that the manifest
 * names as launcher, taps the splash ad, and starts the activity that the splash asks for.
 * Run only by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    /**
     * Loads the class named by the intent's component and narrows it to Activity; asSubclass
     * throws ClassCastException for any other class, and a null intent or component ends in
     * NullPointerException.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        Log.i("Player", "taps the splash ad");
        // The splash's container is content's first child and the ad view is that container's
        // first child; clicking it closes the ad, which makes the splash start the game.
        ViewGroup content = splash.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();

        // getNextStartedActivity hands back the intent the splash started, so building it yields
        // the game activity.
        Activity game = launch(shadowOf(splash).getNextStartedActivity());
        Log.i("Player", "sees " + game.getClass().getSimpleName() + " with its banner");
    }
}
