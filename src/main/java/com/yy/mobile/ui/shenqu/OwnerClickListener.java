/*
 * Click handler that opens the anchor info screen for the owner of the item captured at
 * construction, using MyGodAdapter's fragment as the context.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class OwnerClickListener implements View.OnClickListener {
    final MyGodAdapter adapter;
    final ShenquDetailMarshall marshall;

    OwnerClickListener(MyGodAdapter adapter, ShenquDetailMarshall marshall) {
        this.adapter = adapter;
        this.marshall = marshall;
    }

    public void onClick(View view) {
        // ownerId is unboxed here, so the item must carry one.
        ActivityNavigator.openAnchorInfo(adapter.fragment.getContext(), marshall.ownerId.longValue());
    }
}
