package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's LoopEntityModifier: repeats its modifier endlessly or pLoopCount times; draws nothing. */
public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount) {
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
	}

	public LoopEntityModifier deepCopy() {
		return new LoopEntityModifier(this.mModifier.deepCopy(), this.mLoopCount);
	}

	public float getDuration() {
		return this.mLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : this.mModifier.getDuration() * this.mLoopCount;
	}

	public void reset() {
		this.mFinished = false;
		this.mLoop = 0;
		this.mModifier.reset();
	}

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (!this.mFinished) {
			final float step = this.mModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += step;
			if (!this.mModifier.isFinished()) {
				break;
			}
			if (++this.mLoop == this.mLoopCount) {
				this.finish(pItem);
			} else {
				this.mModifier.reset();
				if (used >= pSecondsElapsed || step == 0) {
					break;
				}
			}
		}
		return used;
	}
}
