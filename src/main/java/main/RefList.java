/*
 * Static holder for the running activity, which MainActivity.onCreate sets.
 */
package main;

import android.app.Activity;

public class RefList {
	public static Activity mainActivaty;
}
