/*
 * Listener interface that receives the remaining restoration time in milliseconds.
 */
package pzy.activation;

public interface IL_ActivationManager_onRestorationRemainTimeChanged {
	public void onRestorationRemainTimeChanged(long remainTimeMS);
}
