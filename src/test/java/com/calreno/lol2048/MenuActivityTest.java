/*
 * Robolectric tests of the launcher menu. They check its buttons, row animations and banner, the
 * screens and store links those buttons open, how the background music follows the activity
 * lifecycle, and that exiting releases the music and ends the process. launch() runs before each
 * test: it resets MusicManager's static state and opens whatever activity the manifest names as
 * the launcher, so the cast to MenuActivity also checks the manifest entry.
 */
package com.calreno.lol2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calreno.lol2048.speedy.GameSpeedyActivity;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.calreno.lol2048";
	private Intent intent;
	private Class<? extends Activity> screen;
	private ActivityController<? extends Activity> controller;
	private MenuActivity menu;

	/** Opens the app as the launcher does: the activity that the manifest names for MAIN. */
	@Before
	public void launch() throws Exception {
		// Robolectric's media player needs media info for each source before it can prepare. This
		// gives every source a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// These statics outlive a test in the same JVM. Clearing them makes each launch build a
		// new player with sound on.
		MusicManager.instance = null;
		MusicManager.soundon = true;
		Context app = RuntimeEnvironment.getApplication();
		intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, resume and visible, so the music is already playing when a
		// test begins.
		controller = Robolectric.buildActivity(screen, intent).setup();
		menu = (MenuActivity) controller.get();
	}

	/**
	 * Returns the intent that the click started, or null if the click started nothing.
	 */
	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void startShowsSixButtonsAnimatedRowsAndBanner() {
		// The animations are read before the first frames run them to their end.
		menu = (MenuActivity) Robolectric.buildActivity(screen, intent).create().get();
		for (int id : new int[] { R.id.img_goSpeedy, R.id.img_moreapp, R.id.img_goplay,
				R.id.img_goexit, R.id.img_facebook, R.id.img_gorate }) {
			assertNotNull(((ImageView) menu.findViewById(id)).getDrawable());
		}
		for (int id : new int[] { R.id.ll_menu_top, R.id.ll_menu_mid, R.id.ll_menu_bot,
				R.id.view1, R.id.view2 }) {
			assertNotNull(menu.findViewById(id).getAnimation());
		}
		// The banner view must be the first child of the static ad frame.
		assertEquals(MenuActivity.adView, MenuActivity.admobframelayout.getChildAt(0));
	}

	@Test
	public void speedyAndPlayOpenTheirScreens() throws Exception {
		assertEquals(GameSpeedyActivity.class.getName(),
				click(R.id.img_goSpeedy).getComponent().getClassName());
		Intent play = click(R.id.img_goplay);
		assertEquals(GamePhoneGap.class.getName(), play.getComponent().getClassName());
		Activity game = Robolectric.buildActivity(GamePhoneGap.class, play).setup().get();
		WebView page = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertEquals("file:///android_asset/www/index.html", shadowOf(page).getLastLoadedUrl());
		// open() throws if an asset is missing, so these lines prove that both page files are
		// packaged.
		game.getAssets().open("www/index.html").close();
		game.getAssets().open("www/game.js").close();
	}

	@Test
	public void moreRateAndShareSendTheStoreUrls() {
		Intent more = click(R.id.img_moreapp);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=sample_studio&hl=en",
				more.getDataString());
		Intent rate = click(R.id.img_gorate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE_URL, rate.getDataString());
		Intent chooser = click(R.id.img_facebook);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(STORE_URL, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backgroundMusicFollowsTheScreenAndLoops() {
		MediaPlayer player = MusicManager.mediaPlayer;
		assertTrue(player.isPlaying());
		controller.pause();
		assertEquals(State.PAUSED, shadowOf(player).getState());
		controller.resume();
		assertTrue(player.isPlaying());
		// Seeking to 600 and then firing completion checks that playback restarts from 0 and keeps
		// playing, so the track loops.
		player.seekTo(600);
		shadowOf(player).invokeCompletionListener();
		assertTrue(player.isPlaying());
		assertEquals(0, player.getCurrentPosition());
	}

	@Test
	public void exitButtonAndBackReleaseMusicAndEndTheProcess() throws Exception {
		assertExits(() -> menu.findViewById(R.id.img_goexit).performClick());
		// The first exit finished the menu and cleared the music instance, so a fresh launch is
		// needed before testing Back.
		launch();
		assertExits(() -> {
			menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		});
	}

	/**
	 * Installs a security manager that allows every permission but turns System.exit into a
	 * SecurityException carrying the status. The action can then end the "process" without killing
	 * the test JVM. The old manager is restored in finally, whatever happens.
	 */
	private void assertExits(Runnable action) {
		MediaPlayer player = MusicManager.mediaPlayer;
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			fail("the process was not ended");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// After exit the old player must be released, the singleton cleared and the menu
		// finishing. Any player still referenced must not be playing.
		assertEquals(State.END, shadowOf(player).getState());
		assertNull(MusicManager.instance);
		assertTrue(menu.isFinishing());
		assertFalse(player == MusicManager.mediaPlayer && player.isPlaying());
	}
}
