/*
 * Value holder pairing a count option's display text with its count.
 */
package com.yy.mobile.ui.gift.widget;

final class CountItem {

	String text;
	long count;

	public CountItem(Integer temp, String text) {
		this.text = text;
		this.count = temp;
	}
}
