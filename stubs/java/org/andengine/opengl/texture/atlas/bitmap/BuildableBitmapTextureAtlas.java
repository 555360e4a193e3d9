package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/** Stand-in for AndEngine's BuildableBitmapTextureAtlas: wraps a plain atlas; build packs no pixels and nothing is drawn. */
public class BuildableBitmapTextureAtlas {
	final BitmapTextureAtlas mBitmapTextureAtlas;

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/**
	 * Never throws here, whereas AndEngine packs the sources with the builder and throws when they
	 * don't fit.
	 */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		return this;
	}

	public void load() {
		this.mBitmapTextureAtlas.load();
	}

	public void unload() {
		this.mBitmapTextureAtlas.unload();
	}
}
