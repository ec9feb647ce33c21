/*
 * Forwards a title click to the fragment's backListener, which is read at click time; the click is
 * ignored while none is set.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class TitleClickListener implements View.OnClickListener
{

    final SharpGirlTitleFragment fragment;
    TitleClickListener(SharpGirlTitleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if(fragment.backListener != null) fragment.backListener.onClick(v);
    }
}
