/*
 * deepCopy throws here; AndEngine's returns a copy.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's MoveXModifier; draws nothing. */
public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setX(lerp(this.mFromX, this.mToX, pPercentageDone));
	}
}
