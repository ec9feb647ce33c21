/*
 * Caches a row's text view so the adapter can refill recycled rows without looking it up again.
 */
package com.yy.mobile.ui.setting.suggest;

import android.widget.TextView;

public final class SuggestClassifyViewHolder {

    final SuggestClassifyFragment fragment;
    public TextView textView;

    public SuggestClassifyViewHolder(SuggestClassifyFragment fragment) {
        this.fragment = fragment;
    }
}
