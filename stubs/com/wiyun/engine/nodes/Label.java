// Stand-in for the WiEngine engine (native, not rebuilt): a text node.
package com.wiyun.engine.nodes;

public class Label extends Node {
	public static Label make(String text, float fontSize) {
		return new Label();
	}
}
