package org.andengine.opengl.util;

/** Stand-in for AndEngine's GLState: keeps the dither flag only; draws nothing. */
public class GLState {
	private boolean mDither;

	public boolean enableDither() {
		final boolean changed = !this.mDither;
		this.mDither = true;
		return changed;
	}
}
