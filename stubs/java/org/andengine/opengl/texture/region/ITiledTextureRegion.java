package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITiledTextureRegion: getWidth/getHeight give one tile's size; nothing is drawn. */
public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();
}
