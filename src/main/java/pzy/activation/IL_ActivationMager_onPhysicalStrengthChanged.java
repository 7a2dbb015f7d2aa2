/*
 * Listener interface that receives a new physical strength value.
 */
package pzy.activation;

public interface IL_ActivationMager_onPhysicalStrengthChanged {
	public void onPhysicalStrengthChanged(int newValue);
}
