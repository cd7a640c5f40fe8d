/*
 * Shows an animated main menu whose image buttons open the two game modes, store pages, a share
 * chooser or exit, and builds the shared ad banner. onCreate wires the views and then calls
 * createAdmob, which fills the static banner fields that attachAdmob later moves into any
 * LinearLayout. Back or exit releases the shared background music and ends the process.
 */
package com.calreno.lol2048;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapterExtras;
import com.calreno.lol2048.speedy.GameSpeedyActivity;
import com.startapp.android.publish.StartAppAd;

public class MenuActivity extends MyApp {
	private ImageView im_play, im_more, im_exit, im_rate, im_Speedy,
			im_sharefb;
	private View view1, view2;
	private LinearLayout ll_bot, ll_mid, ll_top;
	private StartAppAd startAppAd = new StartAppAd(this);
	public static AdView adView;
	public static FrameLayout admobframelayout;
	public static AdRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		setContentView(R.layout.menu_layout);
		im_play = (ImageView) findViewById(R.id.img_goplay);
		im_more = (ImageView) findViewById(R.id.img_moreapp);
		im_exit = (ImageView) findViewById(R.id.img_goexit);
		im_rate = (ImageView) findViewById(R.id.img_gorate);
		im_Speedy = (ImageView) this.findViewById(R.id.img_goSpeedy);
		im_sharefb = (ImageView) findViewById(R.id.img_facebook);
		im_play.setOnClickListener(onPlay);
		im_more.setOnClickListener(onMore);
		im_sharefb.setOnClickListener(onShare);
		im_exit.setOnClickListener(onExit);
		im_Speedy.setOnClickListener(onSpeedyGame);
		im_rate.setOnClickListener(onRate);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		ll_bot = (LinearLayout) findViewById(R.id.ll_menu_bot);
		ll_mid = (LinearLayout) findViewById(R.id.ll_menu_mid);
		ll_top = (LinearLayout) findViewById(R.id.ll_menu_top);
		// The three menu rows slide in from bottom, left and top, while view1 and view2 share one
		// scale animation object.
		Animation anim_bot = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_bottom_dialog);
		Animation anim_mid = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left);
		Animation anim_top = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_top_dialog);
		Animation anim_scale = AnimationUtils
				.loadAnimation(this, R.anim.scale);
		ll_bot.setAnimation(anim_bot);
		ll_mid.setAnimation(anim_mid);
		ll_top.setAnimation(anim_top);
		view1.setAnimation(anim_scale);
		view2.setAnimation(anim_scale);
		// This runs last, once the layout exists, and the banner shows only after attachAdmob
		// places it.
		createAdmob();
	}

	// Create Admob
	public void createAdmob() {
		// The banner and its request live in static fields so other screens can reuse them. The
		// FrameLayout wrapper lets attachAdmob move the banner between layouts. A banner left by
		// an earlier menu is destroyed before it is replaced.
		if (adView != null)
			adView.destroy();
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_AD_UNIT_ID");
		request = new AdRequest();
		// These network extras theme the banner's background, top, border, link, text and URL
		// colours.
		AdMobAdapterExtras extra = new AdMobAdapterExtras().addExtra(
				"color_bg", "AAAAFF").addExtra("color_bg_top", "FFFFFF")
				.addExtra("color_border", "FFFFFF").addExtra("color_link",
						"000080").addExtra("color_text", "808080").addExtra(
						"color_url", "008000");
		request.setNetworkExtras(extra);
		// Loading starts straight away, before the banner has any parent layout.
		adView.loadAd(request);
		admobframelayout = new FrameLayout(this);
		admobframelayout.addView(adView);
	}

	/**
	 * This adds the shared banner frame at the end of view with wrap-content size. createAdmob
	 * must run first, because admobframelayout is otherwise null and getParent throws. A null view
	 * leaves the banner where it is.
	 */
	public static void attachAdmob(LinearLayout view) {
		if (view != null) {
			ViewGroup parent = (ViewGroup) admobframelayout.getParent();
			// An Android view may have only one parent, so addView would throw
			// IllegalStateException if the frame were not detached first.
			if (parent != null) {
				parent.removeView(admobframelayout);
			}
			view.addView(admobframelayout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Opens the speedy mode screen over the menu, which stays in the back stack.
	 */
	View.OnClickListener onSpeedyGame = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent subintent = new Intent(MenuActivity.this,
					GameSpeedyActivity.class);
			MenuActivity.this.startActivity(subintent);
		}
	};
	View.OnClickListener onPlay = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent playIntent = new Intent(MenuActivity.this,
					GamePhoneGap.class);
			MenuActivity.this.startActivity(playIntent);
		}
	};
	/**
	 * ACTION_VIEW on a web URL lets the system choose the Play Store app or a browser.
	 */
	View.OnClickListener onMore = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=sample_studio&hl=en"));
			MenuActivity.this.startActivity(marketIntent);
		}
	};
	View.OnClickListener onRate = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent marketIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.calreno.lol2048"));
			MenuActivity.this.startActivity(marketIntent);
		}
	};
	/**
	 * The store link is sent as plain text through a chooser, so the user picks the share target
	 * each time.
	 */
	View.OnClickListener onShare = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/details?id=com.calreno.lol2048");
			MenuActivity.this.startActivity(Intent.createChooser(intent,
					"Share..."));
		}
	};
	/**
	 * Exit takes the same path as the back key.
	 */
	View.OnClickListener onExit = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			onBackPressed();

		}
	};

	/**
	 * StartApp sees the back press first. Releasing the music player makes MusicManager build a
	 * new one on the next call. System.exit then ends the whole process, not just this screen.
	 */
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		MusicManager.getInstance(this).release();
		this.finish();
		System.exit(0);
	}

	/**
	 * Each resume is forwarded to the StartApp ad object.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

}
