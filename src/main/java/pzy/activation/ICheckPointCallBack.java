/*
 * Result callback for a checkpoint: onPast when it is granted, onFailed otherwise.
 */
package pzy.activation;

public interface ICheckPointCallBack {
	public void onPast();
	public void onFailed();
}
