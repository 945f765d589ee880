/*
 * Checks that creating AppActivity publishes the new instance as context and maps the shadowed SIM
 * operator to phoneType.
 */
package com.ixdelin.GGBondrunning.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startSetsContextAndPhoneTypeFromSimOperator() {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Each operator is paired by index with its expected type. The empty string reaches the
		// default case and must give 0.
		String[] operators = { "46007", "46009", "46011", "" };
		int[] types = { 1, 2, 3, 0 };
		for (int i = 0; i < operators.length; i++) {
			shadowOf(telephony).setSimOperator(operators[i]);
			// A fresh activity is built on each pass, since only onCreate reads the operator.
			// context must then point at this newest instance.
			ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).create();
			assertSame(app.get(), AppActivity.context);
			assertEquals(operators[i], types[i], AppActivity.phoneType);
		}
	}
}
