/*
 * Holds app-wide sound state in static fields: one SoundPool loaded with the victory, game-over
 * and six answer effects, their sample ids, and the soundon flag that the game and dialog check
 * before playing. getInstance builds the pool only on the first call with a non-null context;
 * later calls only replace the stored context.
 */
package com.calreno.lol2048.speedy;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.calreno.lol2048.R;

public class MusicManager {
	public static MusicManager instance = null;
	public static MusicManager getInstance(Context mContext) {
		context = mContext;
		if (mContext == null){
			return instance;
		}else if (instance == null) {
			instance = new MusicManager();
			// Allows up to nine simultaneous streams on the music stream.
			sound = new SoundPool(9, AudioManager.STREAM_MUSIC,0);
			MusicManager.victorysoundid = sound.load(context, R.raw.victory, 1);
			MusicManager.gameoversoundid = sound.load(context, R.raw.gameover, 1);
			ex[0] = sound.load(context,R.raw.truesound,1);
			ex[1] = sound.load(context,R.raw.ex1,1);
			ex[2] = sound.load(context,R.raw.ex2,1);
			ex[3] = sound.load(context,R.raw.ex3,1);
			ex[4] = sound.load(context,R.raw.ex4,1);
			ex[5] = sound.load(context,R.raw.ex5,1);
		}
		return instance;
	}
	public static boolean soundon = true;
	public static Context context;
	public static SoundPool sound;
	/**
	 * ex[0] is the plain correct-answer sound; ex[1] to ex[5] are the extra effects picked at
	 * random.
	 */
	public static int victorysoundid=0,gameoversoundid=0 ,ex[] = new int[6];
	public void play(){
	}
	public void pause(){
	}
	public void resume(){
	}
	/**
	 * Clears only the instance, so the next getInstance call loads a new pool.
	 */
	public void release(){
		instance = null;
	}
	

}
