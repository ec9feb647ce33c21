/*
 * Receives the popup together with the tapped row's index, counted from 0.
 */
package com.yy.mobile.ui.widget;

import android.widget.PopupWindow;

/**
 * Told which row of a menu popup was tapped.
 */
public interface PopupItemListener {

    void onItemClick(PopupWindow window, int position);
}
