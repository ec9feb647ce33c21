/*
 * Builds platform AlertDialogs and ProgressDialogs on a Context and tracks at most one of them in
 * the dialog field. Every public show overload goes through a few private builders, such as
 * showAction, showClose, showItems and showInputDialog. Each builder first checks canShow, then
 * passes its dialog to show(Dialog, boolean), which closes the previous dialog, applies the cancel
 * rules and records the new one. The progress, colour, gravity and picture tweaks act on whatever
 * the field holds, so they only work after the matching show. After release the context is gone
 * and every show quietly does nothing.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one dialog at a time for a page: a new dialog replaces the one showing. The cancel flags
 * set before a show apply to the dialogs shown after it.
 */
public class DialogManager {

    /**
     * Null after release, which makes canShow block every show.
     */
    private Context context;
    /**
     * The single tracked dialog, null before any show and after dismissDialog or cancel. A dialog
     * closed by its own button stays here, so isDialogShowing, not a null check, tells whether one
     * is up.
     */
    private Dialog dialog;
    /**
     * Message for progress dialogs; show(String) reads it, so setMessage must come first.
     */
    private String message;
    /**
     * The picture of the last picture-code dialog, kept so updatePicCode can swap its bitmap.
     */
    private ImageView picCodeImage;
    /**
     * The default for overloads that take no cancelable argument; overloads that take one use
     * their own value instead.
     */
    private boolean cancelable = true;
    /**
     * Matters only while the dialog is cancelable, because show ANDs the two flags.
     */
    private boolean canceledOnTouchOutside = true;

    public DialogManager(Context context) {
        this.context = context;
    }

