/*
 * A FrameLayout that creates one overlay the first time a status is shown and reuses it
 * afterwards. The overlay is a progress bar and a message in a centred LinearLayout. Every public
 * show method goes through show, which sets the spinner's visibility, the text and the click
 * handler, then raises the overlay. hideStatus only hides it, and the content children stay
 * beneath throughout.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A frame over its content that shows one status at a time: loading, an error to tap, or a no-data
 * tip to tap. hideStatus shows the content again.
 */
public class StatusLayout extends FrameLayout {

    private LinearLayout statusView;
    private ProgressBar progress;
    private TextView message;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void show(boolean loading, CharSequence text, View.OnClickListener listener) {
        // Built on first use, so a layout that never shows a status gets no extra child;
        // hideStatus checks for null for the same reason.
        if (statusView == null) {
            statusView = new LinearLayout(getContext());
            statusView.setGravity(Gravity.CENTER);
            progress = new ProgressBar(getContext());
            message = new TextView(getContext());
            statusView.addView(progress);
            statusView.addView(message);
            // Full width and wrap height, centred vertically over the content.
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setText(text);
        statusView.setOnClickListener(listener);
        // A null click listener leaves a view clickable, so clickable is reset here; a loading
        // overlay with no listener then lets taps fall through to the content beneath.
        statusView.setClickable(listener != null);
        statusView.setVisibility(VISIBLE);
        // Content children added after the overlay would otherwise draw over it.
        statusView.bringToFront();
    }

    public void showLoading() {
        // Spinner on, no tap action.
        show(true, "加载中…", null);
    }

    /** An error id of 0 or below shows the default text. */
    public void showError(int errorResId, View.OnClickListener listener) {
        show(false, errorResId > 0 ? getContext().getText(errorResId) : "加载失败，点击重试", listener);
    }

    public void showNoData(CharSequence tips, View.OnClickListener listener) {
        // A null tip falls back to the default no-data text.
        show(false, tips != null ? tips : "暂无数据", listener);
    }

    public void hideStatus() {
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

}
