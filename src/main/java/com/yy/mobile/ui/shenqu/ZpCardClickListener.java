/*
 * Open-detail click listener for a hot-list card, reused with its row. The adapter sets the
 * current item and position before a click. A click logs the fragment's sub data code. It then
 * opens the detail screen with the adapter's whole item list, and sends a click statistics event
 * keyed by that code.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;

final class ZpCardClickListener implements View.OnClickListener {
    final ShenquNewHotAdapter owner;
		
		private int position;
		
		  private ShenquProtocol.ShenquDetailMarshall marshall;

        ZpCardClickListener(ShenquNewHotAdapter adapt) {
            owner = adapt;
        }

        @Override
		public void onClick(View v) {
        	Logger2.info(owner.fragment.logTag, "ItemOnClick-->subDataCode=" + owner.fragment.subDataCode);
    		// The cast needs owner.items to be an ArrayList. Position must match the item's index
    		// in that list for the detail screen.
    		ActivityNavigator.openShenquDetail(owner.context, marshall, position, (ArrayList<ShenquProtocol.ShenquDetailMarshall>) owner.items, "11002");
    		CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", owner.fragment.subDataCode);
		}
        
      public void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall) {
	    this.marshall = marshall;
	}

	public void setPosition(int position) {
		this.position = position;
	}
    }
