package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITextureRegion: the pixel size a sprite takes from its image; nothing is drawn. */
public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
