/*
 * A PFontLable whose constructor takes only a PFont2 as its font.
 */
package plib.PWiyunToolCase;

public class PFontLable2 extends PFontLable {
	public PFontLable2(PFont2 font, String text) {
		super(font, text);
	}
}
