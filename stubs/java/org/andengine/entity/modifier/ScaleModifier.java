/*
 * deepCopy throws here, unlike AndEngine, which returns a copy.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's ScaleModifier (uniform, or x and y apart); draws nothing. */
public class ScaleModifier extends DurationEntityModifier {
	private final float mFromScaleX;
	private final float mToScaleX;
	private final float mFromScaleY;
	private final float mToScaleY;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale);
	}

	public ScaleModifier(float pDuration, float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY) {
		super(pDuration);
		this.mFromScaleX = pFromScaleX;
		this.mToScaleX = pToScaleX;
		this.mFromScaleY = pFromScaleY;
		this.mToScaleY = pToScaleY;
	}

	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		pItem.setScale(lerp(this.mFromScaleX, this.mToScaleX, pPercentageDone), lerp(this.mFromScaleY, this.mToScaleY, pPercentageDone));
	}
}
