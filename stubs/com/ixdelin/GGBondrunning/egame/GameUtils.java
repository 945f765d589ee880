/*
 * Stand-in for the entry of the game's ad SDK, which is not part of this code and is not served.
 * It shows no ad; it logs one line, so that a run shows when the game asked for one.
 */
package com.ixdelin.GGBondrunning.egame;

import android.app.Activity;
import android.util.Log;

public class GameUtils {

	public static void b(Activity activity) {
		Log.i("GameUtils", "ad requested by " + activity.getClass().getSimpleName());
	}
}
