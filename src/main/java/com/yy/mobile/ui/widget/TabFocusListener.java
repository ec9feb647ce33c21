/*
 * Adapts TabStateListener: implementers write onFocusChanged, and the default onTextColorChanged
 * passes the selected flag straight to it.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

public interface TabFocusListener extends TabStateListener {

    void onFocusChanged(boolean focus, View tabView);

    @Override
    default void onTextColorChanged(boolean isSelected, View tabView) {
        onFocusChanged(isSelected, tabView);
    }
}
