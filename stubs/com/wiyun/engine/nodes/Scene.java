// Stand-in for the WiEngine engine (native, not rebuilt): a scene, the root of a node tree.
package com.wiyun.engine.nodes;

import android.view.KeyEvent;

public class Scene extends Node {
	public boolean wyKeyDown(KeyEvent event) {
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK ? onBackButton() : false;
	}

	protected boolean onBackButton() {
		return false;
	}
}
