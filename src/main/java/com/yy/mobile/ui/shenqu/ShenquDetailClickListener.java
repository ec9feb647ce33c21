/*
 * Click handler holding a ShenquDetailFragment; each click fetches the fragment's context and
 * copies its pageCode into a local variable.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * 详情页点击事件
 */
final class ShenquDetailClickListener implements View.OnClickListener {

    final ShenquDetailFragment fragment;


    ShenquDetailClickListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getContext();
        String code = fragment.pageCode;
    }

}
