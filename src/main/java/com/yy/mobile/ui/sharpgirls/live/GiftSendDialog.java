/*
 * Builds one confirmation Dialog on first use and reuses it for later payment prompts. showAction
 * stores the PayConfirmAction in callback and writes its title into the content view. show
 * displays the dialog and dismiss hides it only while it is showing. Neither of those sets the
 * text or the callback, so showAction has to run first for the dialog to carry an action. The
 * three button listeners and the cancel listener are all given this object, so they reach callback
 * and checked through it.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.sharpgirl.protocol.PayConfirmAction;

/**
 * Asks the user to confirm a girl-group gift payment; the answer (and the "ask again" box) goes to
 * the action the server sent.
 */
final class GiftSendDialog {
    final Context context;
    /**
     * Created by whichever of showAction or show runs first, then kept, so the same views and
     * check box serve every later prompt.
     */
    Dialog dialog;
    PayConfirmAction callback;
    /**
     * Starts true and is copied from the box each time createDialog builds the views.
     */
    boolean checked = true;

    GiftSendDialog(Context context) {
        this.context = context;
    }

    void showAction(PayConfirmAction action) {
        if (dialog == null) {
            dialog = createDialog();
        }
        callback = action;
        // On a reused dialog only the text and the callback change; the check box keeps whatever
        // state it was left in.
        TextView content = (TextView) dialog.findViewById(R.id.dialog_send_gift_confirm_content);
        content.setText(action.title);
    }

    void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_send_gift_confirm, null);
        CheckedTextView box = (CheckedTextView) v.findViewById(R.id.dialog_send_gift_confirm_show_dialog);
        // A newly built dialog always starts with the box checked, and checked is read back from
        // it right away so the field and the view agree.
        box.setChecked(true);
        checked = box.isChecked();
        box.setOnClickListener(new DialogCheckListener(this, box));
        v.findViewById(R.id.dialog_send_gift_confirm_cancel).setOnClickListener(new CancelClickListener(this));
        v.findViewById(R.id.dialog_send_gift_confirm_ensure).setOnClickListener(new ConfirmClickListener(this));
        Dialog d = GiftList1931Fragment.createBaseDialog(context, v, 0, 0);
        // The dialog is centred and only as wide as its content. A tap outside cancels it, and
        // that path goes to DialogCancelListener rather than to the cancel button's listener.
        d.getWindow().setGravity(Gravity.CENTER);
        d.getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        d.setCanceledOnTouchOutside(true);
        d.setOnCancelListener(new DialogCancelListener(this));
        return d;
    }
}
