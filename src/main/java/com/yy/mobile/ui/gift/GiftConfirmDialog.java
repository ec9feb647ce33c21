/*
 * Wraps an Android Dialog that asks the user to confirm a gift send. The Dialog is built lazily on
 * the first bindItem or show call and then reused, so the checkbox state carries over between
 * items. bindItem stores the item that ConfirmClickListener notifies and CheckBoxClickListener
 * inspects, and sets the item's name as the title, so callers bind before showing. The listeners
 * for confirm, cancel, the checkbox and outside touches all hold this wrapper.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.garvato.core.gift.AbstractGiftComponent;

/**
 * 送礼物的时候，弹出一个确认弹窗
 *
 */
final class GiftConfirmDialog {

    private Context context;
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);
    private View.OnClickListener cancelListener = new CancelClickListener(this);
    /**
     * Null until the first bindItem or show; dismiss tolerates null.
     */
    Dialog dialog;
    AbstractGiftComponent currentItem;
    /**
     * Shared with CheckBoxClickListener and reset to true each time the Dialog is built, because
     * the checkbox starts checked.
     */
    boolean rememberChoice = true;

    public GiftConfirmDialog(Context context) {
        this.context = context;
    }

    public void bindItem(AbstractGiftComponent item) {
        if (dialog == null) {
            dialog = createDialog();
        }

        // Rebinding replaces the item that a later confirm tap will notify.
        this.currentItem = item;
        ((TextView) dialog.findViewById(R.id.gift_title)).setText(item.name);
    }

    private Dialog createDialog() {
        View gift = LayoutInflater.from(context).inflate(R.layout.gift_dialog_layout, null);

        CheckedTextView mDialogCheckBox = (CheckedTextView) gift.findViewById(R.id.dialog_tip_check);
        mDialogCheckBox.setChecked(true);
        rememberChoice = mDialogCheckBox.isChecked();
        mDialogCheckBox.setOnClickListener(new CheckBoxClickListener(this, mDialogCheckBox));
        gift.findViewById(R.id.gift_confirm).setOnClickListener(confirmListener);
        gift.findViewById(R.id.gift_cancel).setOnClickListener(cancelListener);
        // 创建弹窗对象，点击veil，弹窗消失
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // dimAmount runs from 0 for no dimming to 1 for full black; it only applies because
        // FLAG_DIM_BEHIND is set above.
        lp.dimAmount = 0.6f;   //高亮的程度
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        dialog.setContentView(gift);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A touch outside cancels the dialog, which DialogCancelListener turns into a dismiss.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        return dialog;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
