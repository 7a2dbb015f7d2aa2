/*
 * The best stars and score reached on one level.
 */
package dyk.TGLX;

public class PlayerScore {
	public int star;
	public int score;
}
