/*
 * Share button handler for a shenqu row: without a network it shows the network unavailable toast,
 * otherwise it passes the row's shenquDetailMarshall and the holder's shareCountText to
 * ShenquShareManager.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.shenqu.ShenquShareManager;
import com.yy.mobile.util.NetworkUtils;

final class ShenquShareClickListener implements View.OnClickListener {
	final AnchorShenquAdapter adapter;
	final AnchorShenquAdapter.LineItemData lineItem;
	final ShenquViewHolder holder;

	ShenquShareClickListener(AnchorShenquAdapter adapter, AnchorShenquAdapter.LineItemData lineItem, ShenquViewHolder holder){
		this.adapter = adapter;
		this.lineItem = lineItem;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View paramView) {
	       // Checked on every click with the adapter's context, so each tap sees the current
	       // connection.
	       if (!NetworkUtils.isNetworkAvailable(this.adapter.context))
	         Toast.makeText(this.adapter.context, R.string.network_unavailable_tip, Toast.LENGTH_SHORT).show();
	       else
	         ShenquShareManager.getInstance().shareShenqu(this.adapter.context, this.lineItem.shenquDetailMarshall, this.holder.shareCountText);
	}
}
