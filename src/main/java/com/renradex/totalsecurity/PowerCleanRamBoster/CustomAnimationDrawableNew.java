package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

/**
 * Plays the frames of the AnimationDrawable it is built from once and, when their durations have
 * passed, calls onAnimationFinish.
 */
public abstract class CustomAnimationDrawableNew extends AnimationDrawable {

	Handler mAnimationHandler;

	public CustomAnimationDrawableNew(AnimationDrawable aniDrawable) {
		for (int i = 0; i < aniDrawable.getNumberOfFrames(); i++) {
			addFrame(aniDrawable.getFrame(i), aniDrawable.getDuration(i));
		}
		setOneShot(true);
	}

	@Override
	public void start() {
		super.start();
		mAnimationHandler = new Handler();
		mAnimationHandler.postDelayed(new Runnable() {
			public void run() {
				onAnimationFinish();
			}
		}, framesDuration());
	}

	private int framesDuration() {
		int duration = 0;
		for (int i = 0; i < getNumberOfFrames(); i++) {
			duration += getDuration(i);
		}
		return duration;
	}

	abstract void onAnimationFinish();
}
