/*
 * Retry click handler that calls the fragment's requestRankList once its network check passes;
 * when the check fails nothing is requested.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class ShenquRetryClickListener implements View.OnClickListener {
	final AnchorShenquFragment fragment;
	
	ShenquRetryClickListener(AnchorShenquFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view){
		if (this.fragment.checkNetToast())
	          this.fragment.requestRankList();
	}
}
