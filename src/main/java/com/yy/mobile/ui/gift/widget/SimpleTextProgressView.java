/*
 * TextView that shows a running-progress state in the gift panel. XML attributes supply
 * progressing, success and timeout texts and a timeout in milliseconds. A ProgressTicker runnable
 * on a main-looper Handler is posted when the view becomes visible, or is attached while visible,
 * and removed when hidden or detached. onTimeout marks the view finished, stops the ticker and
 * shows the timeout text; after that, startProgress no longer restarts it. In the layout editor no
 * handler is created and every start and stop is skipped.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.util.log.Logger2;

/**
 * 用于礼物面板中的进度显示，支持attr设置
 *
 */
public class SimpleTextProgressView extends TextView {

    @Nullable
    CharSequence progressingText;
    private CharSequence successText;
    @Nullable
    CharSequence timeoutText;
    /**
     * Timeout in milliseconds; 30000 unless the attribute sets it.
     */
    int timeout = 30000;

    @Nullable
    GiftPanelTag listener;

    Handler handler;
    private Runnable progressRunnable;

    /**
     * Both static, so one value is shared by every instance and changing either affects all views.
     */
    static int updateInterval = 500;
    static String[] dotFrames = new String[]{".  ", ".. ", "..."};

    /**
     * attached guards against repeated attach or detach callbacks; finished is set only by
     * onTimeout and blocks every later start.
     */
    boolean attached = false;
    boolean finished = false;

    /**
     * progressCount goes back to 0 on each startProgress.
     */
    int progressCount = 0;
    int progressIndex = 0;

    public SimpleTextProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHandler();
        loadAttributes(context, attrs);
    }

    public SimpleTextProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
        loadAttributes(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached while hidden does not start; a later setVisibility(VISIBLE) starts it.
        if (!this.attached) {
            this.attached = true;
            if (getVisibility() == VISIBLE) {
                startProgress();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.attached) {
            this.attached = false;
            stopProgress();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Logger2.debug(this, "setVisibility " + visibility);
        switch (visibility) {
            case VISIBLE:
                startProgress();
                break;
            case INVISIBLE:
            case GONE:
                stopProgress();
                break;
            default:
                stopProgress();
                break;
        }
    }

    private void initHandler() {
        // In the layout editor no Handler or runnable is created, which is why startProgress and
        // stopProgress also check isInEditMode.
        if (!isInEditMode()) {
            this.handler = new Handler(Looper.getMainLooper());
            progressRunnable = new ProgressTicker(this);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextProgressView);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    // Cases 0 to 3 are the SimpleTextProgressView styleable indexes; each text
                    // takes a resource reference first and otherwise a literal string.
                    case 0:
                        int resId = a.getResourceId(0, 0);
                        progressingText = (resId > 0) ? a.getResources().getText(resId) : a
                                .getString(0);
                        break;

                    case 1:
                        resId = a.getResourceId(1, 0);
                        this.successText = (resId > 0) ? a.getResources().getText(resId) : a
                                .getString(1);
                        break;

                    case 2:
                        resId = a.getResourceId(2, 0);
                        timeoutText = (resId > 0) ? a.getResources().getText(resId) : a
                                .getString(2);
                        break;

                    case 3:
                        resId = a.getResourceId(3, 0);
                        // The timeout takes an integer resource or a literal int, falling back to
                        // 30000.
                        timeout = (resId > 0) ? a.getResources().getInteger(resId) : a.getInt(
                                3, 30000);
                        break;

                    default:
                        break;
                }
            }
            Logger2.debug(this, "progressingText:" + progressingText
                    + "sucessText:" + successText + ",timeoutText:" + timeoutText + ",timeout:" + timeout);
            a.recycle();
        }
    }


    private void startProgress() {
        if (!this.finished && !isInEditMode()) {
            Logger2.debug(this, "startProgress");
            // Removing first means repeated starts never leave two pending ticks; for example,
            // setVisibility(VISIBLE) followed by attach still leaves the runnable posted once.
            handler.removeCallbacks(progressRunnable);
            progressCount = 0;
            handler.post(progressRunnable);
        }
    }

    final void stopProgress() {
        if (!isInEditMode()) {
            Logger2.debug(this, "stopProgress");
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * 超时：结束进度并显示超时文字
     */
    static void onTimeout(SimpleTextProgressView view) {
        CharSequence text = view.timeoutText;
        // finished is set before stopping, so a later setVisibility(VISIBLE) or attach cannot
        // restart the ticker; a null timeout text leaves the current text as it is.
        view.finished = true;
        view.stopProgress();
        if (text != null) {
            view.setText(text);
        }
        if (view.listener != null) {
            GiftPanelTag timeoutListener = view.listener;
        }
    }
}
