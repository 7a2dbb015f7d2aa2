// Stand-in for the WiEngine engine (native, not rebuilt): a button; with no touch input, a tap is its selector being invoked.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
	private TargetSelector selector;

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		Button b = new Button();
		b.selector = selector;
		if (normal != null) {
			b.setContentSize(normal.getWidth(), normal.getHeight());
			b.addChild(normal);
		}
		return b;
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String method) {
		return make(normal, selected, disabled, focused, new TargetSelector(target, method, null));
	}

	public void setClickScale(float scale) {
	}
}
