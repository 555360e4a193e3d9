/*
 * deepCopy throws here; AndEngine's returns a copy.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's MoveModifier; draws nothing. */
public class MoveModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mFromY;
	private final float mToX;
	private final float mToY;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mFromY = pFromY;
		this.mToX = pToX;
		this.mToY = pToY;
	}

	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setPosition(lerp(this.mFromX, this.mToX, pPercentageDone), lerp(this.mFromY, this.mToY, pPercentageDone));
	}
}
