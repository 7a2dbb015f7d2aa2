// Stand-in for the billing SDK (not rebuilt): every purchase answers unpaid.
package iap;

import pzy.activation.ICheckPointCallBack;

public class Demo {
	private static Demo instance;

	public static synchronized Demo getInstance() {
		if (instance == null)
			instance = new Demo();
		return instance;
	}

	public void init() {
	}

	public void buy_open_level(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}

	public void buy_relife(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}

	public void buy_time(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}

	public void buy_replase_cady(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}
}
