/*
 * One static helper that the dialogs share.
 */
package com.calreno.lol2048.speedy;

import android.app.Dialog;
import android.view.Window;

public class UtilDialog {
	/**
	 * Prepares a game dialog before its content is set: a window without a title bar.
	 */
	public static void iniDialog(Dialog dialog) {
		// Android throws if this is requested after content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
