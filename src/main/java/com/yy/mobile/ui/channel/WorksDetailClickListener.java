package com.yy.mobile.ui.channel;

import android.view.View;

import com.garvato.core.shenqu.ShenquProtocol;
import com.yy.mobile.ui.utils.ActivityNavigator;

/** Opens the song of the row it is bound to on the shenqu detail page. */
final class WorksDetailClickListener implements View.OnClickListener {
    final ShenquSongAdapter adapter;
    private ShenquProtocol.ShenquDetailMarshall data;
    private int position;

    WorksDetailClickListener(ShenquSongAdapter adapter) {
        this.adapter = adapter;
    }

    void setData(ShenquProtocol.ShenquDetailMarshall data) {
        this.data = data;
    }

    void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openShenquDetail(adapter.context, data, position, null, "11004");
    }
}
