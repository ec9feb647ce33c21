/*
 * Configured after construction through setData, setCountView and setCount. A click hands the
 * adapter's context, the song and the count view to the ShenquShareManager singleton, which
 * updates the view.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol;
import com.yy.mobile.ui.shenqu.ShenquShareManager;

/** The share count of a works row: shares the song, and the share count view follows. */
final class WorksLikeClickListener implements View.OnClickListener {
    final ShenquSongAdapter adapter;
    private ShenquProtocol.ShenquDetailMarshall data;
    private TextView countView;
    int count;

    WorksLikeClickListener(ShenquSongAdapter adapter) {
        this.adapter = adapter;
    }

    void setData(ShenquProtocol.ShenquDetailMarshall data) {
        this.data = data;
    }

    void setCountView(TextView countView) {
        this.countView = countView;
    }

    void setCount(int count) {
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        // Any setter not called before the click leaves its argument null here.
        ShenquShareManager.getInstance().shareShenqu(adapter.context, data, countView);
    }
}
