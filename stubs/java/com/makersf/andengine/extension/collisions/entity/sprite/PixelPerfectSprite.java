package com.makersf.andengine.extension.collisions.entity.sprite;

import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the collision extension's PixelPerfectSprite: collidesWith compares scene-space bounds, no pixel masks; draws nothing. */
public class PixelPerfectSprite extends Sprite {

	public PixelPerfectSprite(float pX, float pY, PixelPerfectTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
