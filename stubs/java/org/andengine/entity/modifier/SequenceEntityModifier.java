package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another; draws nothing. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	public SequenceEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[this.mModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = this.mModifiers[i].deepCopy();
		}
		return new SequenceEntityModifier(copies);
	}

	public float getDuration() {
		float duration = 0;
		for (IEntityModifier modifier : this.mModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	public void reset() {
		this.mFinished = false;
		this.mCurrentIndex = 0;
		for (IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (!this.mFinished) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrentIndex];
			used += modifier.onUpdate(pSecondsElapsed - used, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			if (++this.mCurrentIndex == this.mModifiers.length) {
				this.finish(pItem);
			} else if (used >= pSecondsElapsed) {
				break;
			}
		}
		return used;
	}
}
