package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's JumpModifier: a move plus an arc of -pJumpHeight at half time (negative rises); draws nothing. */
public class JumpModifier extends MoveModifier {
	private final float mJumpHeight;

	public JumpModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, float pJumpHeight) {
		super(pDuration, pFromX, pFromY, pToX, pToY);
		this.mJumpHeight = pJumpHeight;
	}

	protected void onSetValues(IEntity pItem, float pPercentageDone) {
		super.onSetValues(pItem, pPercentageDone);
		pItem.setY(pItem.getY() - this.mJumpHeight * (float) Math.sin(Math.PI * pPercentageDone));
	}
}
