package org.andengine.engine.options;

/** Stand-in for AndEngine's RenderOptions: keeps the flag; draws nothing. */
public class RenderOptions {
	private boolean mDithering;

	public boolean isDithering() {
		return this.mDithering;
	}

	public RenderOptions setDithering(boolean pDithering) {
		this.mDithering = pDithering;
		return this;
	}
}
