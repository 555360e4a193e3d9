package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** Stand-in for AndEngine's RectangularShape: a width x height box that can be touched and collide; draws nothing. */
public abstract class RectangularShape extends Entity implements ITouchArea {

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public boolean contains(float pX, float pY) {
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/** True when the two boxes overlap in scene space (position, scale and rotation of both and their parents). */
	public boolean collidesWith(IEntity pOther) {
		final float[] a = corners(this);
		final float[] b = corners(pOther);
		return !separates(a, a, b) && !separates(b, a, b);
	}

	private static float[] corners(IEntity pEntity) {
		final float[] corners = new float[8];
		for (int i = 0; i < 4; i++) {
			final float[] point = pEntity.convertLocalCoordinatesToSceneCoordinates(i == 1 || i == 2 ? pEntity.getWidth() : 0, i >= 2 ? pEntity.getHeight() : 0);
			corners[2 * i] = point[0];
			corners[2 * i + 1] = point[1];
		}
		return corners;
	}

	/** Whether one of pEdges' edge normals separates the projections of quads pA and pB. */
	private static boolean separates(float[] pEdges, float[] pA, float[] pB) {
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float normalX = pEdges[2 * i + 1] - pEdges[2 * j + 1];
			final float normalY = pEdges[2 * j] - pEdges[2 * i];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int k = 0; k < 4; k++) {
				final float projectionA = pA[2 * k] * normalX + pA[2 * k + 1] * normalY;
				final float projectionB = pB[2 * k] * normalX + pB[2 * k + 1] * normalY;
				minA = Math.min(minA, projectionA);
				maxA = Math.max(maxA, projectionA);
				minB = Math.min(minB, projectionB);
				maxB = Math.max(maxB, projectionB);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
