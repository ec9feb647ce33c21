/*
 * Click handler holding a fragment and a list of records. On click it takes the fragment's context
 * and reads the tag id and tag name of the first record in the list.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.view.View;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.List;

final class ShenquSameSongTagClickListener implements View.OnClickListener {
    final ShenquSameSongFragment fragment;
    final List items;

    ShenquSameSongTagClickListener(ShenquSameSongFragment fragment2, List list) {
        this.fragment = fragment2;
        this.items = list;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.fragment.getContext();
        // The cast expects the list to hold ShenquDetailMarshall records; an empty list makes
        // get(0) throw.
        String tabId = ((ShenquDetailMarshall) this.items.get(0)).getTagId();
        String labelTag = ((ShenquDetailMarshall) this.items.get(0)).getTagName();
    }
}
