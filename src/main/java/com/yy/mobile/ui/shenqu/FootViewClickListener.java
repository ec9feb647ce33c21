/*
 * Click handler that logs a fixed message and then calls the fragment's getContext(), returning
 * nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class FootViewClickListener implements View.OnClickListener {

	final ShenquHotTypeListFragment fragment;

	private FootViewClickListener(ShenquHotTypeListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The byte argument is ignored; this delegates to the private constructor.
	 */
	FootViewClickListener(ShenquHotTypeListFragment fragment, byte unused) {
		this(fragment);
	}

	@Override
	public final void onClick(View v) {
		Logger2.info(this, "--FootViewOnClick--");

		fragment.getContext();
	}
}
