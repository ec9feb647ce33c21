/*
 * Runs the gift combo button and its flying "+N" counters. setup must come first: it looks up the
 * views, prebuilds one fly AnimatorSet per fly layout, and creates the countdown that the other
 * methods use. show, and each tap on the visible button, restart a 3-second countdown whose ticks
 * step frameView through frameResIds; a tap also resends the last gift. When the countdown
 * finishes, or on onPause, hideCombo slides the button out, while resetCombo hides it at once.
 * attachLandscape and attachPortrait move the views between two containers.
 */
package com.yy.mobile.ui.channel;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.DefaultHandler;
import com.yy.mobile.util.DelayedTask;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.gift.IGiftComboClient;
import com.garvato.core.gift.IGiftCore;
import com.garvato.core.sharpgirl.protocol.Suite1931Core;
import com.garvato.core.sharpgirl.protocol.gift.SharpGiftInfo;
import com.garvato.core.statistic.StatisticsClient;

import java.util.LinkedList;

/**
 * 连击管理类
 */
public final class GiftComboManager implements View.OnClickListener {
    /**
     * Countdown ring frames, 14 entries. ComboCountDownTimer moves frameIndex through them on each
     * tick, and on finish applies the last entry, 0, which setBackgroundResource takes as removing
     * the background.
     */
    int[] frameResIds = new int[]{R.drawable.combo_progress_0,
            R.drawable.combo_progress_1,
            R.drawable.combo_progress_2,
            R.drawable.combo_progress_3,
            R.drawable.combo_progress_4,
            R.drawable.combo_progress_5,
            R.drawable.combo_progress_6,
            R.drawable.combo_progress_7,
            R.drawable.combo_progress_8,
            R.drawable.combo_progress_9,
            R.drawable.combo_progress_10,
            R.drawable.combo_progress_11,
            R.drawable.combo_progress_12,
            0};
    /**
     * Digit images indexed by digit value 0 to 9; showNumber looks up each decimal digit of the
     * combo count here.
     */
    int[] numberResIds = new int[]{R.drawable.liwu_combo_0_bg,
            R.drawable.liwu_combo_1_bg,
            R.drawable.liwu_combo_2_bg,
            R.drawable.liwu_combo_3_bg,
            R.drawable.liwu_combo_4_bg,
            R.drawable.liwu_combo_5_bg,
            R.drawable.liwu_combo_6_bg,
            R.drawable.liwu_combo_7_bg,
            R.drawable.liwu_combo_8_bg,
            R.drawable.liwu_combo_9_bg};
    int plusResId = R.drawable.liwu_combo_plus_bg;
    /**
     * Index of the ring frame on screen. -1 means none yet, so the first tick shows frame 0; every
     * countdown restart sets it back to -1.
     */
    int frameIndex = -1;
    int densityDpi;
    LinkedList<LinearLayout> flyLayouts;
    View frameView;
    private GiftItem giftModel;
    /**
     * Portrait bottom margin, read from the layout in setup, so attachPortrait can undo the 80 dp
     * margin set by attachLandscape.
     */
    int defaultBottomMargin;
    RecycleImageView comboImage;
    LinearLayout flyLayout1;
    LinearLayout flyLayout2;
    LinearLayout flyLayout3;
    /**
     * 是否正在隐藏连击
     */
    boolean hiding;
    PopupWindow popupWindow;
    Activity activity;
    Handler handler;

    View comboView;
    TextView comboText;
    CountDownTimer countDownTimer;
    boolean landscape = false;
    DelayedTask pendingTask;
    private int comboResIds[] = {R.drawable.x4_combo_bg, R.drawable.x3_combo_bg, R.drawable.x2_combo_bg, R.drawable.x1_combo_bg};

    /**
     * 初始化view
     */
    public final void setup(Activity activity, View parent) {
        landscape = false;
        this.activity = activity;
        // With no usable activity, setup stops here after storing it, before any view, handler or
        // timer is set.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (activity instanceof BaseActivity) {
            this.handler = ((BaseActivity) activity).getHandler();
        } else {
            this.handler = new DefaultHandler();
        }

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        densityDpi = dm.densityDpi;

        comboView = parent.findViewById(R.id.liwu_combo);
        defaultBottomMargin =  ((RelativeLayout.LayoutParams) comboView.getLayoutParams()).bottomMargin;
        flyLayout1 = (LinearLayout) parent.findViewById(R.id.lw_num_float1);
        flyLayout2 = (LinearLayout) parent.findViewById(R.id.lw_num_float2);
        flyLayout3 = (LinearLayout) parent.findViewById(R.id.lw_num_float3);
        comboImage = (RecycleImageView) parent.findViewById(R.id.combo_bg);
        comboText = (TextView) parent.findViewById(R.id.combo_text);

        frameView = parent.findViewById(R.id.combo_frame);

        comboView.setVisibility(View.INVISIBLE);
        comboView.setOnClickListener(this);
        flyLayout1.setVisibility(View.INVISIBLE);
        flyLayout2.setVisibility(View.INVISIBLE);
        flyLayout3.setVisibility(View.INVISIBLE);

