/*
 * Every screen that extends this class resumes the shared music when it comes to the front and
 * pauses it when it leaves.
 */
package com.calreno.lol2048;

import android.app.Activity;

/**
 * Base activity of the screens: the background music plays while one of them is resumed and
 * pauses with it.
 */
public class MyApp extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		MusicManager.getInstance(this).resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MusicManager.getInstance(this).pause();
	}
}
