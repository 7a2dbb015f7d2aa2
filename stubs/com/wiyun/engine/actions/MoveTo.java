// Stand-in for the WiEngine engine (native, not rebuilt): a linear move.
package com.wiyun.engine.actions;

public class MoveTo extends FiniteTimeAction {
	private final float sx, sy, ex, ey;

	protected MoveTo(float t, float sx, float sy, float ex, float ey) {
		super(t);
		this.sx = sx;
		this.sy = sy;
		this.ex = ex;
		this.ey = ey;
	}

	public static MoveTo make(float t, float sx, float sy, float ex, float ey) {
		return new MoveTo(t, sx, sy, ex, ey);
	}

	@Override
	protected void update(float p) {
		if (p >= 1)
			target.setPosition(ex, ey);
		else
			target.setPosition(sx + (ex - sx) * p, sy + (ey - sy) * p);
	}

	@Override
	public Action copy() {
		return new MoveTo(duration, sx, sy, ex, ey);
	}
}
