// Stand-in for the WiEngine engine (native, not rebuilt): an action run on a node by the frame loop.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseObject {
	protected Node target;
	protected boolean done;

	// Called by Node.runAction; resets the per-run state.
	public void start(Node target) {
		this.target = target;
		done = false;
	}

	// Advances by delta seconds; returns the time left over once finished, or -1 while running.
	public abstract float step(float delta);

	public boolean isDone() {
		return done;
	}

	public abstract Action copy();
}
