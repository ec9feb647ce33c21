/*
 * Queues operator log entries in a shared static list and uploads them through GnLocalService.
 * saveLog adds an entry on a new thread and then calls sendLogImmediately. While holding the
 * list's lock, sendLogImmediately copies the list, clears it and sends the copy. If the upload
 * callback reports anything but success, the copy is put back so a later send retries it. Every
 * access to mGNLogInfoList synchronizes on the list itself.
 */
package com.obtatec.gsp.util;

import android.content.Context;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.data.GnLogInfo;
import com.obtatec.gsp.result.GnResultCode;
import com.obtatec.gsp.service.GnLocalService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GnOperatorLogInfoUtil {

	static final public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static List<GnLogInfo> mGNLogInfoList = new ArrayList<GnLogInfo>();
	static GnHttpRequester mGnHttpRequester = new GnHttpRequester();
	static GnLocalService mGnLocalService = GnLocalService.getInstance();

	public static void saveLog(final Context context, final GnLogInfo info) {
		Thread thread = new Thread() {

			@Override
			public void run() {
				synchronized (mGNLogInfoList) {
					mGNLogInfoList.add(info);
					if (mGNLogInfoList.size() > 0) {
						sendLogImmediately(context);
					}
				}
			}
		};
		thread.start();
	}

	public static String getDateTime() {
		Calendar calendar = Calendar.getInstance();
		String date = sdf.format(calendar.getTime());
		return date;
	}

	public static void sendLogImmediately(final Context context) {
		synchronized (mGNLogInfoList) {
			if (!GnCommonUtil.isConnnected(context)) {
				return;
			} else {
				// When offline the entries stay queued for the next call; when online they are
				// copied before clearing, so the callback can restore exactly this batch.
				final ArrayList<GnLogInfo> list = new ArrayList<GnLogInfo>(mGNLogInfoList);
				mGNLogInfoList.clear();
				mGnLocalService.sendOperatorLog(context, list, new GnCallbackListener<String>() {

					@Override
					public void callback(int resultCode, String json) {
						// put the logs back so that they are sent again later
						if (resultCode != GnResultCode.COM_PLATFORM_SUCCESS) {
							synchronized (mGNLogInfoList) {
								mGNLogInfoList.addAll(list);
								list.clear();
							}
						}
					}
				});
			}
		}
	}

}
