// Stand-in for the AdMob SDK's network extras: the banner colours are taken and dropped.
package com.google.ads.mediation.admob;

public class AdMobAdapterExtras {

	/**
	 * The pair is dropped, where the SDK stores it among its extras.
	 */
	public AdMobAdapterExtras addExtra(String key, Object value) {
		return this;
	}
}
