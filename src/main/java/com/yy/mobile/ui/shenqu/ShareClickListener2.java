/*
 * Shares one Shenqu item through ShenquShareManager, using the adapter's context, the item and its
 * share-count view. The adapter sets the item and the view each time it binds a row.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ShareClickListener2 implements View.OnClickListener {

	final ShenquListAdapter adapter;

	ShareClickListener2(ShenquListAdapter shenquListAdapter) {
		adapter = shenquListAdapter;
	}

	@Override
	public void onClick(View v) {
		ShenquShareManager.getInstance().shareShenqu(adapter.context,
				detail, countView);
	}

	public void setDetail(ShenquDetailMarshall detail) {
		this.detail = detail;

	}

	public void setCountView(TextView countView) {
		this.countView = countView;

	}

	/**
	 * Both fields stay null until the row is first bound; when a row is recycled they are replaced
	 * with its new item and view.
	 */
	private ShenquDetailMarshall detail;
	private TextView countView;

}
