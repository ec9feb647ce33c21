/*
 * Plain holder of view references for one list row; it has no methods, so whoever creates it fills
 * and reads the fields directly.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

final class HotTypeViewHolder {
	 View rootView;
	 View divider;

	 RecycleImageView coverImage;
	 RecycleImageView avatarImage;

	 View coverView;
	 View topView;
	 View leftView;
	 View rightView;
	 View bottomView;

	 TextView timeView;
	 TextView titleView;
	 TextView descView;
	 TextView nameView;
	 TextView countView;
	 TextView shareView;
}
