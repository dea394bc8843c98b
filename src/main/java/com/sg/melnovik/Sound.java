package com.sg.melnovik;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Music and effects over a SoundPool; each Music_ constant indexes one sound of res/raw.
 */
public class Sound {
	static final int Music_主菜单背景音乐 = 0, Music_确定开始 = 1, Music_取消 = 2,
			Music_点击箭头时_点击大招_点击保险_点击切换儿子 = 3, Music_评价打星时_翻牌确定时 = 4;
	static final int[] RAW = { R.raw.menu, R.raw.ok, R.raw.cancel, R.raw.arrow, R.raw.star };
	static boolean isBGMOpen, isSEOpen;
	static SoundPool pool;
	static int[] sounds = new int[RAW.length];
	static int bgm = -1, stream;

	static void init(Context context) {
		pool = new SoundPool(RAW.length, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < RAW.length; i++) {
			sounds[i] = pool.load(context, RAW[i], 1);
		}
	}

	static void playBGM(int id, int loop) {
		if (isBGMOpen) {
			pool.stop(stream);
			bgm = id;
			stream = pool.play(sounds[id], 1, 1, 1, loop, 1);
		}
	}

	static void playSE(int id, int loop) {
		if (isSEOpen) {
			pool.play(sounds[id], 1, 1, 0, loop, 1);
		}
	}

	static void stop() {
		pool.stop(stream);
	}

	/** Plays the last music again, while music is on. */
	static void resume() {
		if (bgm >= 0) {
			playBGM(bgm, -1);
		}
	}
}
