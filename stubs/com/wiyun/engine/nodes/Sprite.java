// Stand-in for the WiEngine engine (native, not rebuilt): a textured node, sized like its texture.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	protected Sprite(Texture2D tex) {
		setContentSize(tex.getWidth(), tex.getHeight());
	}

	public static Sprite make(Texture2D tex) {
		return new Sprite(tex);
	}

	// Nothing is drawn, so clipping and fitting change nothing.
	public void setClipRect(WYRect rect, boolean pixels) {
	}

	public void setAutoFit(boolean autoFit) {
	}
}
