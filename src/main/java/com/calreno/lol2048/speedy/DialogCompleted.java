/*
 * Shows the end-of-round dialog for the speed game. It compares the round's score with the stored
 * best, saves it when beaten, and displays both values. Restart and home dismiss the dialog and
 * then hand control back to the owning game activity. Share opens a chooser for a plain-text
 * message, and the sound checkbox mirrors and sets the shared sound flag.
 */
package com.calreno.lol2048.speedy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calreno.lol2048.MenuActivity;
import com.calreno.lol2048.R;

public class DialogCompleted extends Dialog{
	public Activity activity;
	public Button btn_home,btn_share,btn_restart;
	public CheckBox cB_sound;
	public GameSpeedyActivity mMain;
	public TextView tv_highscore,tv_yourscore;
	public int highscore=0,playerscore=0;
	public LinearLayout ll_admob;

	/**
	 * Takes the game activity rather than a plain context because the buttons call its restart and
	 * gotoMenu.
	 */
	public DialogCompleted(GameSpeedyActivity context,int score) {
		super(context);
		UtilDialog.iniDialog(this);
		mMain = context;
		this.setContentView(R.layout.completedialog);
		ll_admob = (LinearLayout)findViewById(R.id.ll_admob_dialog);
		MenuActivity.attachAdmob(ll_admob);

		highscore = MyShare.getInstance(context).getHighScore();
		playerscore = score;
		// Only a strictly higher score is saved: with a stored best of 12, a score of 15 writes 15
		// and both lines show 15, while a score of 12 leaves storage untouched.
		if(playerscore>highscore){
			MyShare.getInstance(context).updateHighScore(playerscore);
			highscore = playerscore;
		}

		tv_highscore = (TextView)findViewById(R.id.tv_highscore);
		tv_yourscore = (TextView)findViewById(R.id.tv_yourscore);
		tv_highscore.setText("HighScore : "+highscore);
		tv_yourscore.setText("Your Score : "+playerscore);
		Typeface type1 = Typeface.createFromAsset(mMain.getAssets(), "font/font.TTF");
		Typeface.createFromAsset(mMain.getAssets(), "font/font3.TTF");

		tv_highscore.setTypeface(type1);
		tv_yourscore.setTypeface(type1);
		btn_restart = (Button)findViewById(R.id.btn_restart);
		btn_home = (Button)findViewById(R.id.btn_home);
		btn_share = (Button)findViewById(R.id.btn_share);
		cB_sound = (CheckBox)findViewById(R.id.cB_sound);
		// Makes sure the sound manager exists before its static flag is read to set the checkbox's
		// starting state.
		MusicManager.getInstance(mMain);
		if(MusicManager.soundon)
			cB_sound.setChecked(true);
		else
			cB_sound.setChecked(false);
		btn_home.setTypeface(type1);
		btn_share.setTypeface(type1);
		btn_restart.setTypeface(type1);
		btn_restart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first means the dialog does not stay over the fresh round or the
				// menu.
				DialogCompleted.this.dismiss();
				mMain.restart();
			}
		});
		btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogCompleted.this.dismiss();
				mMain.gotoMenu();
			}
		});
		btn_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            Intent shareIntent = new Intent(Intent.ACTION_SEND);
	            shareIntent.setType("text/plain");
	            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.calreno.lol2048");
	            mMain.startActivity(Intent.createChooser(shareIntent, "Share..."));
			}
		});
		cB_sound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// By the time the click listener runs the checkbox has already toggled, so
				// isChecked gives the new choice to store in the shared flag.
				if(cB_sound.isChecked()){
					MusicManager.getInstance(mMain).soundon = true;
					MusicManager.getInstance(mMain).resume();
				}
				else{
					MusicManager.getInstance(mMain).soundon = false;
					MusicManager.getInstance(mMain).pause();
				}
				
			}
		});
	}
}
