/*
 * List adapter that passes each item's view binding to the owning PullList and hands the layout
 * ids unchanged to BaseListAdapter.
 */
package com.yy.mobile.ui.gamelive;

import android.content.Context;
import android.view.View;

final class PullListAdapter extends BaseListAdapter {
    final PullList list;

    PullListAdapter(PullList list, Context context, int... layout) {
        super(context, layout);
        this.list = list;
    }

    @Override
    protected final void bindItemView(View view, Object itemData) {
        list.bindItemView(view, itemData);
    }
}
