/*
 * Stores the best score in a private preferences file through a lazily created shared instance;
 * calling getInstance with null returns the existing instance.
 */
package com.calreno.lol2048.speedy;

import android.content.Context;
import android.content.SharedPreferences;

public class MyShare {
	public final String PREFS_NAME = "lol_speedy_math";
	SharedPreferences my_share;
	SharedPreferences.Editor editor;
	public MyShare(Context context) {
		my_share = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = my_share.edit();
	}
	public static MyShare instance = null;
	public static Context context;
	public static MyShare getInstance(Context mContext) {
		context = mContext;
		if (mContext == null){
			return instance;
		}else if (instance == null) {
			instance = new MyShare(context);
		}
		return instance;
	}
	public int getHighScore(){
		// Defaults to 1 when nothing is saved, so a first score of 1 is not saved as a new best.
		return my_share.getInt("SCORE", 1);
	}
	public void updateHighScore(int score){
		editor.putInt("SCORE", score);
		// commit writes synchronously; its success result is not checked.
		editor.commit();
	}
}
