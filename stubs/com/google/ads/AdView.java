// Stand-in for the AdMob SDK's banner view: an empty view; no ad is requested or shown.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * Size and unit id are ignored here. The SDK's view uses them to fetch and lay out its banner.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
