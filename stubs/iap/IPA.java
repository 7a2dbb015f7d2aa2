// Stand-in for the billing service (not rebuilt): every purchase answers unpaid.
package iap;

import pzy.activation.IBillingSDK;
import pzy.activation.ICheckPointCallBack;

public class IPA implements IBillingSDK {
	@Override
	public void inital() {
	}

	@Override
	public void activity(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}

	@Override
	public void buyPhysicalStrength(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}

	@Override
	public void buyProp_AddTime(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}

	@Override
	public void buyProp_ResetItem(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}

	@Override
	public void reborn(ICheckPointCallBack callBack) {
		callBack.onFailed();
	}
}
