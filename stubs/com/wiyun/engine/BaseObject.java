// Stand-in for the WiEngine engine (native, not rebuilt): native reference counting, not kept here.
package com.wiyun.engine;

public class BaseObject {
	public BaseObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean release) {
	}
}
