/*
 * Hands a stored detail item and its count view to the share manager singleton on click, with the
 * owning adapter's context; both start null until the setters run.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ActionClickListener implements View.OnClickListener {

	final ShenquHotListTypeAdapter owner;
	
	private ShenquDetailMarshall marshall;
	
	private TextView textView;
	
	private ActionClickListener(ShenquHotListTypeAdapter owner) {
		this.owner = owner;
	}
	
	/**
	 * The byte argument is ignored; it only selects this constructor, which delegates to the
	 * private one.
	 */
	ActionClickListener(ShenquHotListTypeAdapter owner, byte unused) {
		this(owner);
	}
	
	@Override
	public final void onClick(View v) {
		ShenquShareManager.getInstance().shareShenqu(owner.context, marshall, textView);
	}
	
	public final void setMarshall(ShenquDetailMarshall marshall) {
		this.marshall = marshall;
	}
	
	public final void setTextView(TextView textView) {
		this.textView = textView;
	}
}
