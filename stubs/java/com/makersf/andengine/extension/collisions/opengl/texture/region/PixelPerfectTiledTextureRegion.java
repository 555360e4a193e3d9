package com.makersf.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Stand-in for the collision extension's PixelPerfectTiledTextureRegion: a plain tiled region, no pixel masks; nothing is drawn. */
public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {

	public PixelPerfectTiledTextureRegion(final float pTileWidth, final float pTileHeight, final int pTileCount) {
		super(pTileWidth, pTileHeight, pTileCount);
	}
}
