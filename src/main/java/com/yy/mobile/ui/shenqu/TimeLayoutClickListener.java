/*
 * Handles a tap on an hour button. The tapped button is styled as selected, and its hour becomes
 * the fragment's current hour and time string. Every other button in the container is reset to the
 * normal style.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.LinearLayout;

import com.yy.mobile.util.log.Logger2;

final class TimeLayoutClickListener implements View.OnClickListener {

	final ShenquHotTypeListFragment fragment;

	private LinearLayout timeContainer;

	public TimeLayoutClickListener(ShenquHotTypeListFragment fragment,
			LinearLayout layout) {
		this.fragment = fragment;

		this.timeContainer = layout;
	}

	@Override
	public final void onClick(View v) {
		// Every child of the container must be a ShenquNewTimeLayout, or the cast throws.
		for (int i = 0; i < timeContainer.getChildCount(); i++) {
			ShenquNewTimeLayout layout = (ShenquNewTimeLayout) timeContainer.getChildAt(i);

			if (v == layout) {
				layout.setTimeTextColor("#ffffff");
				layout.setTimeBackground(R.drawable.time_select);
				
				int textHour = ((ShenquNewTimeLayout) v).getHour();
				
				fragment.setCurTimeZone(textHour);				

				// Hours below 10 get a leading zero, so 9 becomes "09:00:00" and 14 becomes
				// "14:00:00".
				String timeText = (textHour < 10) ? "0" + textHour : "" + textHour;

				ShenquHotTypeListFragment.setTimeString(this.fragment, timeText
						+ ":00:00");

				Logger2.info(this, " StatusLayoutListener onClick textHour == " + textHour);
			} else {
				layout.setTimeBackground(R.drawable.time_normal);
				layout.setTimeTextColor("#ffd29e");
			}
		}
	}
}
