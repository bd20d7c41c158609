/*
 * Ties the Scoreloop manager singleton to the application's lifetime: it is set up with this
 * context and a game secret on create, and destroyed on terminate.
 */
package com.android.gl2jni;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class ApplicationController extends Application {
	   @Override
	    public void onCreate() {
	        super.onCreate();
	        ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
	    }

	    @Override
	    public void onTerminate() {
	        super.onTerminate();
	        ScoreloopManagerSingleton.destroy();
	    }
}
