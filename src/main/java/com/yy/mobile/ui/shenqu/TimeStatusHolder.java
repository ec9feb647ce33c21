/*
 * Holder for a title and two side layouts; the public fields are set and read directly.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TimeStatusHolder {

	public TextView title;

	public LinearLayout leftLayout, rightLayout;
}
