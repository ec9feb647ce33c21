/*
 * Rebuilds a row of hour buttons in the given layout from the fragment's comma-separated
 * timeString, where each entry starts with an hour before a colon. It sets the fragment's isActive
 * flag from the first two hours. When active, it sets the fragment's current hour if none is set
 * yet. All buttons share one lazily created click listener stored on the fragment.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

final class StatusLayoutUpdater implements Runnable {

	final ShenquHotListTypeAdapter owner;

	final LinearLayout layout;

	StatusLayoutUpdater(ShenquHotListTypeAdapter owner, LinearLayout layout) {
		this.owner = owner;

		this.layout = layout;
	}

	public final void run() {
		if (layout != null) {
			if (layout != null) {
				layout.removeAllViews();
			}

			if (!CollectionUtils.isEmpty(owner.fragment.timeString)) {
				String[] split = owner.fragment.timeString.split(",");

				int length = split.length;

				if (length >= 2) {
					// Only these two hours are digit-checked; every entry from index 1 is parsed
					// with parseInt below, so each must begin with a number.
					String nextHour = split[0].split(":")[0];
					String currHour = split[1].split(":")[0];

					Logger2.info(this, "setStatusLayout mTimeStr=%s, nextHH=%s, curHH=%s", owner.fragment.timeString, nextHour, currHour);

					// For "09:00:00,22:00:00", 9 is at most 12 and 22 is at least 21, so isActive
					// becomes false and no buttons are built.
					if (TextUtils.isDigitsOnly(nextHour)
							&& Integer.parseInt(nextHour) <= 12
							&& TextUtils.isDigitsOnly(currHour)
							&& Integer.parseInt(currHour) >= 21) {
						owner.fragment.isActive = false;
					} else {
						owner.fragment.isActive = true;
					}

					if (owner.fragment.isActive) {
						Logger2.info(this, "setCurTimeZone  TimeZone=%d",
								owner.fragment.curTimeZone);
						if (owner.fragment.curTimeZone <= 0) {
							owner.fragment.setCurTimeZone(Integer.parseInt(currHour));
						}
						Logger2.info(this, "setCurTimeZone  TimeZone=%d",
								owner.fragment.curTimeZone);
						
						// Walks from the last entry down to index 1, so the first entry never gets
						// a button; "14:00,12:00,10:00" adds 10 and then 12.
						for (int i = length - 1; i > 0; i--) {
							String string = split[i];
							int textHour = Integer.parseInt(string.split(":")[0]);
							ShenquNewTimeLayout hourLayout = new ShenquNewTimeLayout(owner.fragment.getActivity());
							if (owner.fragment.pageLoader == null) {
								owner.fragment.pageLoader = new TimeLayoutClickListener(owner.fragment, layout);
							}
							hourLayout.setOnClickListener(owner.fragment.pageLoader);
							
							hourLayout.setHour(textHour);
							hourLayout.setTimeText(textHour + "点整");
							
							if (textHour != owner.fragment.curTimeZone) {
								hourLayout.setTimeTextColor("#ffd29e");
								hourLayout.setTimeBackground(R.drawable.time_normal);
							} else {
								hourLayout.setTimeTextColor("#ffffff");
								hourLayout.setTimeBackground(R.drawable.time_select);
							}
							
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
							
							// This check caps the row at five buttons; any later entries are
							// created but never added.
							if (layout.getChildCount() + 1 < 6) {
								layout.addView(hourLayout, params);
							}
						}
					}
				}
			}
		}
	}
}
