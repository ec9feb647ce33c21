/*
 * Builds a confirmation dialog for sending gifts on first use and reuses it afterwards. addGift
 * queues a gift and rewrites the prompt from the first queued gift's extendInfo, and show displays
 * the dialog. The button listeners share pendingGifts and showDialogFlag with this object. Confirm
 * or cancel notifies every queued gift, then clears the list and dismisses the dialog.
 */
package com.yy.mobile.ui.mymph;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.gift.AbstractGiftComponent;

import java.util.ArrayList;
import java.util.List;

final class GiftSendDialog {

	protected Context context;

	protected Dialog dialog;
	protected AbstractGiftComponent gift;
	protected boolean showDialogFlag = true;
	/**
	 * Holds the gifts awaiting the user's answer; addGift fills it, and only the confirm and
	 * cancel listeners empty it.
	 */
	List<AbstractGiftComponent> pendingGifts = new ArrayList<AbstractGiftComponent>();
	protected OnClickListener cancelListener = new CancelClickListener(this);
	protected OnClickListener confirmListener = new ConfirmClickListener(this);

	public GiftSendDialog(Context context) {
		this.context = context;
	}

	public final void addGift(AbstractGiftComponent gift) {
		if (dialog == null) {
			dialog = createDialog();
		}
		// Keeps the latest gift so the checkbox listener can decide whether to save its choice.
		this.gift = gift;
		pendingGifts.add(gift);
		TextView tv = (TextView) dialog.findViewById(R.id.dialog_send_gift_confirm_content);
		// The confirmation text always describes the first pending gift
		AbstractGiftComponent first = pendingGifts.get(0);
		String noble = first.giftConfig.extendInfo.get("toName");
		String price = first.giftConfig.extendInfo.get("costHongZuan");
		tv.setText(String.format(context.getString(R.string.send_gift_confirm), noble, price));
	}

	public final void show() {
		if (dialog == null) {
			dialog = createDialog();
		}
		dialog.show();
	}

	private Dialog createDialog() {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_send_gift_confirm, null);
		CheckedTextView cbTextView = (CheckedTextView) v.findViewById(R.id.dialog_send_gift_confirm_show_dialog);
		cbTextView.setChecked(true);
		// Syncs the flag with the freshly checked box, so each newly built dialog starts with the
		// flag true.
		showDialogFlag = cbTextView.isChecked();
		cbTextView.setOnClickListener(new CheckBoxClickListener(this, cbTextView));
		v.findViewById(R.id.dialog_send_gift_confirm_cancel).setOnClickListener(cancelListener);
		v.findViewById(R.id.dialog_send_gift_confirm_ensure).setOnClickListener(confirmListener);
		Dialog dialog = MymphFragment.createBaseDialog(context, v, 0, 0);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// The width is set to wrap content so the window sizes itself to the inflated layout.
		dialog.getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new DialogCancelListener(this));
		return dialog;
	}
}
