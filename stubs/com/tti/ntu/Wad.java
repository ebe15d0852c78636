// Stand-in for the Wad SDK (not the real one): records its start with the app's key.
package com.tti.ntu;

import android.content.Context;
import android.util.Log;

public class Wad {

    public static void start(Context context, String key) {
        Log.i("Wad", "Wad started for " + context.getPackageName() + " with key " + key);
    }
}
