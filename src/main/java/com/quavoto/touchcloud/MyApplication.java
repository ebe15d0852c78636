/*
 * Calls Wad.start once when the process starts, passing the application context and the key stored
 * in this class.
 */
package com.quavoto.touchcloud;

import android.app.Application;

import com.tti.ntu.Wad;

public class MyApplication extends Application {

	private String key = "YOUR_WAD_KEY";
	
	@Override
	public void onCreate() {
		super.onCreate();
		Wad.start(getApplicationContext(), key);
	}
	
}
