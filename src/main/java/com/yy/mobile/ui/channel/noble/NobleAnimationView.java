package com.yy.mobile.ui.channel.noble;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.nineoldandroids.a.d;
import com.nineoldandroids.a.s;
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.util.LooperHandler;
import com.yy.mobile.util.log.Logger2;

/**
 * Overlay for one queued noble entry. running is set during construction and is cleared only by
 * NobleHideRunnable. The queue reads it before replacing this view.
 */
public class NobleAnimationView extends RelativeLayout {
    private Activity activity;
    ImageView badgeIcon;
    d badgeAnimator;
    d entranceAnimator;
    ImageView glowImage;
    d glowAnimator;
    ImageView leftIcon;
    d leftIconAnimator;
    d textAnimator;
    private ImageView levelImage;
    TextView messageText;
    Runnable hideRunnable = new NobleHideRunnable(this);
    LooperHandler handler = new LooperHandler(Looper.getMainLooper());
    boolean useVerticalSlide = false;
    int level = 0;
    public boolean running = false;
    private View headerView;
    private View rootView;

    public NobleAnimationView(Activity context, String msg, int nobleLevel) {
        super(context);
        this.level = nobleLevel;
        this.activity = context;
        // Levels 1 and 2 get layout_noble_entrance_notice, the Y offsets and the glow stage. Every
        // other level, including 0, gets the _v layout and X offsets.
        if (nobleLevel == 1 || nobleLevel == 2) {
            this.useVerticalSlide = true;
        }
        if (this.useVerticalSlide) {
            this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_noble_entrance_notice, null, false);
        } else {
            this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_noble_entrance_notice_v, null, false);
        }
        addView(this.rootView, new ViewGroup.LayoutParams(-1, -1));
        setFocusable(false);
        Logger2.info("noble_log", "NobleAnimationView init");
        this.headerView = this.rootView.findViewById(R.id.user_info_ll);
        this.glowImage = (ImageView) this.rootView.findViewById(R.id.icon_glow);
        this.levelImage = (ImageView) this.rootView.findViewById(R.id.noble_level_icon);
        this.messageText = (TextView) this.rootView.findViewById(R.id.noble_message);
        this.leftIcon = (ImageView) this.rootView.findViewById(R.id.noble_left_icon);
        this.badgeIcon = (ImageView) this.rootView.findViewById(R.id.noble_new_badge);
        // A null message keeps whatever text the layout already holds.
        if (msg != null) {
            this.messageText.setText(msg);
        }
        this.levelImage.setImageResource(NobleIconHelper.getIconRes(nobleLevel, 120));
        // Level 7 and any unlisted level, including 0, share the duke badge.
        switch (nobleLevel) {
            case 1:
                this.badgeIcon.setImageResource(R.drawable.icon_noble_marquee_badge_king);
                break;
            case 2:
                this.badgeIcon.setImageResource(R.drawable.icon_noble_marquee_badge_emperor);
                break;
            case 3:
                this.badgeIcon.setImageResource(R.drawable.icon_noble_marquee_badge_marquis);
                break;
            case 4:
                this.badgeIcon.setImageResource(R.drawable.icon_noble_marquee_badge_baron);
                break;
            case 5:
                this.badgeIcon.setImageResource(R.drawable.icon_noble_marquee_badge_fidalgo);
                break;
            case 6:
                this.badgeIcon.setImageResource(R.drawable.icon_noble_marquee_badge_count);
                break;
            case 7:
                this.badgeIcon.setImageResource(R.drawable.icon_noble_marquee_badge_duke);
                break;
            default:
                this.badgeIcon.setImageResource(R.drawable.icon_noble_marquee_badge_duke);
                break;
        }
        // This must be true before the chain begins. Otherwise a queue pass during the entrance
        // would see the view as idle and replace it mid-animation.
        this.running = true;
        Logger2.info("noble_log", "isRunning=true");
        s levelAnimator = s.a(this.levelImage, "alpha", new float[]{0.0f, 1.0f});
        levelAnimator.b(300L);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        s scaleXAnimator = s.a(this.levelImage, "scaleX", new float[]{0.0f, 1.0f});
        scaleXAnimator.a(interpolator);
        scaleXAnimator.d(0L);
        scaleXAnimator.b(300L);
        s scaleYAnimator = s.a(this.levelImage, "scaleY", new float[]{0.0f, 1.0f});
        scaleYAnimator.a(interpolator);
        scaleYAnimator.d(0L);
        scaleYAnimator.b(300L);
        this.entranceAnimator = new d();
        this.entranceAnimator.a(levelAnimator, scaleXAnimator, scaleYAnimator);
        this.entranceAnimator.a();
        this.entranceAnimator.a(new NobleIconAnimatorListener(this));
    }

    /**
     * Used both by the timed hide and by stop(). Children are removed before the view itself is
     * detached from the decor view.
     */
    final void removeFromWindow() {
        ViewGroup parent = (ViewGroup) this.activity.getWindow().getDecorView();
        if (parent != null) {
            removeAllViews();
            parent.removeView(this);
        }
    }

    /**
     * Teardown path. The pending hide is cancelled first so it cannot act on a detached view.
     * running is left unchanged because the manager discards this view right after.
     */
    public final void stop() {
        this.handler.removeCallbacks(this.hideRunnable);
        this.entranceAnimator.c();
        // The later animators only exist once their stage has started
        if (this.textAnimator != null) {
            this.textAnimator.c();
        }
        if (this.leftIconAnimator != null) {
            this.leftIconAnimator.c();
        }
        if (this.badgeAnimator != null) {
            this.badgeAnimator.c();
        }
        if (this.glowAnimator != null) {
            this.glowAnimator.c();
        }
        removeFromWindow();
    }
}
