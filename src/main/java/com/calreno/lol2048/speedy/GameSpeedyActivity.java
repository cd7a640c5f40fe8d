/*
 * Runs a timed true/false arithmetic game. Each question shows a sum or difference with a result
 * that is either correct or off by a small amount, and the player taps true or false. A background
 * thread, started once in onCreate, measures the milliseconds since the current question was shown
 * (preTime) while Ready is set, and redraws the time bar. Reaching 1100 ms or a wrong tap calls
 * gameOver, which plays a sound and shows DialogCompleted 4 s later. The first tap sets Ready, so
 * the clock only starts then. restart resets the shared fields, and isRun ends the thread.
 */
package com.calreno.lol2048.speedy;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calreno.lol2048.MenuActivity;
import com.calreno.lol2048.MyApp;
import com.calreno.lol2048.R;

import java.util.Random;

public class GameSpeedyActivity extends MyApp {
	private int score = 0;
	private int bestScore = 0;
	/**
	 * Exclusive upper bound for both operands; it starts at 5 and grows with the score up to 10.
	 */
	private int NUMBER = 5;
	private View v_time1;
	private Button btn_false, btn_true;
	private TextView tv_score, tv_ans,tv_best,tv_ques;
	private RelativeLayout rl_body;
	/**
	 * time is the elapsed milliseconds for the current question; a preTime of 0 means no start has
	 * been stamped yet.
	 */
	private double time = 0,preTime=0;
	private Random rand;
	private Thread mythread;
	// volatile: the timer thread reads what the UI thread sets.
	private volatile boolean Ready = false,isRun = true;
	private boolean gameOver = false;
	private boolean ans = false;
	private String ans_str="",ques_str="";
	/**
	 * WIDTH becomes the screen width in onCreate and is the time bar's full width.
	 */
	private static int WIDTH = 800, HEIGHT = 100;
	private int[] background = { 0xFFFF6600, 0xFF666666, 0xFF00FF66,
			0xFFCC00FF, 0xFF3366FF, 0xFF669999, 0xFF336633, 0xFF0000FF,
			0xFF000000 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_layout);
		ParaGlobal.scaleScene(this);
		WIDTH = ParaGlobal.WIDTH;
		HEIGHT = ParaGlobal.HEIGHT;
		rand = new Random();
		bestScore = MyShare.getInstance(this).getHighScore();
		// Builds the effect sound pool that the answers and game over play.
		MusicManager.getInstance(this);
		btn_false = (Button) findViewById(R.id.btn_false);
		btn_true = (Button) findViewById(R.id.btn_true);
		v_time1 = findViewById(R.id.v_time1);
		tv_ans = (TextView) findViewById(R.id.tv_ans);
		tv_ques = (TextView) findViewById(R.id.tv_ques);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_best = (TextView) findViewById(R.id.tv_best);
		rl_body = (RelativeLayout) findViewById(R.id.rl_body);
		Typeface typescore = Typeface.createFromAsset(this.getAssets(),
				"font/fontscore2.TTF");
		Typeface type = Typeface.createFromAsset(this.getAssets(),
				"font/fontans2.TTF");
		tv_ans.setTypeface(type);
		tv_ques.setTypeface(type);
		tv_score.setTypeface(typescore);
		tv_best.setTypeface(typescore);
		mythread = new Thread(new Runnable() {

			@Override
			public void run() {
				while (true) {
					if(!isRun){
						break;
					}
					// Sleeps 20 ms per tick and measures time only after the first tap has set
					// Ready.
					if (Ready) {
						try {
							Thread.sleep(20);
							// createQues normally stamps preTime; this covers the case where it is
							// still 0, so the count starts from the current tick.
							if(preTime == 0)
								preTime = System.currentTimeMillis();
							time = System.currentTimeMillis() - preTime;
							showTime();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		mythread.start();

		createQues();
		btn_false.setOnClickListener(onFalse);
		btn_true.setOnClickListener(onTrue);
		tv_best.setText("Best: " + bestScore);

	}

	View.OnClickListener onTrue = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Taps after game over are ignored, and the first valid tap starts the clock before
			// the answer is judged.
			if(!gameOver){
			if (!Ready)
				Ready = true;
			if (ans)
				processTrueAns();
			else
				processFalseAns();
			}
		}
	};View.OnClickListener onFalse = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(!gameOver){
			if (!Ready)
				Ready = true;
			if (!ans)
				processTrueAns();
			else
				processFalseAns();
			}
		}
	};

	/**
	 * Synchronized because both the timer thread (through showTime) and a wrong tap on the UI
	 * thread can end the round; the gameOver flag makes only the first call count.
	 */
	public synchronized void gameOver() {
		if(!gameOver){
			gameOver = true;
			Ready = false;

			// Beating the best plays the victory sound; otherwise the game-over sound plays.
			if (score > bestScore) {
				if (MusicManager.soundon)
					MusicManager.sound.play(MusicManager.victorysoundid, 1, 1, 0, 0, 1);
			}
			else {
				if (MusicManager.soundon)
					MusicManager.sound.play(MusicManager.gameoversoundid, 1, 1, 0, 0, 1);
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The Handler is built inside the UI-thread runnable so it binds to the main
					// looper; the isRun check keeps the dialog from appearing after the player has
					// left.
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if(isRun){
							DialogCompleted mDialogCompleted = new DialogCompleted(GameSpeedyActivity.this,score);
							mDialogCompleted.show();
							}
						}
					},4000);
				}
			});
		}
	}

	public void restart() {
		gameOver = false;
		Ready = false;
		time = 0;
		preTime = 0;
		score = 0;
		NUMBER = 5;
		createQues();
		bestScore = MyShare.getInstance(this).getHighScore();
		tv_best.setText("Best : " + bestScore);
		tv_score.setText("Score : 0");
		int bg = rand.nextInt(background.length);

		rl_body.setBackgroundColor(background[bg]);
	}

	public void processTrueAns() {
		score++;
		// Difficulty grows with the score, for example score 12 gives 12/5+5 = 7, so operands run
		// 0 to 6; from score 25 on it stays capped at 10.
		NUMBER = score / 5 + 5;
		if (NUMBER > 10)
			NUMBER = 10;
		if (MusicManager.soundon) {
			// At or below the best, the plain correct sound plays. Above a nonzero best, one of
			// the six effects is chosen at random. With a best of 0, no sound plays.
			if (score <= bestScore)
				MusicManager.sound.play(MusicManager.ex[0], 1, 1, 0, 0, 1);
			else if (bestScore != 0) {
				int m = rand.nextInt(6);
				MusicManager.sound.play(MusicManager.ex[m], 1, 1, 0, 0, 1);
			}
		}
		if (score > bestScore) {
			tv_best.setText("Best : " + score);
		}
		tv_score.setText("Score : " + score);
		createQues();
	}

	public void processFalseAns() {
		gameOver();
	}

	public void createQues() {
		// Each operand is drawn from 0 to NUMBER-1.
		int first_number = rand.nextInt(NUMBER);
		int second_number = rand.nextInt(NUMBER);
		int operation = rand.nextInt(2);
		int result;
		ans = rand.nextBoolean();
		if (ans) {
			if (operation == 0) {
				result = first_number + second_number;
				ques_str = first_number + "+" + second_number;
				ans_str = "=" + result;
			} else {
				// Swapping keeps differences non-negative, so a draw of 2 and 4 becomes 4-2 = 2.
				if (second_number > first_number) {
					int swap = first_number;
					first_number = second_number;
					second_number = swap;
				}
				result = first_number - second_number;
				ques_str = first_number + "-" + second_number;
				ans_str = "=" + result;
			}
		} else {
			// shown result is off by a non-zero amount between -2 and 2
			if (operation == 0) {
				result = first_number + second_number;
				// 2 - nextInt(5) ranges from -2 to 2, and 0 is replaced by -1 so the shown value
				// never equals the true one; for 3+4 with an offset of 1, "=8" is shown.
				int offset = 2 - rand.nextInt(5);
				if (offset == 0) {
					offset = -1;
				}
				result += offset;
				ques_str = first_number + "+" + second_number;
				ans_str = "=" + result;

			} else {
				if (second_number > first_number) {
					int swap = first_number;
					first_number = second_number;
					second_number = swap;
				}
				result = first_number - second_number;
				int offset = 2 - rand.nextInt(5);
				if (offset == 0) {
					offset = -1;
				}
				result += offset;
				ques_str = first_number + "-" + second_number;
				ans_str = "=" + result;
			}

		}
		tv_ques.setText(ques_str);
		tv_ans.setText(ans_str);
		// Restarts the per-question clock, so each correct answer gives a fresh 1100 ms.
		preTime = System.currentTimeMillis();
		v_time1.getLayoutParams().width = WIDTH;
	}

	public void showTime() {
		// Past 1100 ms the round ends, and time is clamped so the bar calculation stays bounded.
		if(time>=1100){
			gameOver();
			time = 1100;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tv_score.setText("Score : " + score);
				// The bar shrinks linearly and is floored at 0. With WIDTH 800 and time 250, the
				// width is 800 - 200 = 600, and it is empty from 1000 ms.
				v_time1.getLayoutParams().width = WIDTH
						- (int) time * WIDTH / 1000 > 0 ? WIDTH - (int) time
						* WIDTH / 1000 : 0;

			}
		});
	}
	public void gotoMenu(){
		Intent intent = new Intent(this,MenuActivity.class);
		// Returns to an existing menu activity and closes the activities above it, including this
		// game.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		// Stops the timer loop before the activity finishes.
		isRun = false;
		this.finish();
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		// Also ends the timer loop when the screen goes without back, such as on rotation.
		isRun = false;
		super.onDestroy();
	}

}
