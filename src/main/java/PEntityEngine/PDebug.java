/*
 * Writes a debug message to the Android info log under the tag PDebug.
 */
package PEntityEngine;

import android.util.Log;

public class PDebug {
	public static void out(String msg) {
		Log.i("PDebug", msg);
	}
}
