/*
 * Tests the game-facing umeng calls against the rows the Umeng SDK really writes to its database.
 * Before each test, AppActivity is created, started and resumed, and the highest stored row id is
 * noted. stored() then pauses the activity, which makes the SDK write, and waits for that many
 * rows past the noted id. Tests that close a level go through enterLevel first. Ad requests are
 * counted by the log lines under the GameUtils tag.
 */
package com.ixdelin.GGBondrunning.egame;

import static org.junit.Assert.assertEquals;

import com.ixdelin.GGBondrunning.egame.umeng.Statistical_Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

/** Drives umeng as the game does once AppActivity has started, and reads what the SDK stored. */
@RunWith(RobolectricTestRunner.class)
public class UmengTest {

	private ActivityController<AppActivity> app;
	private long before;

	@Before
	public void start() {
		app = Robolectric.buildActivity(AppActivity.class).create().start().resume();
		// Rows from earlier runs stay in the database file, so only ids above this one belong to
		// the test.
		before = UmengStore.lastId();
	}

	/** Pauses the app, so the SDK stores its events, and reads the count rows that it stored. */
	private List<String[]> stored(int count) throws InterruptedException {
		app.pause();
		List<String[]> rows = UmengStore.rowsAfter(before, count);
		// The count must match exactly, so an extra event, a missing event or a timeout in
		// rowsAfter fails here.
		assertEquals(count, rows.size());
		return rows;
	}

	private static void assertStored(List<String[]> rows, String event, String... fields) {
		for (String[] row : rows) {
			// A row matches when its event name equals event and its JSON text contains every
			// field as a plain substring. Field spelling and spacing must therefore match the
			// stored JSON.
			boolean all = row[1].equals(event);
			for (String field : fields) {
				all &= row[2].contains(field);
			}
			if (all) {
				return;
			}
		}
		throw new AssertionError(event + " with " + String.join(",", fields) + " not stored");
	}

	private static void enterLevel(int n) throws InterruptedException {
		umeng.umeng_Level_Statistical(Statistical_Event.Event_EnterLevel.ordinal(), n);
		// Without the settle, a closing event in the same millisecond as startLevel would not be
		// stored.
		UmengStore.settle();
	}

	private static int ads() {
		return ShadowLog.getLogsForTag("GameUtils").size();
	}

	@Test
	public void levelStartsAndIsStored() throws Exception {
		umeng.umeng_Level_Statistical(Statistical_Event.Event_EnterLevel.ordinal(), 7);
		assertEquals("7", umeng.level_num);
		assertEquals(7, umeng.level);
		assertStored(stored(1), "level", "\"level\":\"7\"", "\"status\":0");
	}

	@Test
	public void eventIsStoredByNameAndAsShowshopAndFailClosesLevel() throws Exception {
		enterLevel(4);
		umeng.umeng_Event_Statistical(Statistical_Event.Event_Faild.ordinal());
		List<String[]> rows = stored(4);
		assertStored(rows, "Event_Faild");
		assertStored(rows, "showshop_2", "\"type\":\"Event_Faild\"", "\"quantity\":\"1\"");
		assertStored(rows, "level", "\"level\":\"4\"", "\"status\":-1");
	}

	@Test
	public void realPaymentSetsAmountAndSourceForEachPhoneType() {
		int[] phoneTypes = { 1, 2, 3, 0 };
		// Expected sources are paired by index: types 1, 2 and 3 give 5, 6 and 7, and type 0 also
		// gives 7.
		int[] sources = { 5, 6, 7, 7 };
		for (int i = 0; i < phoneTypes.length; i++) {
			umeng.UMphoneType = phoneTypes[i];
			umeng.umeng_Real_Statistical(umeng.Statistical_Real_Consumption.Real_RMB.ordinal(), 30 + i);
			assertEquals(30 + i, umeng.Real_pay);
			assertEquals(sources[i], umeng.source);
		}
	}

	@Test
	public void virtualSpendIsPrinted() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The finally block restores stdout even if the call throws.
		System.setOut(new PrintStream(printed));
		try {
			umeng.umeng_Virtual_Statistical(umeng.Statistical_Virtual_Consumption.Virtual_Diamond.ordinal(), 20);
		} finally {
			System.setOut(out);
		}
		assertEquals("YM_Virtual_Statistical", printed.toString().trim());
	}

	@Test
	public void goodsPurchaseIsStoredWithoutPrefix() throws Exception {
		umeng.umeng_VirtualGoods_Statistical(umeng.Statistical_VirtualGoods.VirtualGoods_Life.ordinal(), 1);
		assertStored(stored(1), "purchase_2", "\"type\":\"Life\"", "\"quantity\":\"1\"");
	}

	@Test
	public void propUseIsStored() throws Exception {
		umeng.umeng_Props_Statistical(umeng.Statistical_Props_Consumption.Props_Shield.ordinal(), 2);
		assertStored(stored(1), "use", "\"item\":\"Props_Shield\"", "\"amount\":2");
	}

	@Test
	public void adIsAskedAtSuccessFromLevelTwoAndAtPauseAboveIt() throws Exception {
		enterLevel(2);
		// At level 2 a pause asks for no ad but success asks for one. At level 3 a pause asks too,
		// giving two requests in all.
		umeng.umeng_Event_Statistical(Statistical_Event.Event_Pause.ordinal());
		assertEquals(0, ads());
		umeng.umeng_Event_Statistical(Statistical_Event.Event_Success.ordinal());
		assertEquals(1, ads());
		enterLevel(3);
		umeng.umeng_Event_Statistical(Statistical_Event.Event_Pause.ordinal());
		assertEquals(2, ads());
		assertStored(stored(9), "level", "\"level\":\"2\"", "\"status\":1");
	}

	@Test
	public void restartClosesLevelAsFailed() throws Exception {
		enterLevel(5);
		umeng.umeng_Event_Statistical(Statistical_Event.Event_Restart.ordinal());
		// A restart stores its level close with status -1, the same status a failure gives.
		assertStored(stored(4), "level", "\"level\":\"5\"", "\"status\":-1");
	}
}
