// Stand-in for the WiEngine engine (native, not rebuilt): a text node.
package com.wiyun.engine.nodes;

public class Label extends Node {
	private final String text;

	protected Label(String text) {
		this.text = text;
	}

	public static Label make(String text, float fontSize) {
		return new Label(text);
	}

	public String getText() {
		return text;
	}
}
