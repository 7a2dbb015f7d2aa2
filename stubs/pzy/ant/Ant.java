// Stand-in for the publisher's SDK (not rebuilt): its floating view, only the shown flag is kept.
package pzy.ant;

public class Ant {
	private static Ant instance;
	private volatile boolean shown;

	public static synchronized Ant getInstance() {
		if (instance == null)
			instance = new Ant();
		return instance;
	}

	public void showOrHideFloatView(boolean show) {
		shown = show;
	}

	public boolean isFloatViewShown() {
		return shown;
	}
}
