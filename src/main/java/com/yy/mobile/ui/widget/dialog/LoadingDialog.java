/*
 * A non-cancelable ProgressDialog that schedules its own dismiss on the main looper each time it
 * is shown. show clears any pending timeout before posting a new one, so only the latest deadline
 * counts. dismiss clears it too, so an early close leaves no stray callback.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A progress dialog with a message that closes itself when the timeout (ms) passes.
 */
public class LoadingDialog extends ProgressDialog {

    private final long timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public LoadingDialog(Context context, String message, long timeout) {
        super(context);
        this.timeout = timeout;
        setMessage(message);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeout);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeoutTask);
        // Skips the platform dismiss when the dialog is not showing, as when an earlier dismiss
        // already closed it.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }
}
