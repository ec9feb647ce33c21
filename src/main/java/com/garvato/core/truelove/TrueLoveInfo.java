/*
 * Keeps true-love state for the app: an in-memory ranking map keyed by receiver uid, and
 * per-account flags in SharedPrefs. The like-date methods work as a pair: setTodayShowZan writes
 * today's yyyy-MM-dd string under the target uid inside a JSON map stored per logged-in user, and
 * isTodayShowZan reads that same key and compares the stored date with today. The privilege-tip
 * methods store one boolean per account and song id.
 */
package com.garvato.core.truelove;

import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.pref.SharedPrefs;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class TrueLoveInfo {

	/**
	 * Shared by every caller through static access; hasRecord treats a null or empty map as having
	 * no record.
	 */
	public static Map<Uint32, TrueLoveRecord> records = new HashMap<Uint32, TrueLoveRecord>();
	public static Map<Long, Long> todayZan = new HashMap<Long, Long>();

	public static boolean hasRecord(final Uint32 wrestlerUid) {
		return records != null && records.size() > 0
			&& records.get(wrestlerUid) != null;
	}

	/*
	 * 判断今天是否已对该用户点赞（按当前登录用户保存的日期）
	 */
	public static boolean isTodayShowZan(final long uid) {
		boolean flag = false;// 默认展示真爱

		final String KEY = "TRUE_LOVE_CURRENT_DATE_SHOW_ZAN_"
			+ CoreManager2.getAuthCore().getUserId();

		String savedData = SharedPrefs.getInstance().getString(KEY);
		Logger2.info("TrueLoveInfo", "isTodayShowZan " + savedData);

		if (savedData == null) {
			flag = false;
		} else {
			@SuppressWarnings("unchecked")
			final Map<String, String> data = JsonUtils.toMap(savedData);

			final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			final String currentDate = sdf.format(new Date());
			final String zanDate = data.get(String.valueOf(uid));

			if (zanDate != null) {
				// Only an exact match with today's local date counts, so a like saved on an
				// earlier day yields false once the date changes.
				flag = zanDate.equals(currentDate);
			}
		}

		return flag;
	}

	public static void setTodayShowZan(final long uid) {
		final String KEY = "TRUE_LOVE_CURRENT_DATE_SHOW_ZAN_"
			+ CoreManager2.getAuthCore().getUserId();

		String savedData = SharedPrefs.getInstance().getString(KEY);
		Logger2.info("TrueLoveInfo", "setTodayShowZan " + savedData);

		Map<String, String> data;
		if (savedData == null) {
			data = new HashMap<String, String>();
		} else {
			data = JsonUtils.toMap(savedData);
		}

		final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		final String currentDate = sdf.format(new Date());
		// Overwrites any earlier date for this uid, so the stored map holds at most one date per
		// liked user.
		data.put(String.valueOf(uid), currentDate);

		SharedPrefs.getInstance().putString(KEY, JsonUtils.toJson(data));
	}

	/** Whether the privilege-like tip was shown for the song shenquId (kept per logged-in account). */
	public static boolean hasShownPrivilegeTip(final long shenquId) {
		return SharedPrefs.getInstance().getBoolean("TRUE_LOVE_PRIVILEGE_TIP_"
			+ CoreManager2.getAuthCore().getUserId() + "_" + shenquId, false);
	}

	public static void markPrivilegeTipShown(final long shenquId) {
		SharedPrefs.getInstance().putBoolean("TRUE_LOVE_PRIVILEGE_TIP_"
			+ CoreManager2.getAuthCore().getUserId() + "_" + shenquId, true);
	}
}
