// Stand-in for the WiEngine engine (native, not rebuilt): a scrolling layer; with no gestures it never scrolls by itself.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ScrollableLayer extends Node {
	public interface IScrollableLayerCallback {
		void onScrollableChildNotVisible(int layerPointer, int childPointer);

		void onEndFling(int layerPointer);

		void onScrollOffsetChanged(int offset);

		void onStartFling(int layerPointer);
	}

	private boolean enabled = true;

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	public static ScrollableLayer make(WYColor4B bg) {
		return new ScrollableLayer();
	}

	public void addScrollableChild(Node child) {
		addChild(child);
	}

	public void addScrollableChild(Node child, int z) {
		addChild(child, z);
	}

	public void setOffsetY(float y) {
	}

	public void setVertical(boolean v) {
	}

	public void setHorizontal(boolean h) {
	}

	// No flings or scrolls happen, so the callback is never called.
	public void setCallback(IScrollableLayerCallback callback) {
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setGestureEnabled(boolean enabled) {
	}
}
