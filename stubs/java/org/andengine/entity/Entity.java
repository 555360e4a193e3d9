package org.andengine.entity;

import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

/**
 * Stand-in for AndEngine's Entity (GLES2 AnchorCenter): keeps the state the game reads and runs modifiers,
 * update handlers and children on each update; draws nothing. Local (0,0) is the bottom-left corner, y is up;
 * the position is where the offset centre (default the middle) sits in the parent's local space.
 * Lists are copy-on-write because the game also changes entities from Timer threads.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mOffsetCenterX = 0.5f;
	protected float mOffsetCenterY = 0.5f;
	protected float mRotation;
	protected float mRotationCenterX = 0.5f;
	protected float mRotationCenterY = 0.5f;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX = 0.5f;
	protected float mScaleCenterY = 0.5f;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected IEntity mParent;
	private final CopyOnWriteArrayList<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final CopyOnWriteArrayList<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(float pX) {
		this.mX = pX;
	}

	public void setY(float pY) {
		this.mY = pY;
	}

	public void setPosition(float pX, float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setOffsetCenter(float pOffsetCenterX, float pOffsetCenterY) {
		this.mOffsetCenterX = pOffsetCenterX;
		this.mOffsetCenterY = pOffsetCenterY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(float pScaleX, float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleCenterX(float pScaleCenterX) {
		this.mScaleCenterX = pScaleCenterX;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		this.mAlpha = pColor.getAlpha();
	}

	/** Packed as android.graphics.Color: 0xAARRGGBB. */
	public void setColor(int pARGBPackedInt) {
		this.setColor((pARGBPackedInt >> 16 & 0xFF) / 255f, (pARGBPackedInt >> 8 & 0xFF) / 255f, (pARGBPackedInt & 0xFF) / 255f);
		this.mAlpha = (pARGBPackedInt >>> 24) / 255f;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return this.mIgnoreUpdate;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean hasParent() {
		return this.mParent != null;
	}

	public IEntity getParent() {
		return this.mParent;
	}

	public void setParent(IEntity pEntity) {
		this.mParent = pEntity;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity '" + pEntity + "' already has a parent: '" + pEntity.getParent() + "'. New parent: '" + this + "'!");
		}
		// AndEngine then also calls onAttached on the child; this stub only sets the parent.
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			// AndEngine also calls onDetached on the removed child here; this stub does not.
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	public void detachChildren() {
		for (IEntity child : this.mChildren) {
			this.detachChild(child);
		}
	}

	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return parent != null && parent.detachChild(this);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void onUpdate(float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : this.mEntityModifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (IEntity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Called before drawing on the engine; nothing is drawn here, so never called. */
	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	/**
	 * Returns a new array on each call, unlike AndEngine, which reuses one shared array that the
	 * next conversion overwrites.
	 */
	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		final float[] point = { pX, pY };
		this.localToParent(point);
		return this.mParent == null ? point : this.mParent.convertLocalCoordinatesToSceneCoordinates(point[0], point[1]);
	}

	/**
	 * A new array each call here; AndEngine returns a shared one that the next call overwrites.
	 */
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		final float[] point = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		this.parentToLocal(point);
		return point;
	}

	/** Scale about the scale centre, rotate clockwise about the rotation centre, then place the offset centre at (x, y). */
	private void localToParent(float[] pPoint) {
		float x = pPoint[0];
		float y = pPoint[1];
		final float scaleCenterX = this.mScaleCenterX * this.mWidth;
		final float scaleCenterY = this.mScaleCenterY * this.mHeight;
		x = scaleCenterX + (x - scaleCenterX) * this.mScaleX;
		y = scaleCenterY + (y - scaleCenterY) * this.mScaleY;
		if (this.mRotation != 0) {
			final float centerX = this.mRotationCenterX * this.mWidth;
			final float centerY = this.mRotationCenterY * this.mHeight;
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			final float dx = x - centerX;
			final float dy = y - centerY;
			x = centerX + dx * cos + dy * sin;
			y = centerY - dx * sin + dy * cos;
		}
		pPoint[0] = x + this.mX - this.mOffsetCenterX * this.mWidth;
		pPoint[1] = y + this.mY - this.mOffsetCenterY * this.mHeight;
	}

	private void parentToLocal(float[] pPoint) {
		float x = pPoint[0] - this.mX + this.mOffsetCenterX * this.mWidth;
		float y = pPoint[1] - this.mY + this.mOffsetCenterY * this.mHeight;
		if (this.mRotation != 0) {
			final float centerX = this.mRotationCenterX * this.mWidth;
			final float centerY = this.mRotationCenterY * this.mHeight;
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			final float dx = x - centerX;
			final float dy = y - centerY;
			x = centerX + dx * cos - dy * sin;
			y = centerY + dx * sin + dy * cos;
		}
		final float scaleCenterX = this.mScaleCenterX * this.mWidth;
		final float scaleCenterY = this.mScaleCenterY * this.mHeight;
		pPoint[0] = scaleCenterX + (x - scaleCenterX) / this.mScaleX;
		pPoint[1] = scaleCenterY + (y - scaleCenterY) / this.mScaleY;
	}
}
