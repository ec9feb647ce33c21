/*
 * Both methods have empty defaults, so an implementer overrides only the one it needs.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

/**
 * Told when a tab of {@link PagerSlidingTabStrip} is tapped, and asked to show a tab's tip text
 * and count in the tab view.
 */
public interface TabSelectListener {

    default void onSelect(int position) {
    }

    default void onBindTabView(int position, String text, int num, View tabView) {
    }
}
