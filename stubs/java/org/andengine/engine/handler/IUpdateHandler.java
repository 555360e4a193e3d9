package org.andengine.engine.handler;

/** Stand-in for AndEngine's IUpdateHandler: called on every engine update; draws nothing. */
public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
