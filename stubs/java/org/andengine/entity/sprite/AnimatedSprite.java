package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite: a sprite of one tile of a tiled region that steps through
 * tiles in engine time; draws nothing. The running animation is swapped as a whole, so animate and
 * stopAnimation may come from other threads.
 */
public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private volatile int mCurrentTileIndex;
	private volatile Animation mAnimation;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getTileCount() {
		return ((ITiledTextureRegion) this.mTextureRegion).getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * This stub only stores the index, whereas AndEngine's sprite also switches its texture to
	 * that tile.
	 */
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	public void stopAnimation() {
		this.mAnimation = null;
	}

	public void animate(long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		final long[] frameDurations = new long[this.getTileCount()];
		java.util.Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, frameDurations.length - 1, pLoop);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		this.animate(pFrameDurations, frames, pLoop);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		this.animate(pFrameDurations, pFrames, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pAnimationListener) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as pFrames.");
		}
		this.mAnimation = new Animation(pFrameDurations.clone(), pFrames.clone(), pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		final Animation animation = this.mAnimation;
		if (animation != null) {
			this.onAnimationUpdate(animation, pSecondsElapsed);
		}
	}

	private void onAnimationUpdate(Animation pAnimation, float pSecondsElapsed) {
		final IAnimationListener listener = pAnimation.mListener;
		if (!pAnimation.mStarted) {
			pAnimation.mStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, pAnimation.mLoopCount);
			}
		}
		pAnimation.mElapsedMilliseconds += pSecondsElapsed * 1000.0;
		final long total = pAnimation.mDurationTotal;
		final long loops = total > 0 ? (long) (pAnimation.mElapsedMilliseconds / total) : Long.MAX_VALUE;
		final boolean finished = total <= 0 || pAnimation.mLoopCount != LOOP_CONTINUOUS && loops > pAnimation.mLoopCount;
		int frame = pAnimation.mFrames.length - 1;
		if (!finished) {
			double time = pAnimation.mElapsedMilliseconds - loops * total;
			frame = 0;
			while (time >= pAnimation.mFrameDurations[frame]) {
				time -= pAnimation.mFrameDurations[frame++];
			}
		}
		if (frame >= 0 && frame != pAnimation.mFrame) {
			final int oldFrame = pAnimation.mFrame;
			pAnimation.mFrame = frame;
			this.mCurrentTileIndex = pAnimation.mFrames[frame];
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrame, frame);
			}
		}
		while (!finished && pAnimation.mLoopsDone < loops) {
			pAnimation.mLoopsDone++;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, pAnimation.mLoopCount);
			}
		}
		if (finished) {
			if (this.mAnimation == pAnimation) {
				this.mAnimation = null;
			}
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
		}
	}

	private static class Animation {
		final long[] mFrameDurations;
		final int[] mFrames;
		final int mLoopCount;
		final IAnimationListener mListener;
		final long mDurationTotal;
		boolean mStarted;
		double mElapsedMilliseconds;
		int mFrame = -1;
		long mLoopsDone;

		Animation(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pListener) {
			this.mFrameDurations = pFrameDurations;
			this.mFrames = pFrames;
			this.mLoopCount = pLoopCount;
			this.mListener = pListener;
			long total = 0;
			for (long duration : pFrameDurations) {
				total += duration;
			}
			this.mDurationTotal = total;
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
