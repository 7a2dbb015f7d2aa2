package pzy.activation;

/**
 * The billing service: each purchase answers the callback with onPast when paid, else onFailed.
 */
public interface IBillingSDK {
	public void inital();
	public void activity(ICheckPointCallBack callBack);
	public void buyPhysicalStrength(ICheckPointCallBack callBack);
	public void buyProp_AddTime(ICheckPointCallBack callBack);
	public void buyProp_ResetItem(ICheckPointCallBack callBack);
	public void reborn(ICheckPointCallBack callBack);
}
