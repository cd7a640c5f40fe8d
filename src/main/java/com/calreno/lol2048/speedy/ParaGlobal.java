/*
 * Records the screen's pixel width and height in static fields; the game reads WIDTH as the time
 * bar's full width.
 */
package com.calreno.lol2048.speedy;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

public class ParaGlobal {
	public static int WIDTH = 800;
	public static int HEIGHT = 400;
	public static void scaleScene(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		HEIGHT = dm.heightPixels;
		WIDTH = dm.widthPixels;
		Log.e("Width",WIDTH+"|"+HEIGHT);
	}
}
