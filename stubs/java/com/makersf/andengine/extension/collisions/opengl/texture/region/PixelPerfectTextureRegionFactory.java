package com.makersf.andengine.extension.collisions.opengl.texture.region;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * Stand-in for the collision extension's PixelPerfectTextureRegionFactory: opens the asset under its
 * own base path for the PNG size and checks it fits the atlas at x/y; builds no pixel mask (the alpha
 * threshold is unused), draws nothing.
 */
public class PixelPerfectTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = BitmapTextureAtlasTextureRegionFactory.checkBasePath(pAssetBasePath);
	}

	public static PixelPerfectTextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY, final int pAlphaThreshold) {
		final int[] size = place(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new PixelPerfectTextureRegion(size[0], size[1]);
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows, final int pAlphaThreshold) {
		final int[] size = place(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new PixelPerfectTiledTextureRegion(size[0] / pTileColumns, size[1] / pTileRows, pTileColumns * pTileRows);
	}

	private static int[] place(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY) {
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readPngSize(pAssetManager, sAssetBasePath + pAssetPath);
		pAtlas.checkSourcePosition(pAssetPath, pX, pY, size[0], size[1]);
		return size;
	}
}
