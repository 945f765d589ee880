package com.ixdelin.GGBondrunning.egame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reads the events that the Umeng SDK stored in its ua.db, table __et. The SDK writes them on its
 * own thread once the activity pauses, and the file lasts across runs.
 */
final class UmengStore {

	static final File DB = new File("/data/data/com.ixdelin.GGBondrunning.jinli/databases/ua.db");

	/** The largest row id stored so far, 0 if none. */
	static long lastId() {
		List<String[]> rows = query("SELECT id, __e, __s FROM __et ORDER BY id DESC LIMIT 1", new String[0]);
		return rows.isEmpty() ? 0 : Long.parseLong(rows.get(0)[0]);
	}

	/** Rows {id, event, JSON} above afterId, once at least count are there or five seconds passed. */
	static List<String[]> rowsAfter(long afterId, int count) throws InterruptedException {
		List<String[]> rows = new ArrayList<String[]>();
		for (int i = 0; i < 50 && rows.size() < count; i++) {
			Thread.sleep(100);
			rows = query("SELECT id, __e, __s FROM __et WHERE id > ? ORDER BY id",
					new String[] { String.valueOf(afterId) });
		}
		return rows;
	}

	/**
	 * Waits (bounded) until the SDK's worker has run the game calls handed to it so far, then lets
	 * 2 ms pass: the worker writes finishLevel and failLevel only when a millisecond has passed
	 * since it ran startLevel. bx is the SDK's single-thread QueuedWork in 6.1.4.
	 */
	static void settle() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		com.umeng.analytics.pro.bx.a(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		done.await(5, TimeUnit.SECONDS);
		Thread.sleep(2);
	}

	private static List<String[]> query(String sql, String[] args) {
		List<String[]> rows = new ArrayList<String[]>();
		if (!DB.exists()) {
			return rows;
		}
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			Cursor c = db.rawQuery(sql, args);
			while (c.moveToNext()) {
				rows.add(new String[] { c.getString(0), c.getString(1), c.getString(2) });
			}
			c.close();
		} catch (android.database.sqlite.SQLiteException noTableYet) {
			// the SDK creates __et with its first write
		} finally {
			db.close();
		}
		return rows;
	}
}
