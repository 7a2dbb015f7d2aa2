// Stand-in for the WiEngine engine (native, not rebuilt): a one-off call, taking no time.
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

public class CallFunc extends FiniteTimeAction {
	private final TargetSelector selector;

	protected CallFunc(TargetSelector selector) {
		super(0);
		this.selector = selector;
	}

	public static CallFunc make(TargetSelector selector) {
		return new CallFunc(selector);
	}

	@Override
	protected void update(float p) {
		selector.invoke();
	}

	@Override
	public Action copy() {
		return new CallFunc(selector);
	}
}
