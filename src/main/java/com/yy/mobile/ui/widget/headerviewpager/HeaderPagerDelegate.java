/*
 * Keeps ViewDelegate's default top check for ScrollView pages, overriding nothing.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.widget.ScrollView;

public class HeaderPagerDelegate implements HeaderPagerViewDelegate<ScrollView> {
}
