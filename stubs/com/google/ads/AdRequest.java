// Stand-in for the AdMob SDK's ad request: it keeps nothing and goes nowhere.
package com.google.ads;

import com.google.ads.mediation.admob.AdMobAdapterExtras;

public class AdRequest {

	/**
	 * The extras are dropped. The SDK's request keeps them for the ad call.
	 */
	public AdRequest setNetworkExtras(AdMobAdapterExtras extras) {
		return this;
	}
}
