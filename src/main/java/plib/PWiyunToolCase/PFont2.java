/*
 * A PFont subtype with the same fields, built from the same four arguments.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.opengl.Texture2D;

public class PFont2 extends PFont {
	public PFont2(Texture2D texture, String chars, int charWidth, int charHeight) {
		super(texture, chars, charWidth, charHeight);
	}
}
