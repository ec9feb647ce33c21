/*
 * Click handler that opens the anchor info page for the owner of one shenqu item, using the
 * marshall's owner id and the context of the adapter's fragment.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.shenqu.ShenquProtocol;

final class MyGodOwnerClickListener implements View.OnClickListener {
    final MyGodAdapter holder;
    final ShenquProtocol.ShenquDetailMarshall marshall;

    MyGodOwnerClickListener(MyGodAdapter myGodAdapter, ShenquProtocol.ShenquDetailMarshall marshall) {
        holder = myGodAdapter;
        this.marshall = marshall;
    }

    @Override
    public void onClick(View v) {
        Long uid = marshall.ownerId.longValue();
        ActivityNavigator.openAnchorInfo(holder.fragment.getContext(), uid.longValue());
    }
}
