/*
 * deepCopy throws here; AndEngine's returns a copy.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's MoveYModifier; draws nothing. */
public class MoveYModifier extends DurationEntityModifier {
	private final float mFromY;
	private final float mToY;

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setY(lerp(this.mFromY, this.mToY, pPercentageDone));
	}
}
