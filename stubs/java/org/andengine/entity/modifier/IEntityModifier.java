package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's IEntityModifier: changes an entity over engine time; draws nothing. */
public interface IEntityModifier {
	/** Advances by up to pSecondsElapsed and returns the seconds used. */
	public float onUpdate(float pSecondsElapsed, IEntity pItem);

	public boolean isFinished();

	public void reset();

	public float getDuration();

	/** A fresh modifier with the same settings and its own progress, for one more entity. */
	public IEntityModifier deepCopy();
}
