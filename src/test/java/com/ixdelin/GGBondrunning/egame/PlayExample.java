package com.ixdelin.GGBondrunning.egame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.ixdelin.GGBondrunning.egame.umeng.Statistical_Event;

/**
 * The start example, run with mvn -q test -Dtest=PlayExample. It does the game engine's part, which
 * calls umeng through JNI: it starts AppActivity, makes a game's calls, and prints what came back.
 * It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).create().start().resume();
		long before = UmengStore.lastId();

		umeng.umeng_Level_Statistical(Statistical_Event.Event_EnterLevel.ordinal(), 3);
		UmengStore.settle();
		umeng.umeng_Event_Statistical(Statistical_Event.Event_Pause.ordinal());
		umeng.umeng_Event_Statistical(Statistical_Event.Event_Success.ordinal());
		umeng.umeng_VirtualGoods_Statistical(umeng.Statistical_VirtualGoods.VirtualGoods_Life.ordinal(), 1);
		umeng.umeng_Props_Statistical(umeng.Statistical_Props_Consumption.Props_Shield.ordinal(), 2);
		umeng.umeng_Real_Statistical(umeng.Statistical_Real_Consumption.Real_RMB.ordinal(), 6);
		umeng.umeng_Virtual_Statistical(umeng.Statistical_Virtual_Consumption.Virtual_Gold.ordinal(), 100);
		app.pause();

		System.out.println("Real_pay " + umeng.Real_pay + ", source " + umeng.source);
		for (String[] row : UmengStore.rowsAfter(before, 8)) {
			System.out.println("stored: " + String.join(" ", row));
		}
	}
}
