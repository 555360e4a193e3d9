package org.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for AndEngine's TouchEvent: a touch in scene coordinates (y up); draws nothing. */
public class TouchEvent {
	private float mX;
	private float mY;
	private int mAction;

	/**
	 * Makes a new event on each call, whereas AndEngine hands out pooled events.
	 */
	public static TouchEvent obtain(float pX, float pY, int pAction) {
		final TouchEvent touchEvent = new TouchEvent();
		touchEvent.mX = pX;
		touchEvent.mY = pY;
		touchEvent.mAction = pAction;
		return touchEvent;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == MotionEvent.ACTION_UP;
	}
}
