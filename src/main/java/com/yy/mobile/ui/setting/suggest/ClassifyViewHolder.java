/*
 * Caches a row's title and checkbox views in the row's tag, so recycled rows skip findViewById.
 */
package com.yy.mobile.ui.setting.suggest;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ClassifyViewHolder {
	final SuggestClassifyDetailedFragment fragment;

    public ClassifyViewHolder(SuggestClassifyDetailedFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public TextView titleText;
    public CheckBox checkBox;
}
