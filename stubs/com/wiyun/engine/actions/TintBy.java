// Stand-in for the WiEngine engine (native, not rebuilt): a colour shift.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;

public class TintBy extends FiniteTimeAction {
	private final int r, g, b;
	private WYColor3B from;

	protected TintBy(float t, int r, int g, int b) {
		super(t);
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public static TintBy make(float t, int r, int g, int b) {
		return new TintBy(t, r, g, b);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getColor();
	}

	@Override
	protected void update(float p) {
		target.setColor(new WYColor3B(clamp(from.r + r * p), clamp(from.g + g * p), clamp(from.b + b * p)));
	}

	private static int clamp(float v) {
		return Math.max(0, Math.min(255, Math.round(v)));
	}

	@Override
	public Action copy() {
		return new TintBy(duration, r, g, b);
	}
}
