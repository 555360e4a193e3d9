package org.andengine.opengl.texture.atlas.bitmap.source;

/** Stand-in for AndEngine's IBitmapTextureAtlasSource: only the type the atlas builders are typed with; no pixels. */
public interface IBitmapTextureAtlasSource {
}
