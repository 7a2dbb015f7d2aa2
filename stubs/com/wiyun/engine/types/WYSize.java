// Stand-in for the WiEngine engine (native, not rebuilt): a size.
package com.wiyun.engine.types;

public class WYSize {
	public float width, height;
}
