/*
 * Hold-to-talk button for IM voice messages: it inflates an inner image and an animated outer
 * ring, tracks one touch against the inner image's on-screen bounds, and reports start, release,
 * move-out and move-in. Each event goes first to the optional outside listener, then to the
 * internal callback. A new press is accepted only more than 500 ms after the last press, release
 * or cancel.
 */
package com.yy.mobile.ui.widget;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * IM聊天讲话按钮
 */
public class ImTouchVoiceButton extends RelativeLayout {

    ImageView inner;
    ImageView outer;
    AnimationDrawable animation;
    private float touchDownX;
    private float touchDownY;
    /**
     * True once the finger left the hit rect during a press; keeps onMoveOut from firing again
     * until the finger comes back.
     */
    private boolean moved;
    //手指是否按下
    private boolean pressed;
    /**
     * True while a press is live inside the hit rect; cleared on move-out, so onMoveIn can fire
     * only after a move-out.
     */
    private boolean started;
    //点击区域
    private Rect hitRect = new Rect();
    public Runnable longPressRunnable = new LongPressRunnable(this);
    private boolean enabled = true;
    /**
     * Elapsed-realtime of the last accepted press, release or cancel, read by the 500 ms check on
     * ACTION_DOWN.
     */
    private long lastPressTime = 0;
    //是否消费掉事件
    private boolean consumed = false;
    /**
     * Optional outside listener, null until assigned; the callback below is created with the view
     * and is called after it.
     */
    VoiceTouchCallback listener;
    VoiceTouchCallback callback = new VoiceTouchCallbackImpl(this);

    public ImTouchVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImTouchVoiceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_im_voice_button, this, true);
        inner = (ImageView) findViewById(R.id.id_voice_inner);
        outer = (ImageView) findViewById(R.id.id_voice_outer);
        // The outer image's drawable in the layout must be an AnimationDrawable, otherwise this
        // cast throws.
        animation = (AnimationDrawable) outer.getDrawable();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int eventSource = ev.getActionMasked();
        // While consumed is set, the whole gesture is ignored and returned as unhandled; the flag
        // clears only on up or cancel.
        if (consumed) {
            if (eventSource == MotionEvent.ACTION_UP || eventSource == MotionEvent.ACTION_CANCEL) {
                consumed = false;
            }
            return false;
        }

        float motionX = ev.getRawX();
        float motionY = ev.getRawY();

        // The rect is taken on every event, from the inner image's on-screen bounds, to match the
        // raw screen coordinates read above.
        inner.getGlobalVisibleRect(hitRect);

        switch (eventSource) {
            case MotionEvent.ACTION_DOWN://0 按下
                touchDownX = motionX;
                touchDownY = motionY;
                long time = SystemClock.elapsedRealtime();
                // A down starts a press only inside the hit rect and more than 500 ms after
                // lastPressTime; for example a tap 300 ms after the previous release is ignored
                // and pressed stays false.
                if (hitRect.contains((int) motionX, (int) motionY) && time - lastPressTime > 500) {
                    lastPressTime = time;
                    if (listener != null) {
                        listener.onTouchStart();
                    }
                    callback.onTouchStart();
                    pressed = true;
                    started = true;
                }
                break;
            case MotionEvent.ACTION_UP://1 抬起
                touchDownX = 0;
                touchDownY = 0;
                // The release time is stored as well, so the 500 ms gap counts from lifting the
                // finger.
                lastPressTime = SystemClock.elapsedRealtime();
                if (pressed) {
                    if (listener != null) {
                        listener.onTouchRelease();
                    }
                    callback.onTouchRelease();
                }
                pressed = false;
                moved = false;
                started = false;
                break;
            // Cancel resets state and sends onTouchRelease if a press had started.
            case MotionEvent.ACTION_CANCEL://3 取消
                touchDownX = 0;
                touchDownY = 0;
                if (pressed) {
                    if (listener != null) {
                        listener.onTouchRelease();
                    }
                    callback.onTouchRelease();
                }
                pressed = false;
                moved = false;
                started = false;
                lastPressTime = SystemClock.elapsedRealtime();
                break;
            case MotionEvent.ACTION_MOVE://2 移动
                if (!moved && pressed && !hitRect.contains((int) motionX, (int) motionY)) {
                    moved = true;
                    started = false;
                    if (listener != null) {
                        listener.onMoveOut();
                    }
                    callback.onMoveOut();
                } else if (hitRect.contains((int) motionX, (int) motionY) && moved && !started) {
                    moved = false;
                    started = true;
                    if (listener != null) {
                        listener.onMoveIn();
                    }
                    callback.onMoveIn();
                }
                break;
            default:
        }

        // Returns true even for a down outside the hit rect, so the view keeps receiving the
        // gesture; with pressed false those events send no callbacks.
        return true;
    }

}
