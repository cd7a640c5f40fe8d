/*
 * Shares one background-music player across the app through static fields. The first getInstance
 * call with a context creates it, and release drops it so the next such call builds a new one.
 */
package com.calreno.lol2048;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicManager {

	public static MediaPlayer mediaPlayer;
	public static boolean soundon = true;
	public static MusicManager instance;
	public static Context context;

	public static MusicManager getInstance(Context mContext) {
		context = mContext;
		// A null context never creates a player; it returns whatever instance exists, possibly
		// null.
		if (mContext == null)
			return instance;
		else
			if (instance == null){
				instance = new MusicManager();
				mediaPlayer = MediaPlayer
						.create(mContext, R.raw.background);
				mediaPlayer.setVolume(0.5F, 0.5F);
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								// Loops the track by restarting it on completion, unless soundon
								// is off.
								instance.play();
							}
						});
			}
			return instance;
	}

	public void play() {

		if (soundon == true) {
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}
	}

	public void pause() {

		mediaPlayer.pause();
	}

	public void resume() {
		if (soundon == true) {

			mediaPlayer.start();
		}
	}

	public void release() {
		mediaPlayer.release();
		instance = null;
	}
}
