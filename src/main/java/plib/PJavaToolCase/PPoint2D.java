/*
 * A mutable pair of float coordinates.
 */
package plib.PJavaToolCase;

public class PPoint2D {
	public float x, y;

	public PPoint2D(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
