package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontUtils: the text's advance width from the font's Paint; draws nothing. */
public class FontUtils {

	public static float measureText(final Font pFont, final CharSequence pText) {
		return pFont.mPaint.measureText(pText, 0, pText.length());
	}
}
