/*
 * deepCopy throws here; AndEngine's returns a copy.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's AlphaModifier; draws nothing. */
public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setAlpha(lerp(this.mFromAlpha, this.mToAlpha, pPercentageDone));
	}
}
