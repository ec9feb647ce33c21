/*
 * Its type alone marks an inflated title row, so getView returns that row without binding
 * anything.
 */
package com.yy.mobile.ui.shenqu;

final class TitleViewHolder3 {

	final WorksShenquActivity activity;

	TitleViewHolder3(WorksShenquActivity worksShenquActivity) {
		activity = worksShenquActivity;
	}
}
