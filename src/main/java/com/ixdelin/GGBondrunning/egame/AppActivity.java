/*
 * Stores the created activity and its SIM operator type in static fields, then starts Umeng game
 * analytics and forwards each resume and pause to it. Code that reads context or phoneType needs
 * onCreate to have run first, and a later onCreate replaces both values.
 */
package com.ixdelin.GGBondrunning.egame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.umeng.analytics.game.UMGameAgent;

/** The game's start: umeng reads context and phoneType from here. */
public class AppActivity extends Activity {

	public static Activity context;
	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 no SIM or another operator. */
	public static int phoneType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneType = phoneType(telephony.getSimOperator());
		UMGameAgent.init(this);
	}

	/**
	 * Maps the operator string to the type codes that the phoneType field's comment lists. Null,
	 * the empty string and any code not listed give 0.
	 */
	private static int phoneType(String operator) {
		if (operator == null) {
			return 0;
		}
		switch (operator) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}
}
