/*
 * Robolectric tests of the Speedy arithmetic round, which is reached from the menu's Speedy button
 * as a player would reach it. Helpers read the shown question, answer it rightly or wrongly on
 * purpose, and end a round by letting the 4-second delay pass until the result dialog appears. The
 * tests cover scoring, sounds, the time limit, how difficulty grows, high-score storage, the
 * dialog's buttons, the sound box, and that the timer thread stops when the screen closes. The
 * statics of both MusicManager classes and MyShare are cleared first so that no test inherits
 * players or settings from another.
 */
package com.calreno.lol2048.speedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.calreno.lol2048.MenuActivity;
import com.calreno.lol2048.R;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GameSpeedyActivityTest {
	private ActivityController<GameSpeedyActivity> controller;
	private GameSpeedyActivity game;

	/** Opens the round as a player does: the menu first, then its Speedy button. */
	@Before
	public void openFromMenu() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		com.calreno.lol2048.MusicManager.instance = null;
		MusicManager.instance = null;
		MusicManager.soundon = true;
		MyShare.instance = null;
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.img_goSpeedy).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		controller = Robolectric.buildActivity(GameSpeedyActivity.class, intent).setup();
		game = controller.get();
	}

	@After
	public void back() {
		// Every test leaves through Back, so the round's timer thread ends before the next test
		// starts.
		game.onBackPressed();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** The shown question and claimed result as {first, second, true result, claimed result}. */
	private int[] question() {
		String q = text(R.id.tv_ques);
		// For "7-3", op is 1, a is 7, b is 3 and the true result is 4. The claimed result is
		// tv_ans read after its first character.
		int op = Math.max(q.indexOf('+'), q.indexOf('-'));
		int a = Integer.parseInt(q.substring(0, op)), b = Integer.parseInt(q.substring(op + 1));
		return new int[] { a, b, q.charAt(op) == '+' ? a + b : a - b,
				Integer.parseInt(text(R.id.tv_ans).substring(1)) };
	}

	private void answer(boolean right) {
		int[] q = question();
		// Pressing True is right only when the claim matches. For example, with true result 4 and
		// claim 5, asking for a right answer gives (false == true), which is false, so False is
		// pressed.
		boolean pressTrue = (q[2] == q[3]) == right;
		game.findViewById(pressTrue ? R.id.btn_true : R.id.btn_false).performClick();
	}

	private ShadowSoundPool sounds() {
		return shadowOf(MusicManager.sound);
	}

	private DialogCompleted endRound(int rightAnswers) {
		for (int i = 0; i < rightAnswers; i++) {
			answer(true);
		}
		answer(false);
		// The dialog is posted 4 seconds after the wrong answer, so idling that long shows it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return (DialogCompleted) ShadowDialog.getLatestDialog();
	}

	private SharedPreferences stored() {
		// Mode 0 is MODE_PRIVATE.
		return game.getSharedPreferences("lol_speedy_math", 0);
	}

	@Test
	public void rightAnswersScoreAndAWrongOneEndsTheRoundWithTheDialog() {
		answer(true);
		assertEquals("Score : 1", text(R.id.tv_score));
		assertTrue(sounds().wasResourcePlayed(R.raw.truesound));
		answer(true);
		answer(false);
		assertTrue(sounds().wasResourcePlayed(R.raw.victory));
		// Presses after the wrong answer are ignored: the score stays at 2.
		answer(true);
		answer(false);
		assertEquals("Score : 2", text(R.id.tv_score));
		// At 3900 ms no dialog has appeared yet. It appears once the full 4000 ms has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		DialogCompleted dialog = (DialogCompleted) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Your Score : 2", dialog.tv_yourscore.getText().toString());
		assertEquals("HighScore : 2", dialog.tv_highscore.getText().toString());
		assertEquals(2, stored().getInt("SCORE", 0));
		assertEquals(MenuActivity.admobframelayout, dialog.ll_admob.getChildAt(0));
	}

	@Test
	public void afterTheFirstAnswerMoreThanTheTimeLimitEndsTheRound() throws Exception {
		answer(true);
		// The timer thread watches the system clock. A gap of 1000 ms is still within the limit,
		// but 1150 ms is past it.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
		Thread.sleep(300);
		assertFalse(sounds().wasResourcePlayed(R.raw.gameover));
		ShadowSystemClock.advanceBy(Duration.ofMillis(150));
		// The thread notices the change only on its own schedule, so this polls for up to about 2
		// seconds of real time.
		for (int i = 0; i < 100 && !sounds().wasResourcePlayed(R.raw.gameover); i++) {
			Thread.sleep(20);
		}
		assertTrue(sounds().wasResourcePlayed(R.raw.gameover));
		// Once the round is over, a right answer no longer scores.
		answer(true);
		assertEquals("Score : 1", text(R.id.tv_score));
	}

	@Test
	public void questionsFollowTheRulesAsTheScoreGrows() {
		Set<String> shown = new HashSet<>();
		for (int score = 0; score < 40; score++) {
			int[] q = question();
			// Operands grow with the score: at score 12 the bound is 12/5+5=7, and from score 25
			// on it is capped at 10. A false claim is never more than 2 away from the true result.
			int bound = Math.min(score / 5 + 5, 10);
			assertTrue(q[0] < bound && q[1] < bound && q[2] >= 0);
			assertTrue(q[2] == q[3] || Math.abs(q[2] - q[3]) <= 2);
			shown.add(text(R.id.tv_ques) + text(R.id.tv_ans));
			answer(true);
			assertEquals("Score : " + (score + 1), text(R.id.tv_score));
		}
		// More than one distinct question must appear in 40 rounds.
		assertTrue(shown.size() > 1);
	}

	@Test
	public void aTieIsNotSavedAndRestartStartsANewRound() {
		DialogCompleted dialog = endRound(1);
		assertTrue(sounds().wasResourcePlayed(R.raw.gameover));
		assertEquals("HighScore : 1", dialog.tv_highscore.getText().toString());
		// A score of 1 shows HighScore 1 but writes no SCORE key.
		assertFalse(stored().contains("SCORE"));
		dialog.btn_restart.performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Score : 0", text(R.id.tv_score));
		answer(true);
		assertEquals("Score : 1", text(R.id.tv_score));
	}

	@Test
	public void homeAndShareLeaveTheDialog() {
		DialogCompleted dialog = endRound(0);
		dialog.btn_share.performClick();
		Intent chooser = shadowOf(game).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.calreno.lol2048",
				send.getStringExtra(Intent.EXTRA_TEXT));
		dialog.btn_home.performClick();
		Intent home = shadowOf(game).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theSoundBoxSilencesAndRestoresTheEffects() {
		DialogCompleted dialog = endRound(2);
		// The first click turns the effects off, so the right answer plays no sound. The second
		// click, in the next dialog, turns them back on.
		dialog.cB_sound.performClick();
		dialog.btn_restart.performClick();
		sounds().clearPlayed();
		answer(true);
		assertFalse(sounds().wasResourcePlayed(R.raw.truesound));
		dialog = endRound(0);
		dialog.cB_sound.performClick();
		dialog.btn_restart.performClick();
		answer(true);
		assertTrue(sounds().wasResourcePlayed(R.raw.truesound));
	}

	private void assertTimerEnds() throws Exception {
		// mythread is private, so it is read by reflection and joined for up to 2 seconds.
		java.lang.reflect.Field timer = GameSpeedyActivity.class.getDeclaredField("mythread");
		timer.setAccessible(true);
		Thread loop = (Thread) timer.get(game);
		loop.join(2000);
		assertFalse(loop.isAlive());
	}

	@Test
	public void backEndsTheRoundWithoutADialog() throws Exception {
		answer(true);
		answer(false);
		game.onBackPressed();
		assertTrue(game.isFinishing());
		assertTimerEnds();
		// Idling past the 4-second delay proves that Back also cancelled the dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void destroyingTheScreenWithoutBackEndsTheTimer() throws Exception {
		answer(true);
		controller.pause().stop().destroy();
		assertTimerEnds();
	}
}
