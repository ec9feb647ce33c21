/*
 * Share click listener for rows of the hot-list adapter. Each bind sets the row's item through
 * setMarshall and its share-count label through setTextView. A click hands both, with the
 * adapter's context, to the share manager. Until they are set, the share call receives null for
 * them.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol;

final class DetailTextClickListener implements View.OnClickListener {
    final ShenquNewHotAdapter owner;
	private ShenquProtocol.ShenquDetailMarshall marshall;
	private TextView textView;

	 DetailTextClickListener(ShenquNewHotAdapter adapt) {
         owner = adapt;
     }

	@Override
	public void onClick(View v) {
		ShenquShareManager.getInstance().shareShenqu(owner.context, marshall, textView);
	}

	public void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall) {
		this.marshall = marshall;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}
}
