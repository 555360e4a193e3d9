package org.andengine.engine.options;

/** Stand-in for AndEngine's ScreenOrientation; draws nothing. */
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
