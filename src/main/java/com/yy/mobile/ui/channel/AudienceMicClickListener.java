/*
 * Click handler for the audience mic button: after a network check it sends a mic join or leave
 * request through the channel core, chosen by the fragment's current operateUIState.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;

final class AudienceMicClickListener implements View.OnClickListener {
	final AudienceFragment fragment;

	AudienceMicClickListener(AudienceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (!fragment.isNetworkAvailable()) {
			fragment.checkNetToast();
			return;
		}
		// Only these two states act; any other operateUIState value makes the click do nothing
		// beyond the network check.
		switch (fragment.operateUIState) {
		case robMicEnable:
			Logger2.debug(this, "robMickEnabel");
			CoreManager2.getChannelCore().sessMicJoinReq();
			break;
		case downMicEnable:
			Logger2.debug(this, "downMicEnable");
			CoreManager2.getChannelCore().sessMicLeaveReq();
			break;
		}
	}
}
