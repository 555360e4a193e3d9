package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's EntityModifier: the finished flag and the onModifierFinished hook; draws nothing. */
public abstract class EntityModifier implements IEntityModifier {
	protected boolean mFinished;

	public boolean isFinished() {
		return this.mFinished;
	}

	/** Called once when the modifier ends; the entity then unregisters it. */
	protected void onModifierFinished(IEntity pItem) {
	}

	/** Only the modifiers that the game copies override this. */
	public IEntityModifier deepCopy() {
		throw new UnsupportedOperationException(this.getClass().getName() + ".deepCopy");
	}

	protected void finish(IEntity pItem) {
		this.mFinished = true;
		this.onModifierFinished(pItem);
	}
}
