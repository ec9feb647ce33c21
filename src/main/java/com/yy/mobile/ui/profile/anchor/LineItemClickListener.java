/*
 * Click handler for a shenqu list row that opens the detail screen for the row's
 * shenquDetailMarshall through ActivityNavigator, passing 0, null and "12004" as the other
 * arguments.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

final class LineItemClickListener implements View.OnClickListener {
	final AnchorShenquAdapter adapter;
	final AnchorShenquAdapter.LineItemData lineItem;
	
	LineItemClickListener(AnchorShenquAdapter adapter, AnchorShenquAdapter.LineItemData lineItem ){
		this.adapter = adapter;
		this.lineItem = lineItem;
	}
	
	@Override
	public final void onClick(View paramView) {
	      // Title rows are skipped.
	      if (this.lineItem.type != AnchorShenquAdapter.ViewType.title)
	        ActivityNavigator.openShenquDetail(this.adapter.context, this.lineItem.shenquDetailMarshall, 0, null, "12004");
	}
}
