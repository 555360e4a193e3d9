package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions: the named filter/wrap settings; nothing is uploaded or drawn. */
public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions REPEATING_NEAREST_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
