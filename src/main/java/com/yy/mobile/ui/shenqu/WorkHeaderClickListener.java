/*
 * Handles a tap on the picks header by opening the first pick's detail page. The full pick list is
 * passed along as the play list, starting at index 0.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.yy.mobile.ui.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The "today's picks" header: plays the first pick, with the picks as the play list.
 */
final class WorkHeaderClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;
    /**
     * The list is held by reference, so a tap uses whatever the list contains at that moment.
     */
    final List<ShenquDetailMarshall> list;

    WorkHeaderClickListener(ShenquDetailFragment fragment, List<ShenquDetailMarshall> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // An empty list makes the tap do nothing.
        if (!list.isEmpty()) {
            // The picks are passed as a fresh copy, so later changes to the fragment's list don't
            // reach the opened page.
            ActivityNavigator.openShenquDetail(fragment.getActivity(), list.get(0), 0,
                    new ArrayList<ShenquDetailMarshall>(list), "ShenquDetailFragment");
        }
    }
}