        // Each layout gets its AnimatorSet stored as its tag now, so onComboPlus and
        // clearFlyAnimations only start or end it.
        startFlyAnimation(flyLayout1);
        startFlyAnimation(flyLayout2);
        startFlyAnimation(flyLayout3);

        /*重复打赏倒计时全部完成时在隐藏连击图和数字*/
        int frameDur = 3000 / frameResIds.length;
        // With 14 frames the tick interval is 3000 / 14 = 214 ms by integer division, and the
        // whole run lasts 3000 ms.
        countDownTimer = new ComboCountDownTimer(this, frameDur);

        flyLayouts = new GiftFlyLayoutList(this);
    }

    /**
     * 横屏，添加到容器
     */
    public final void attachLandscape(RelativeLayout parentLayout0, RelativeLayout parentLayout1) {
        landscape = true;
        // A visible combo is reset first, so no countdown or fly animation keeps running across
        // the move.
        resetCombo();
        // Each view is detached from its old parent before addView, since a view that still has a
        // parent cannot be added to another and addView would throw.
        parentLayout1.removeView(flyLayout1);
        parentLayout1.removeView(flyLayout2);
        parentLayout1.removeView(flyLayout3);
        parentLayout1.removeView(comboView);

        parentLayout0.removeAllViews();
        parentLayout0.addView(flyLayout1);
        parentLayout0.addView(flyLayout2);
        parentLayout0.addView(flyLayout3);
        parentLayout0.addView(comboView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) comboView.getLayoutParams();
        // 80 dp is converted with the display metrics; at a density of 2.0 that is 160 px.
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, activity.getResources().getDisplayMetrics());
        comboView.setLayoutParams(params);
    }

    /**
     * 竖屏，添加到容器
     */
    public final void attachPortrait(RelativeLayout parentLayout0, RelativeLayout parentLayout1) {
        landscape = false;
        resetCombo();
        // Clearing the landscape container detaches the combo views if they were there. Removing
        // them from parentLayout1 as well means addView never finds them with a parent.
        parentLayout0.removeAllViews();

        parentLayout1.removeView(flyLayout1);
        parentLayout1.removeView(flyLayout2);
        parentLayout1.removeView(flyLayout3);
        parentLayout1.removeView(comboView);
        parentLayout1.addView(flyLayout1);
        parentLayout1.addView(flyLayout2);
        parentLayout1.addView(flyLayout3);
        parentLayout1.addView(comboView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) comboView.getLayoutParams();
        // Restores the margin captured in setup.
        params.bottomMargin = defaultBottomMargin;
        comboView.setLayoutParams(params);
    }

    /**
     * ChatFragment's life cycle and orientation (its comboManager): a pause hides the combo.
     */
    public final void onResume() {
    }

    public final void onPause() {
        hideCombo();
    }

    public final void onLandscape() {
        landscape = true;
    }

    public final void onPortrait() {
        landscape = false;
    }

    /**
     * 取消连击
     */
    public final void cancelTimers() {
        // The null check covers a setup that returned early. Cancelling the countdown also keeps
        // its onFinish from calling hideCombo later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (pendingTask != null) {
            pendingTask.cancelMessages();
        }
    }

    /**
     * 显示连击按钮: slides it back from where hideCombo left it and runs the 3-second countdown
     * from the first frame, as a tap on it does; when the countdown ends it hides again.
     */
    public final void show() {
        com.nineoldandroids.view.ViewHelper.setTranslationX(comboView, 0);
        comboView.setVisibility(View.VISIBLE);
        // The timer is cancelled before start, so the restart begins one fresh 3-second run.
        countDownTimer.cancel();
        frameIndex = -1;
        countDownTimer.start();
    }

    /**
     * 隐藏连击
     */
    public final void hideCombo() {
        // Acts only while the button is visible. It stays VISIBLE until the slide ends, when
        // ComboAnimatorListener makes it INVISIBLE.
        if (comboView.getVisibility() == View.VISIBLE) {
            AnimatorSet hideAnim = new AnimatorSet();
            // Moves the button right by its own width with acceleration; for example, a 120 px
            // wide button goes from 0 to 120 px along x in 100 ms.
            hideAnim.playTogether(ObjectAnimator.ofFloat(comboView, "translationX", 0, comboView.getWidth()));
            hideAnim.setInterpolator(new AccelerateInterpolator());
            hideAnim.addListener(new ComboAnimatorListener(this));
            hideAnim.setDuration(100).start();
            if (popupWindow != null && popupWindow.isShowing()
                    && activity != null && !activity.isFinishing()) {
                popupWindow.dismiss();
            }

            cancelTimers();
        }
    }

    /**
     * Reaches the same end state as hideCombo without the slide: the image is cleared, fly
     * animations are ended, the button is INVISIBLE and the timers are stopped, all at once. It
     * also sets hiding.
     */
    public final void resetCombo() {
        if (comboView.getVisibility() == View.VISIBLE) {
            hiding = true;
            comboImage.setImageDrawable(null);
            clearFlyAnimations();
            comboView.setVisibility(View.INVISIBLE);
            cancelTimers();
        }
    }

    /**
     * Ending a running set jumps its layout to the end values and fires
     * ComboFlyAnimatorListener.onAnimationEnd, which hides the layout and zeroes its translation.
     * Layouts whose tag is not an AnimatorSet are skipped.
     */
    final void clearFlyAnimations() {
        for (LinearLayout fade : flyLayouts) {
            Object tag = fade.getTag();
            if (tag instanceof AnimatorSet) {
                ((AnimatorSet) tag).end();
            }
        }
    }

    /**
     * Shows "+num" on the first fly layout whose tag animation is not running; if none qualifies,
     * nothing is shown.
     */
    public final void onComboPlus(int num) {
        Logger2.info("ly", "ly--combo_plus:" + num + ",combo_fly_layouts-size="
                + flyLayouts.size());
        for (LinearLayout fade : flyLayouts) {
            Object tag = fade.getTag();
            if (!(tag instanceof AnimatorSet)) {
                continue;
            }

            AnimatorSet ani = (AnimatorSet) tag;
            if (!ani.isRunning()) {
                showNumber(fade, num);
                ani.start();
                break;
            }
        }
    }

    /**
     * Rebuilds the layout as a plus image followed by one image per decimal digit; for example,
     * num 25 gives plus, liwu_combo_2_bg, liwu_combo_5_bg. Old images are removed first, so counts
     * do not pile up.
     */
    private void showNumber(LinearLayout fade, int num) {
        fade.setVisibility(View.VISIBLE);
        fade.removeAllViews();
        ImageView image = new ImageView(activity);
        image.setImageResource(plusResId);
        fade.addView(image);
        char[] chars = String.valueOf(num).toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            image = new ImageView(activity);
            Logger2.info("ly", "chars[i]=" + chars[i]);
            image.setImageResource(numberResIds[Integer
                    .parseInt(chars[i] + "")]);
            fade.addView(image);
        }
    }

    /**
     * 点击连击按钮
     */
    @Override
    public final void onClick(View v) {
        if (v == comboView) {
            // A tap on the hidden button sends no gift. It notifies IGiftComboClient listeners
            // with the button's screen rectangle from getViewRect.
            if (comboView.getVisibility() != View.VISIBLE) {
                Logger2.info("ly", "combo--onclick:gone");
                CoreManager2.notifyClients(IGiftComboClient.class, "onComboGoneClick", getViewRect(v));
            } else {
                if (landscape) {
                    CoreManager.getCore(StatisticsClient.class)
                            .sendEventWithLabel(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "LandComboClick");
                } else {
                    CoreManager.getCore(StatisticsClient.class)
                            .sendEventWithLabel(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelCombo", "ComboClick");
                }
                Logger2.info(this, "ly--onClick:visibility="
                        + comboView.getVisibility());
                // giftModel decides which core resends the last gift: Suite1931Core for a
                // SharpGiftInfo, and IGiftCore otherwise, including when giftModel is null.
                if (giftModel instanceof SharpGiftInfo) {
                    CoreManager2.getCore(Suite1931Core.class).sendLastGift();
                } else {
                    CoreManager2.getCore(IGiftCore.class).sendLastGift();
                }
                // Each visible tap restarts the 3-second countdown from the first frame, so steady
                // tapping keeps the button on screen.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    frameIndex = -1;
                    countDownTimer.start();
                }
            }
        }
    }

    /**
     * Gives the screen bounds of a view: left and top from getLocationOnScreen, right and bottom
     * by adding width and height. For example, a 100x50 view at (10, 20) gives (10, 20, 110, 70).
     * A null view, or an NPE from the lookup, returns an all-zero Rect.
     */
    private static Rect getViewRect(View view) {
        Rect rect = new Rect();
        int mParentLocation[] = new int[2];
        if (view != null) {
            try {
                view.getLocationOnScreen(mParentLocation);
            } catch (NullPointerException e) {
                return rect;
            }

            rect.left = mParentLocation[0];
            rect.top = mParentLocation[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
        }

        return rect;
    }

    /**
     * Builds an 800 ms accelerating set that shrinks the layout to half size while moving it 15 px
     * up and left. The set is only stored in the tag, not started.
     */
    private void startFlyAnimation(LinearLayout animView) {
        AnimatorSet ani = new AnimatorSet();
        ani.playTogether(
                     ObjectAnimator.ofFloat(animView, "scaleX", 1, 0.5f),
                    ObjectAnimator.ofFloat(animView, "scaleY", 1, 0.5f),
                    ObjectAnimator.ofFloat(animView, "translationX", 0, -15),
                    ObjectAnimator.ofFloat(animView, "translationY", 0, -15));
        ani.setInterpolator(new AccelerateInterpolator());
        ani.addListener(new ComboFlyAnimatorListener(this,
                animView));
        ani.setDuration(800);
        animView.setTag(ani);
    }
}