    public DialogManager(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    /**
     * Read only by later shows; a dialog already up keeps its setting.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnClickBackKey(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        this.canceledOnTouchOutside = canceled;
    }

    public void setCanceledOnClickOutside(boolean canceled) {
        setCanceledOnTouchOutside(canceled);
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
        // Cleared even if the dialog had already closed, so later progress, colour or gravity
        // calls find nothing.
        dialog = null;
    }

    public void dismissDialog(boolean unused) {
        dismissDialog();
    }

    public void release() {
        dismissDialog();
        context = null;
    }

    private boolean canShow() {
        // Drops shows once the activity is finishing; a Context that is not an Activity only needs
        // to be non-null.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    private Dialog show(Dialog d, boolean cancelable) {
        // Closes the old dialog before recording the new one, so at most one is up, whatever kind
        // each is.
        dismissDialog();
        d.setCancelable(cancelable);
        // Example: cancelable false with canceledOnTouchOutside true gives false, so an outside
        // touch never closes a dialog that the back key can't.
        d.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        dialog = d;
        d.show();
        return d;
    }

    private AlertDialog.Builder builder(CharSequence title, CharSequence message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    /**
     * Wraps a Runnable as a button listener; a null action leaves a button that only closes the
     * dialog.
     */
    private static DialogInterface.OnClickListener click(final Runnable action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (action != null) {
                    action.run();
                }
            }
        };
    }

    /** The two-button dialog behind every confirm variant; the back key counts as cancel. */
    private void showAction(CharSequence title, CharSequence message, String okText, String cancelText,
                            boolean cancelable, final DialogActionListener listener) {
        if (!canShow()) {
            return;
        }
        // A null okText falls back to the default label; with a null listener both buttons still
        // show and just close.
        AlertDialog.Builder b = builder(title, message)
                .setPositiveButton(okText != null ? okText : "确定", click(listener == null ? null : new Runnable() {
                    public void run() {
                        listener.onOk();
                    }
                }));
        // One Runnable serves the negative button and the cancel listener, so both reach
        // listener.onCancel.
        Runnable cancel = listener == null ? null : new Runnable() {
            public void run() {
                listener.onCancel();
            }
        };
        b.setNegativeButton(cancelText != null ? cancelText : "取消", click(cancel));
        // Without this, the back key or an outside touch would close the dialog with no callback.
        b.setOnCancelListener(cancel == null ? null : (DialogInterface.OnCancelListener) d -> cancel.run());
        show(b.create(), cancelable);
    }

    /** The one-button message dialog behind every ok/message variant. */
    private void showClose(CharSequence title, CharSequence message, String okText, boolean cancelable,
                           final DialogCloseListener listener) {
        if (!canShow()) {
            return;
        }
        // The button has no handler of its own; the close is reported through the dismiss listener
        // instead.
        AlertDialog.Builder b = builder(title, message).setPositiveButton(okText != null ? okText : "确定", null);
        if (listener != null) {
            // A dismiss listener fires on every close: the button, the back key, an outside touch,
            // or dismissDialog when a later show replaces this dialog. So onClose runs in all of
            // these cases.
            b.setOnDismissListener(d -> listener.onClose());
        }
        show(b.create(), cancelable);
    }

    public boolean isShowing() {
        return isDialogShowing();
    }

    public void dismiss() {
        dismissDialog();
    }

    public void hideProgressDialog() {
        dismissDialog();
    }

    public void cancel() {
        // Unlike dismissDialog, this fires the dialog's cancel listener, so confirm dialogs report
        // onCancel and input dialogs call cancel.
        if (isDialogShowing()) {
            dialog.cancel();
        }
        dialog = null;
    }

    /** The message of the progress dialogs shown after it; a showing one takes it at once. */
    public void setMessage(String message) {
        this.message = message;
        // Any other kind of dialog in the field is left as it is, and the value waits for the next
        // progress show.
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(message);
        }
    }

    /** A progress bar dialog under the given title, with the message set before. */
    public void show(String title) {
        if (!canShow()) {
            return;
        }
        ProgressDialog d = new ProgressDialog(context);
        // The horizontal style gives the bar that setProgress and setMax drive; showProgress keeps
        // the default spinner.
        d.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        d.setTitle(title);
        d.setMessage(message);
        show(d, cancelable);
    }

    public void setProgress(int progress) {
        // Reaches only the progress dialog held now; if another dialog replaced it, the call does
        // nothing.
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setProgress(progress);
        }
    }

    public void setMax(int max) {
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMax(max);
        }
    }

    public void showProgressDialog(String message) {
        // Takes the manager-wide cancelable flag and no dismiss listener.
        showProgress(message, cancelable, null);
    }

    public void showProgress(String message, boolean cancelable, DialogInterface.OnDismissListener listener) {
        if (!canShow()) {
            return;
        }
        ProgressDialog d = new ProgressDialog(context);
        d.setMessage(message);
        d.setOnDismissListener(listener);
        show(d, cancelable);
    }

    public void showDialog(String message, boolean cancelable, DialogInterface.OnDismissListener listener) {
        if (!canShow()) {
            return;
        }
        // No buttons are added, so with cancelable false only dismissDialog, cancel or a later
        // show closes it.
        show(builder(null, message).setOnDismissListener(listener).create(), cancelable);
    }

    public void showDialog(String message, boolean cancelable, DialogCloseListener listener) {
        showClose(null, message, null, cancelable, listener);
    }

    /** A message that may hold links (html); a tapped link opens in the app that handles it. */
    public void showDialog(String message, boolean html, DialogInterface.OnDismissListener listener, boolean cancelable) {
        if (!canShow()) {
            return;
        }
        // Html.fromHtml turns the markup into spans; with html false the raw string is shown, tags
        // and all.
        AlertDialog d = builder(null, html ? Html.fromHtml(message) : message)
                .setPositiveButton("确定", null).setOnDismissListener(listener).create();
        show(d, cancelable);
        // The message view exists only once show has built the dialog's content, which is why this
        // lookup follows show.
        TextView text = (TextView) d.findViewById(android.R.id.message);
        if (html && text != null) {
            // Without a movement method, the TextView does not act on taps on its link spans.
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void showDialog(final InputDialogListener listener) {
        // Uses a null hint, no length cap and password input.
        showInputDialog(null, 0, true, listener);
    }

    public void showOkDialog(String message, boolean cancelable, boolean canceledOnTouchOutside, DialogCloseListener listener) {
        // This changes the manager-wide flag, so later dialogs keep this outside-touch setting
        // too.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        showClose(null, message, null, cancelable, listener);
    }

    public void showOkDialog(String message, boolean cancelable, DialogCloseListener listener) {
        showClose(null, message, null, cancelable, listener);
    }

    public void showOkDialog(String title, String message, String okText, int okColor, final DialogActionListener listener) {
        showColoredConfirmDialog(title, message, okText, okColor, listener);
    }

    /** A message with a "don't show again" box under it. */
    public void showOkDialog(CharSequence message, String okText, final TipsDialogListener listener) {
        if (!canShow()) {
            return;
        }
        // The box is the dialog's view and is read when the positive button fires, not when it is
        // ticked.
        final CheckBox box = new CheckBox(context);
        box.setText("不再提示");
        show(builder(null, message).setView(box).setPositiveButton(okText, click(new Runnable() {
            public void run() {
                listener.onConfirm(box.isChecked());
            }
        })).setNegativeButton("取消", null).create(), cancelable);
    }

    public void showConfirmDialog(CharSequence message, String okText, CheckboxDialogListener listener) {
        // A CheckboxDialogListener is a TipsDialogListener, so this shows the same box dialog.
        showOkDialog(message, okText, listener);
    }

    public void showConfirmDialog(String title, String message, String okText, boolean cancelable, DialogActionListener listener) {
        showAction(title, message, okText, null, cancelable, listener);
    }

    public void showConfirmDialog(String title, String message, String okText, DialogLinkActionListener listener) {
        // Same as the overload above, but with the manager-wide cancelable flag.
        showAction(title, message, okText, null, cancelable, listener);
    }

    public void showConfirmDialog(String title, String message, String audioText, ModeSelectDialogListener listener) {
        // This overload always adds the traffic button.
        showModeSelect(title, message, audioText, true, listener);
    }

    public void showConfirmDialog(String title, String message, String audioText, boolean trafficButton, ModeSelectDialogListener listener) {
        showModeSelect(title, message, audioText, trafficButton, listener);
    }

    /** Audio (positive), video (negative) and, when asked for, the traffic page (neutral). */
    private void showModeSelect(String title, String message, String audioText, boolean trafficButton,
                                final ModeSelectDialogListener listener) {
        if (!canShow()) {
            return;
        }
        // listener must not be null, since the method references to it are made while the dialog
        // is built.
        AlertDialog.Builder b = builder(title, message)
                .setPositiveButton(audioText, click(listener::chooseAudioMode))
                .setNegativeButton("继续播放视频", click(listener::chooseVideoMode));
        if (trafficButton) {
            b.setNeutralButton("开通流量包", click(listener::openTrafficPage));
        }
        // Always non-cancelable, whatever the manager flag says, so one of the buttons must be
        // pressed.
        show(b.create(), false);
    }

    public void showTitledConfirmDialog(String title, CharSequence message, String cancelText, String okText, DialogActionListener listener) {
        // The text arguments come cancel first and ok second, the reverse of showAction's order.
        showAction(title, message, okText, cancelText, cancelable, listener);
    }

    /** A one-button confirm whose button text has its own colour. */
    public void showColoredConfirmDialog(String title, String message, String okText, int okColor, DialogActionListener listener) {
        showAction(title, message, okText, null, cancelable, listener);
        // getButton returns the view only after the dialog is shown, so the colour is set after
        // showAction returns.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(okColor);
        }
    }

    public void showOkCancelDialog(String message, String okText, String cancelText, DialogActionListener listener) {
        showAction(null, message, okText, cancelText, cancelable, listener);
    }

    public void showOkCancelDialog(String message, String okText, String cancelText, boolean cancelable, DialogActionListener listener) {
        showAction(null, message, okText, cancelText, cancelable, listener);
    }

    public void showOkCancelDialog(String message, boolean cancelable, DialogActionListener listener) {
        showAction(null, message, null, null, cancelable, listener);
    }

    public void showMessage(String title, String message) {
        showClose(title, message, null, cancelable, null);
    }

    public void showMessageDialog(String message, boolean cancelable, DialogCloseListener listener) {
        showClose(null, message, null, cancelable, listener);
    }

    /** gravity places the message text, as Gravity does. */
    public void showMessageDialog(String message, int gravity, InsufficientDialogListener listener) {
        showClose(null, message, null, cancelable, listener);
        // Only the message text view gets the gravity; it is looked up after the show has built
        // it.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        if (text != null) {
            text.setGravity(gravity);
        }
    }

    public void showInputDialog(String hint, int maxLength, InputDialogListener listener) {
        // No password mode here; a maxLength of 0 or less means no cap.
        showInputDialog(hint, maxLength, false, listener);
    }

    public void showInputDialog(String message, boolean password, InputDialogListener listener) {
        // The message goes in as the field's hint, not as dialog text.
        showInputDialog(message, 0, password, listener);
    }

    /** The dialog stays open while confirm returns false. */
    private void showInputDialog(String hint, int maxLength, boolean password, final InputDialogListener listener) {
        if (!canShow()) {
            return;
        }
        final EditText input = new EditText(context);
        input.setHint(hint);
        if (maxLength > 0) {
            // A LengthFilter refuses typing past maxLength characters: with 8, a ninth character
            // is refused.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (password) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        AlertDialog d = new AlertDialog.Builder(context).setView(input)
                .setPositiveButton("确定", null).setNegativeButton("取消", click(listener::cancel)).create();
        // The back key or an outside touch also reaches listener.cancel.
        d.setOnCancelListener(x -> listener.cancel());
        show(d, cancelable);
        // Replacing the button's click listener bypasses AlertDialog's auto-dismiss, so a false
        // confirm leaves the dialog up. For example, confirm returning false on empty text keeps
        // the dialog open for retyping. This must follow show, once the button exists.
        d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener.confirm(input.getText().toString())) {
                // This dialog is the one show recorded, so dismissDialog both closes it and clears
                // the field.
                dismissDialog();
            }
        });
    }

    /** A list of items; the cancel row, when given, closes the dialog. */
    private void showItems(String title, final List<DialogItem> items, String cancelText) {
        if (!canShow()) {
            return;
        }
        // The list shows the texts in list order, so the tapped index indexes straight back into
        // items.
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i).text;
        }
        // A tap on a row closes the dialog and calls that row's listener; a null listener just
        // closes it.
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setItems(texts, (d, which) -> {
            DialogItemListener l = items.get(which).listener;
            if (l != null) {
                l.onClick();
            }
        });
        if (cancelText != null) {
            // The cancel button only closes the dialog; no item listener is called.
            b.setNegativeButton(cancelText, null);
        }
        show(b.create(), cancelable);
    }

    public void showPopupMenu(String title, List<DialogItem> items, String cancelText) {
        showItems(title, items, cancelText);
    }

    public void showPopupListDialog(String title, List<DialogItem> items, String cancelText) {
        showItems(title, items, cancelText);
    }

    public void showListDialog(String title, List<DialogItem> items, String cancelText) {
        showItems(title, items, cancelText);
    }

    public void showCommonPopupDialog(String title, List<DialogItem> items, String cancelText) {
        showItems(title, items, cancelText);
    }

    public void showItemsDialog(List<DialogItem> items, String cancelText) {
        showItems(null, items, cancelText);
    }

    public void showMenuDialog(List<DialogItem> items, String title) {
        showItems(title, items, "取消");
    }

    public void showMenuDialog(String title, List<DialogItem> items) {
        showItems(title, items, null);
    }

    public void showItemDialog(String title, List<DialogItem> items) {
        showItems(title, items, null);
    }

    public void showPopupDialog(List<DialogItem> items, String title) {
        showItems(title, items, "取消");
    }

    /** A message over its items, with one more item at the bottom. */
    public void showPopup(String message, List<DialogItem> items, DialogItem bottomItem) {
        // Copies the list so the caller's items stay unchanged. The message becomes the title and
        // bottomItem is simply the last row: two items plus bottomItem give three rows, with
        // bottomItem at index 2.
        java.util.ArrayList<DialogItem> all = new java.util.ArrayList<DialogItem>(items);
        all.add(bottomItem);
        showItems(message, all, null);
    }

    public void showStayDialog(ThreeButtonDialogListener listener) {
        showOptionsDialog(null, "确定要退出吗？", listener, "去我的页面", "退出", "取消");
    }

    public void showOptionsDialog(String title, String message, final ThreeButtonDialogListener listener,
                                  String firstText, String secondText, String cancelText) {
        if (!canShow()) {
            return;
        }
        // firstText is the positive button, secondText the neutral one and cancelText the negative
        // one. The back key closes the dialog without calling onCancel.
        show(builder(title, message)
                .setPositiveButton(firstText, click(listener::onFirstButtonClick))
                .setNeutralButton(secondText, click(listener::onSecondButtonClick))
                .setNegativeButton(cancelText, click(listener::onCancel)).create(), cancelable);
    }

    /** The picture-code check of a login; a tap on the picture asks for another one. */
    public void showPicCode(String title, String hint, String confirmText, int ruleId, Bitmap bitmap,
                            final PicCodeDialogListener listener) {
        if (!canShow()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Kept in a field so updatePicCode can reach it; a later picture-code dialog replaces it.
        picCodeImage = new ImageView(context);
        picCodeImage.setImageBitmap(bitmap);
        // The tap only asks the listener; the new picture comes in through updatePicCode.
        picCodeImage.setOnClickListener(v -> listener.onRefresh());
        final EditText input = new EditText(context);
        input.setHint(hint);
        layout.addView(picCodeImage);
        layout.addView(input);
        AlertDialog d = builder(title, null).setView(layout)
                .setPositiveButton(confirmText, click(() -> listener.onConfirm(input.getText().toString())))
                .setNegativeButton("取消", click(listener::onCancel)).create();
        // The dialog is non-cancelable, so this fires from DialogManager.cancel rather than from
        // the back key.
        d.setOnCancelListener(x -> listener.onCancel());
        // Non-cancelable, so the dialog closes only through its buttons or the manager.
        show(d, false);
    }

    public void updatePicCode(Bitmap bitmap) {
        // Ignored once the dialog has closed, so a late picture does not land on a view that is
        // gone.
        if (picCodeImage != null && isDialogShowing()) {
            picCodeImage.setImageBitmap(bitmap);
        }
    }

    public void showDynamicToken(final DynamicTokenDialogListener listener) {
        if (!canShow()) {
            return;
        }
        final EditText input = new EditText(context);
        input.setHint("请输入动态口令");
        // Number input keeps the keyboard to digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog d = builder("动态口令验证", null).setView(input)
                .setPositiveButton("确定", click(() -> listener.onConfirm(input.getText().toString())))
                .setNegativeButton("取消", click(listener::onCancel)).create();
        // As with the picture-code dialog, only DialogManager.cancel reaches this, since the back
        // key is off.
        d.setOnCancelListener(x -> listener.onCancel());
        show(d, false);
    }
}
