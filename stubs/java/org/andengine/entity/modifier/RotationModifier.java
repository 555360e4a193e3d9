package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's RotationModifier; draws nothing. */
public class RotationModifier extends DurationEntityModifier {
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
		super(pDuration);
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	public RotationModifier deepCopy() {
		return new RotationModifier(this.mDuration, this.mFromRotation, this.mToRotation);
	}

	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setRotation(lerp(this.mFromRotation, this.mToRotation, pPercentageDone));
	}
}
