package com.makersf.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TextureRegion;

/** Stand-in for the collision extension's PixelPerfectTextureRegion: a plain region with the image's size, no pixel mask; nothing is drawn. */
public class PixelPerfectTextureRegion extends TextureRegion {

	public PixelPerfectTextureRegion(final float pWidth, final float pHeight) {
		super(pWidth, pHeight);
	}
}
