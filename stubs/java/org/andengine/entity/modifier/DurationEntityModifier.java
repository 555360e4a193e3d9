package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's DurationEntityModifier: interpolates linearly over its duration; draws nothing. */
public abstract class DurationEntityModifier extends EntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;

	public DurationEntityModifier(float pDuration) {
		this.mDuration = pDuration;
	}

	public float getDuration() {
		return this.mDuration;
	}

	public void reset() {
		this.mFinished = false;
		this.mSecondsElapsed = 0;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (this.mSecondsElapsed == 0) {
			this.onSetValues(pItem, 0);
		}
		float used = pSecondsElapsed;
		if (used >= this.mDuration - this.mSecondsElapsed) {
			used = this.mDuration - this.mSecondsElapsed;
			this.mSecondsElapsed = this.mDuration;
		} else {
			this.mSecondsElapsed += used;
		}
		this.onSetValues(pItem, this.mDuration > 0 ? this.mSecondsElapsed / this.mDuration : 1);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.finish(pItem);
		}
		return used;
	}

	protected abstract void onSetValues(IEntity pItem, float pPercentageDone);

	protected static float lerp(float pFrom, float pTo, float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
