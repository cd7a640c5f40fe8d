/*
 * Shows the bundled game page in a web view that is built in code, with scripts turned on so the
 * page's rules can run.
 */
package com.calreno.lol2048;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Play screen: the number-tile game page from the assets, shown in a web view.
 */
public class GamePhoneGap extends MyApp {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl("file:///android_asset/www/index.html");
	}
}
