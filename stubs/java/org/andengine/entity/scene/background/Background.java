package org.andengine.entity.scene.background;

/** Stand-in for AndEngine's Background: a clear colour; draws nothing. */
public class Background {
	protected float mRed;
	protected float mGreen;
	protected float mBlue;

	public Background() {
	}

	public Background(float pRed, float pGreen, float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void onUpdate(float pSecondsElapsed) {
	}
}
