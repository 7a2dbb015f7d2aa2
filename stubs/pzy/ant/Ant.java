// Stand-in for the publisher's SDK (not rebuilt): its floating view, which shows nothing here.
package pzy.ant;

public class Ant {
	private static Ant instance;

	public static synchronized Ant getInstance() {
		if (instance == null)
			instance = new Ant();
		return instance;
	}

	public void showOrHideFloatView(boolean show) {
	}
}
