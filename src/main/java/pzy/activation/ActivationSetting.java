/*
 * Holds the billing SDK ActivationManager uses, an IPA by default.
 */
package pzy.activation;

import iap.IPA;

public class ActivationSetting {
	public static IBillingSDK billingSDK = new IPA();
}
