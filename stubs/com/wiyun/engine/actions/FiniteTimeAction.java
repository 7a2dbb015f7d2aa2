// Stand-in for the WiEngine engine (native, not rebuilt): an action with a duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class FiniteTimeAction extends Action {
	protected final float duration;
	private float elapsed;

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public float step(float delta) {
		elapsed += delta;
		if (elapsed < duration) {
			update(elapsed / duration);
			return -1;
		}
		update(1);
		done = true;
		return elapsed - duration;
	}

	// Applies progress p, 0..1, to the target.
	protected abstract void update(float p);
}
