// Stand-in for the WiEngine engine (native, not rebuilt): dp scaling.
package com.wiyun.engine.utils;

public class ResolutionIndependent {
	// The stand-in draws at the base size (480x800), so base-size values are used as they are.
	public static float resolveDp(float v) {
		return v;
	}
}
