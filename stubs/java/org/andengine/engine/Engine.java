package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine: while started it updates the scene and the camera's HUD on the main
 * looper every STEP_MILLISECONDS of SystemClock time, and turns view touches into scene touches; draws nothing.
 * Updates and touches run holding the engine lock, which other threads take to change entities safely.
 */
public class Engine implements View.OnTouchListener {
	public static final long STEP_MILLISECONDS = 16;

	public static class EngineLock extends ReentrantLock {
	}

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final EngineLock mEngineLock = new EngineLock();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds;

	/**
	 * Runs through mHandler on the main looper, unlike AndEngine, whose Engine updates the scene
	 * on its own update thread.
	 */
	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTickMilliseconds) / 1000f;
			Engine.this.mLastTickMilliseconds = now;
			Engine.this.mHandler.postDelayed(this, STEP_MILLISECONDS);
			Engine.this.mEngineLock.lock();
			try {
				Engine.this.onUpdate(secondsElapsed);
			} finally {
				Engine.this.mEngineLock.unlock();
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public EngineLock getEngineLock() {
		return this.mEngineLock;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	/**
	 * Always returns a manager here; AndEngine's Engine throws IllegalStateException unless the
	 * audio options enabled music.
	 */
	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, STEP_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public void onUpdate(float pSecondsElapsed) {
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** Maps view pixels onto the whole camera (y flipped) and gives the touch to the HUD, then to the scene. */
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		final Camera camera = this.mCamera;
		final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : camera.getWidth();
		final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : camera.getHeight();
		final float x = camera.getXMin() + pMotionEvent.getX() / viewWidth * camera.getWidth();
		final float y = camera.getYMin() + (1 - pMotionEvent.getY() / viewHeight) * camera.getHeight();
		final TouchEvent touchEvent = TouchEvent.obtain(x, y, pMotionEvent.getActionMasked());
		this.mEngineLock.lock();
		try {
			final HUD hud = camera.getHUD();
			if (hud != null && hud.onSceneTouchEvent(touchEvent)) {
				return true;
			}
			final Scene scene = this.mScene;
			return scene != null && scene.onSceneTouchEvent(touchEvent);
		} finally {
			this.mEngineLock.unlock();
		}
	}
}
