package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine's BitmapTextureAtlas: keeps its size, holds no pixels and draws nothing. */
public class BitmapTextureAtlas {
	private final int mWidth, mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/** As on the engine, a source placed at x/y must lie inside the atlas. */
	public void checkSourcePosition(final String pName, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("Supplied source '" + pName + "' (" + pWidth + "x" + pHeight + " at " + pX + "/" + pY + ") exceeds the atlas (" + this.mWidth + "x" + this.mHeight + ").");
		}
	}

	public void load() {
	}

	public void unload() {
	}
}
