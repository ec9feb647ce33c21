/*
 * Click listener fixed at construction to one item and its position in MyGodAdapter. A click sends
 * a click statistics event for the signed-in user, keyed by the adapter's source key. It then
 * opens the detail screen with that item, its position and the adapter's whole item list.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;

final class ShenquItemClickListener2 implements View.OnClickListener {
    final MyGodAdapter owner;
        final ShenquProtocol.ShenquDetailMarshall marshall;
        final int position;

        ShenquItemClickListener2(MyGodAdapter myGodAdapter, ShenquProtocol.ShenquDetailMarshall marshall, int position) {
            this.owner = myGodAdapter;
            this.marshall = marshall;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", owner.sourceKey);
            // The cast needs owner.items to be an ArrayList, or it throws. The context comes from
            // the adapter's fragment at click time.
            ActivityNavigator.openShenquDetail(owner.fragment.getContext(), marshall, position, (ArrayList<ShenquProtocol.ShenquDetailMarshall>) owner.items, "11003");
        }
    }
