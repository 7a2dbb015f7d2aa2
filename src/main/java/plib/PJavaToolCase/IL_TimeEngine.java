package plib.PJavaToolCase;

public interface IL_TimeEngine {
	/**
	 * @param delta the interval that passed, in seconds
	 */
	public void onTime(float delta);
}
