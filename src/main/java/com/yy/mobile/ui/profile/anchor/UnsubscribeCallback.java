/*
 * Confirmation callback for the unsubscribe dialog: OK asks the subscribe service to unsubscribe
 * the anchorUid of the activity reached through the owning listener, and cancel does nothing.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.garvato.core.CoreManager;
import com.garvato.core.subscribe.SubscribeService;

final class UnsubscribeCallback implements DialogActionListener{
	final UnsubscribeDialogListener owner;
	UnsubscribeCallback(UnsubscribeDialogListener owner){
		this.owner = owner;
	}
	
	@Override
	public final void onCancel()
    {

    }

	@Override
	public final void onOk()
    {
      CoreManager.getCore(SubscribeService.class).unSubscribe(this.owner.activity.anchorUid);
    }
}
