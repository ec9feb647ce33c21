/*
 * Rich text callback that reacts only to IdClickableSpan clicks: it reports a "Click" event, saves
 * the span's number in anchorDataStamp and, if the network check passes, shows a popup menu titled
 * with that number, or sends a signed-out user to login.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;

import com.yy.mobile.richtext.RichTextClickCallback;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class NickNameClickListener implements RichTextClickCallback {
	final NewAnchorInfoActivity activity;

	NickNameClickListener(NewAnchorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRichTextClicked(Object obj) {
		if (obj instanceof IdClickableSpan) {
			this.activity.unusedFlag = true;
			StatisticsClient sc = CoreManager.getCore(StatisticsClient.class);
			sc.reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "NickNameNum", "Click");
			IdClickableSpan span = (IdClickableSpan) obj;
			// Stored before the network check so the menu item handlers read this number later.
			this.activity.anchorDataStamp = span.getNumber();
			if (!this.activity.checkNetToast())
				return;
			if (this.activity.isLogined()) {
				this.activity.getDialogManager().showPopupListDialog(String.valueOf(span.getNumber()), this.activity.getMenuItems(), this.activity.getString(R.string.dialog_list_cancel));
			} else {
				ActivityNavigator.toLogin((Context) this.activity);
			}
		}
	}
}
