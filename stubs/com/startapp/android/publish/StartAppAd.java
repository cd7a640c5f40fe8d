// Stand-in for the StartApp ad SDK: its hooks show no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Both ids are ignored here. The StartApp SDK uses them to initialise its ad service.
	 */
	public static void init(Context context, String developerId, String appId) {
	}

	public void onBackPressed() {
	}

	public void onResume() {
	}
}
