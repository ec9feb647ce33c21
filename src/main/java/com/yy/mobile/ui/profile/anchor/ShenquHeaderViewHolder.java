/*
 * Plain holder of a header row's views: title layout, title text and divider line.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ShenquHeaderViewHolder {
	public RelativeLayout titleLayout;
	public TextView titleText;
	public View dividerLine;
}
