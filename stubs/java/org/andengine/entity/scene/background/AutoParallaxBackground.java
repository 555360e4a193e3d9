package org.andengine.entity.scene.background;

/** Stand-in for AndEngine's AutoParallaxBackground: the parallax value grows by its change per second on each update; draws nothing. */
public class AutoParallaxBackground extends ParallaxBackground {
	private volatile float mParallaxChangePerSecond;

	public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public float getParallaxChangePerSecond() {
		return this.mParallaxChangePerSecond;
	}

	public void setParallaxChangePerSecond(float pParallaxChangePerSecond) {
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
	}
}
