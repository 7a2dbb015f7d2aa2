package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

/**
 * A line of text in a PFont, centred on its position: one clipped Sprite per character. Chars
 * the font lacks are left out.
 */
public class PFontLable extends Node {
	PFont font;
	String text = "";

	public PFontLable(PFont font, String text) {
		this.font = font;
		setText(text);
	}

	public void setText(String text) {
		for (Node child : getChildren()) {
			removeChild(child, true);
		}
		this.text = text;
		for (int i = 0; i < text.length(); i++) {
			int index = font.chars.indexOf(text.charAt(i));
			if (index < 0) {
				continue;
			}
			Sprite glyph = Sprite.make(font.texture);
			glyph.setClipRect(WYRect.make(index * font.charWidth, 0, font.charWidth, font.charHeight), true);
			glyph.setPosition((i - (text.length() - 1) / 2f) * font.charWidth, 0);
			addChild(glyph);
		}
	}

	public String getText() {
		return text;
	}
}
