/*
 * One abstract method, called with the tab's new state and its view.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

/**
 * Colours a tab view's text as its tab becomes selected or not.
 */
public interface TabStateListener {

    void onTextColorChanged(boolean isSelected, View tabView);
}
