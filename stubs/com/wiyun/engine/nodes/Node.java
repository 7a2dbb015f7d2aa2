// Stand-in for the WiEngine engine (native, not rebuilt): a scene-graph node kept in Java, drawn by nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Node extends BaseObject {
	// Copy-on-write: timer threads and callbacks change the tree while the frame loop walks it.
	private final List<Node> children = new CopyOnWriteArrayList<Node>();
	private final List<Action> actions = new CopyOnWriteArrayList<Action>();
	private final List<TargetSelector> schedules = new CopyOnWriteArrayList<TargetSelector>();
	private Node parent;
	private int z;
	private float x, y, width, height;
	private boolean visible = true;
	private WYColor3B color = new WYColor3B(255, 255, 255);

	public void addChild(Node child) {
		addChild(child, 0);
	}

	// Kept sorted by z; equal z keeps the order of adding.
	public void addChild(Node child, int z) {
		synchronized (children) {
			int i = children.size();
			while (i > 0 && children.get(i - 1).z > z)
				i--;
			child.z = z;
			child.parent = this;
			children.add(i, child);
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		synchronized (children) {
			if (!children.remove(child))
				return;
		}
		if (child.parent == this)
			child.parent = null;
		if (cleanup)
			child.cleanup();
	}

	// Stops the actions and schedules of the node and its subtree.
	private void cleanup() {
		actions.clear();
		schedules.clear();
		for (Node c : children)
			c.cleanup();
	}

	public Node getParent() {
		return parent;
	}

	public List<Node> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(WYColor3B c) {
		color = new WYColor3B(c.r, c.g, c.b);
	}

	public WYColor3B getColor() {
		return color;
	}

	public void setAlpha(int alpha) {
	}

	public void setScale(float scale) {
	}

	public void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setRelativeAnchorPoint(boolean relative) {
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	// The selector is invoked every frame with the frame delta.
	public void schedule(TargetSelector selector) {
		schedules.add(selector);
	}

	// No touch dispatch; key downs go to the running scene (see WYGLSurfaceView).
	public void setTouchEnabled(boolean enabled) {
	}

	public void setKeyEnabled(boolean enabled) {
	}

	// One frame for this subtree: schedules, then actions (finished ones dropped), then children.
	void tick(float delta) {
		for (TargetSelector s : schedules)
			s.invoke(delta);
		for (Action a : actions) {
			a.step(delta);
			if (a.isDone())
				actions.remove(a);
		}
		for (Node c : children)
			c.tick(delta);
	}
}
