/*
 * Shows messages through one static Toast, created from the first caller's context and reused
 * afterwards. showToast records the last message text, and updateToastText replaces the text
 * without showing it again unless no toast exists yet.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
	protected static Toast toast = null;
	private static long lastShowTime = 0;
	private static long currentTime = 0;
	private static String lastMessage;

	public static void showToast(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
			toast.show();
			lastShowTime = System.currentTimeMillis();
		} else {
			currentTime = System.currentTimeMillis();
			// A repeat of the last message is shown again only when more than 1 ms separates
			// currentTime from lastShowTime. A different message replaces the text and is always
			// shown. msg must be non-null once the toast exists.
			if (msg.equals(lastMessage)) {
				if (currentTime - lastShowTime > 1L) {
					toast.show();
				}
			} else {
				lastMessage = msg;
				toast.setText(msg);
				toast.show();
			}
		}
		lastShowTime = currentTime;
	}

	public static void showToastRes(Context context, int msgid) {
		showToast(context, context.getString(msgid));
	}

	public static void updateToastText(Context context, String msg) {
		if (toast == null) {
			showToast(context, msg);
		} else {
			lastMessage = msg;
			toast.setText(msg);
		}
	}
}
