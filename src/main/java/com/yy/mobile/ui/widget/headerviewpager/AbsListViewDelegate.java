/*
 * Keeps ViewDelegate's default drag check for AbsListView pages, overriding nothing.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.widget.AbsListView;

public class AbsListViewDelegate implements ViewDelegate<AbsListView> {
}
