package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * 音乐版权公约关闭事件监听代理
 *
 * @see ShenquCopyRightActivity
 */
final class ShenquCopyRightCloseListener implements View.OnClickListener {
    final ShenquCopyRightActivity activity;

    ShenquCopyRightCloseListener(ShenquCopyRightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
