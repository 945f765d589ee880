/*
 * Reports gameplay events, level progress, goods purchases and prop use to the Umeng analytics
 * SDK. Callers pass integer indices, and each method maps them back to the matching nested enum
 * with values(). umeng_Level_Statistical sets the shared static level_num and level. Later event
 * calls use those fields for the fail and finish reports, and to decide whether GameUtils.b runs
 * on the UI thread. The MobclickAgent calls use the static context copied from
 * AppActivity.context.
 */
package com.ixdelin.GGBondrunning.egame;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class umeng {

	/**
	 * Constant order is the index contract with callers, so inserting or reordering constants
	 * shifts every later index.
	 */
	public enum Statistical_Event {
		Event_ReadyExit, // 准备退出游戏
		Event_RealExit, // 退出游戏
		Event_CancelExit, // 取消退出游戏
		Event_EnterLevel, // 进入关卡
		Event_Faild, // 失败
		Event_Success, // 完成
		Event_Pause, // 暂停
		Event_Restart, // 重新开始

		Event_Continue, // 继续
		Event_StartGuide, // 开始新手引导
		Event_EndGuide, // 结束新手引导
		Event_EnterLevelScene, // 进入关卡选择
		Event_ExitLevelScene, // 退出关卡选择
		Event_Trigger_Shop, // 触发商城
		Event_Trigger_Buy20Diamond, // 购买20钻石
		Event_Trigger_Buy120Diamond,
		Event_Trigger_Buy200Diamond,
		Event_Trigger_BuyVipGift,
		Event_Trigger_BuyTimeGift,
		Event_Trigger_BuyLucklyGift,
		Event_Trigger_BuyRoleGift,
		Event_Trigger_BuyPassBox,
		Event_Trigger_BuyGGBox,
		Event_Trigger_BuyInvincibleBox,
		Event_Trigger_BuyRole_XiaoDaiDai,
		Event_Trigger_BuyRole_BoBi,
		Event_Trigger_BuyRole_ChaoRenQiang,
		Event_Trigger_BuyOneKeyMax, // 购买满级包
		Event_Trigger_BuyLifeBox,
		Event_Trigger_BuyGoldBox,
		Event_Trigger_BuyRevive, // 购买复活

		Event_Trigger_RotaryTable, // 转盘

	}

	public enum Statistical_Real_Consumption {
		Real_RMB // 人民币充值

	}

	public enum Statistical_Virtual_Consumption {
		Virtual_Gold, // 金币购买
		Virtual_Diamond
		// 钻石购买
	}

	public enum Statistical_VirtualGoods {
		VirtualGoods_Life, // 体力
		VirtualGoods_Gold, // 金币
		VirtualGoods_Diamond, // 钻石

		VirtualGoods_VipGift, // 时尚大礼包
		VirtualGoods_TimeGift, // 限时福利礼包
		VirtualGoods_LucklyGift, // 幸运礼包
		VirtualGoods_RoleGift, // 全角色解锁礼包
		VirtualGoods_PassBox, // 通关礼盒
		VirtualGoods_GGBox, // GG礼盒
		VirtualGoods_InvincibleBox, // 无敌礼盒
		VirtualGoods_Role_XiaoDaiDai, // 小戴戴
		VirtualGoods_Role_BoBi, // 博鼻
		VirtualGoods_Role_ChaoRenQiang, // 逆世之光
		VirtualGoods_OneKeyMax, // 满级包
		VirtualGoods_LifeBox, // 体力大礼包
		VirtualGoods_GoldBox, // 金币大礼包
		VirtualGoods_Revive, // 复活

		VirtualGoods_Shield, // 护盾
		VirtualGoods_Sprilt, // 精灵球
		VirtualGoods_DeadChange, // 死亡变身
		VirtualGoods_DeadSprilt, // 死亡精灵球
	}

	public enum Statistical_Props_Consumption {
		Props_Shield, // 护盾
		Props_Sprilt, // 精灵球
		Props_DeadChange, // 死亡变身
		Props_DeadSprilt, // 死亡精灵球
	}

	/**
	 * Copied once when this class is initialised, so a later change to AppActivity.context is not
	 * seen here.
	 */
	public static Activity context = AppActivity.context;
	public static String Consume_goods;
	public static int Real_pay;
	public static String Virtual_goods;
	public static int source;
	static public int UMphoneType = AppActivity.phoneType;

	/**
	 * Set by umeng_Level_Statistical; the fail and finish reports use level_num, and the UI-thread
	 * thresholds compare against level.
	 */
	public static String level_num = "0";
	public static int level = 0;

	public static void umeng_Event_Statistical(int _eventIndex) {
		// An index outside the constant range throws ArrayIndexOutOfBoundsException before
		// anything is reported.
		Statistical_Event _event = Statistical_Event.values()[_eventIndex];
		switch (_event) {
		case Event_Faild:
			UMGameAgent.failLevel(level_num);
			break;

		case Event_Success:
			UMGameAgent.finishLevel(level_num);

			// The thresholds differ: at level 2 a success runs GameUtils.b, but a pause does not,
			// because the pause check needs level 3 or higher.
			if (level >= 2) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GameUtils.b(context);
					}
				});
			}
			break;

		case Event_Pause:
			if (level > 2) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GameUtils.b(context);
					}
				});

			}
			break;

		// Without a break, control falls into default and then continues to the generic reporting
		// below.
		case Event_Restart:
			UMGameAgent.failLevel(level_num);

		default:
			break;
		}

		// Every event, including the level ones above, is also sent under its constant name and as
		// "showshop_2" with quantity "1".
		String Event_trigger = String.valueOf(_event);
		MobclickAgent.onEvent(context, Event_trigger);

		Map<String, String> showshop_map = new HashMap<String, String>();
		showshop_map.put("type", Event_trigger);
		showshop_map.put("quantity", "1");
		MobclickAgent.onEvent(context, "showshop_2", showshop_map);
	}

	/**
	 * Stores _num in Real_pay and picks source from the phone type: phone type 1 gives 5, 2 gives
	 * 6, and any other value, such as 0, gives 7.
	 */
	public static void umeng_Real_Statistical(int _realIndex, int _num) {
		Statistical_Real_Consumption _real = Statistical_Real_Consumption
				.values()[_realIndex];
		Real_pay = _num;
		// payment source id derived from the phone type
		source = UMphoneType == 1 ? 5 : UMphoneType == 2 ? 6 : 7;
	}

	/**
	 * _virtualIndex must be 0 or 1, or values() throws.
	 */
	public static void umeng_Virtual_Statistical(int _virtualIndex, int _num) {
		System.out.println("YM_Virtual_Statistical");
		Statistical_Virtual_Consumption _virtual = Statistical_Virtual_Consumption
				.values()[_virtualIndex];
	}

	public static void umeng_VirtualGoods_Statistical(int _goodsIndex, int _num) {
		Statistical_VirtualGoods _goods = Statistical_VirtualGoods.values()[_goodsIndex];
		Virtual_goods = String.valueOf(_goods);
		// The "VirtualGoods_" prefix is exactly 13 characters, so VirtualGoods_Life is reported as
		// "Life"; renaming the prefix changes the reported type.
		Virtual_goods = Virtual_goods.substring(13);//截取字符串

		Map<String, String> purchase_map = new HashMap<String, String>();
		purchase_map.put("type", Virtual_goods);
		purchase_map.put("quantity", "1");
		MobclickAgent.onEvent(context, "purchase_2", purchase_map);
	}

	/**
	 * Each prop is reported under its full constant name, such as "Props_Shield", with _num as the
	 * amount and a zero price.
	 */
	public static void umeng_Props_Statistical(int _propsIndex, int _num) {
		Statistical_Props_Consumption _props = Statistical_Props_Consumption.values()[_propsIndex];
		switch (_props) {
		case Props_Shield:
			Consume_goods = String.valueOf(_props);
			UMGameAgent.use(Consume_goods, _num, 0);
			break;

		case Props_Sprilt:
			Consume_goods = String.valueOf(_props);
			UMGameAgent.use(Consume_goods, _num, 0.0);
			break;

		case Props_DeadChange:
			Consume_goods = String.valueOf(_props);
			UMGameAgent.use(Consume_goods, _num, 0);
			break;

		case Props_DeadSprilt:
			Consume_goods = String.valueOf(_props);
			UMGameAgent.use(Consume_goods, _num, 0.0);
			break;

		default:
			break;
		}

	}

	/**
	 * Call this before a fail or success event, so those reports carry this level's id; for
	 * example, _num 5 starts level "5".
	 */
	public static void umeng_Level_Statistical(int _event, int _num) {
		level_num = String.valueOf(_num);
		level = _num;
		UMGameAgent.startLevel(level_num);
		Statistical_Event _event_ = Statistical_Event.values()[_event];
	}
}
