package plib.PWiyunToolCase;

import com.wiyun.engine.opengl.Texture2D;

/**
 * A bitmap font: one strip of glyphs, the i-th char of chars at x = i * charWidth.
 */
public class PFont {
	Texture2D texture;
	String chars;
	int charWidth, charHeight;

	public PFont(Texture2D texture, String chars, int charWidth, int charHeight) {
		this.texture = texture;
		this.chars = chars;
		this.charWidth = charWidth;
		this.charHeight = charHeight;
	}
}
