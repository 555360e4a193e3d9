package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager: fonts are made with it; it holds no glyphs and draws nothing. */
public class FontManager {
}
