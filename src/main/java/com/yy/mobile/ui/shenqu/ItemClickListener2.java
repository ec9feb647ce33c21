/*
 * Opens the detail screen for the tapped item, then logs and sends a "ShenQuZPClick" statistics
 * event tagged with the fragment's subDataCode.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;

final class ItemClickListener2 implements View.OnClickListener {

	final ShenquHotListTypeAdapter owner;
	
	private ShenquDetailMarshall marshall;
	
	private int position;
	
	private ItemClickListener2(ShenquHotListTypeAdapter owner) {
		this.owner = owner;
	}
	
	ItemClickListener2(ShenquHotListTypeAdapter owner, byte unused) {
		this(owner);
	}
	
	@Override
	public final void onClick(View v) {
		// Position is recomputed from the item's index in the live list at click time, replacing
		// any value given to setPosition; it is -1 if the item is no longer in the list.
		position = owner.dataList.indexOf(marshall);		
		
		// The owner's dataList must be an ArrayList, or this cast throws ClassCastException.
		ActivityNavigator.openShenquDetail(
				owner.context, marshall, position, (ArrayList<ShenquDetailMarshall>) owner.dataList, "11001");
		
		Logger2.info("ShenquHotTypeListFragment", "ItemOnClick-->subDataCode=" + owner.fragment.subDataCode);
		CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", owner.fragment.subDataCode);
	}
	
	public final void setMarshall(ShenquDetailMarshall marshall) {
		this.marshall = marshall;
	}
	
	public final void setPosition(int position) {
		this.position = position;
	}
}
