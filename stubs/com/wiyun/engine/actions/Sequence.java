// Stand-in for the WiEngine engine (native, not rebuilt): actions run one after another.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends FiniteTimeAction {
	private final FiniteTimeAction[] actions;
	private int index;

	protected Sequence(FiniteTimeAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(FiniteTimeAction[] actions) {
		float t = 0;
		for (FiniteTimeAction a : actions)
			t += a.duration;
		return t;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		if (actions.length > 0)
			actions[0].start(target);
	}

	// Time left over by one action goes on to the next.
	@Override
	public float step(float delta) {
		while (index < actions.length) {
			float left = actions[index].step(delta);
			if (left < 0)
				return -1;
			delta = left;
			if (++index < actions.length)
				actions[index].start(target);
		}
		done = true;
		return delta;
	}

	@Override
	protected void update(float p) {
	}

	@Override
	public Action copy() {
		FiniteTimeAction[] a = new FiniteTimeAction[actions.length];
		for (int i = 0; i < a.length; i++)
			a[i] = (FiniteTimeAction) actions[i].copy();
		return new Sequence(a);
	}
}
