// Stand-in for the publisher's SDK (not rebuilt): the answer to the exit dialog.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
