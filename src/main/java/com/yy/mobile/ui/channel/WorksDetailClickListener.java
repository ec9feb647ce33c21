/*
 * Its target is set after construction: setData and setPosition store the song and its index, and
 * a click reads them as last set.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.garvato.core.shenqu.ShenquProtocol;
import com.yy.mobile.ui.utils.ActivityNavigator;

/** Opens the song of the row it is bound to on the shenqu detail page (a works row: source 11004). */
class WorksDetailClickListener implements View.OnClickListener {
    final ShenquSongAdapter adapter;
    private final String from;
    private ShenquProtocol.ShenquDetailMarshall data;
    private int position;

    /**
     * The one-argument form supplies the works source; ShenquItemClickListener uses the
     * two-argument form with its own.
     */
    WorksDetailClickListener(ShenquSongAdapter adapter) {
        this(adapter, "11004");
    }

    WorksDetailClickListener(ShenquSongAdapter adapter, String from) {
        this.adapter = adapter;
        this.from = from;
    }

    void setData(ShenquProtocol.ShenquDetailMarshall data) {
        this.data = data;
    }

    void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without setData, data is null, and without setPosition, position is 0; both are passed
        // on as they stand.
        ActivityNavigator.openShenquDetail(adapter.context, data, position, null, from);
    }
}
