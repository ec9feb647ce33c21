/*
 * Value holder pairing a group button label with its group count.
 */
package com.yy.mobile.ui.gift.widget;

final class GroupItem {
	String label;
	long count;

	public GroupItem(String label, Integer temp) {
		this.label = label;
		this.count = temp;
	}
}
