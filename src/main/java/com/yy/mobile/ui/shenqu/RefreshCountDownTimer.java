/*
 * Counts down in one-second ticks, showing the remaining time in the fragment's header. At zero it
 * shows a zero clock, resets the fragment's time status and requests the ranks again.
 */
package com.yy.mobile.ui.shenqu;

import android.os.CountDownTimer;
import android.text.Html;

final class RefreshCountDownTimer extends CountDownTimer {

	final ShenquHotTypeListFragment fragment;

	public RefreshCountDownTimer(ShenquHotTypeListFragment fragment,
			long millisInFuture) {
		super(millisInFuture, 1000);

		this.fragment = fragment;
	}

	// 计时结束
	@Override
	public final void onFinish() {
		if (fragment.headerText != null) {
			fragment.headerText.setText("00:00:00");
		}

		ShenquHotTypeListFragment.resetTimeStatus(this.fragment);
		this.fragment.requestMainPageAllRank();
	}

	// 正在计时
	@Override
	public final void onTick(long millisUntilFinished) {
		// With a null headerText the tick draws nothing, but the timer keeps running.
		if (fragment.headerText != null) {
			String formatTime = fragment.formatTime(millisUntilFinished);
			String str = "还有<font color=#ff8900>" + formatTime + "</font>更新";
			fragment.headerText.setText(Html.fromHtml(str));
		}
	}
}
