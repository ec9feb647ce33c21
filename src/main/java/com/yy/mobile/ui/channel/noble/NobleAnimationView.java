/*
 * Full-size overlay that plays a staged entrance for one noble level and then removes itself from
 * the activity's decor view. The constructor inflates one of two layouts, fills in the message,
 * level icon and badge, and starts the level-icon pop at once. NobleIconAnimatorListener then runs
 * the text, left icon and badge stage, NobleViewAnimatorListener starts the glow and posts
 * hideRunnable, and NobleHideRunnable clears running and detaches the view. NobleQueueRunnable
 * reads running to decide whether the next broadcast may replace this view; stop cancels whatever
 * stages exist.
 */
package com.yy.mobile.ui.channel.noble;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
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
import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.util.LooperHandler;
import com.yy.mobile.util.log.Logger2;

public class NobleAnimationView extends RelativeLayout {
    private Activity activity;
    ImageView badgeIcon;
    AnimatorSet badgeAnimator;
    AnimatorSet entranceAnimator;
    ImageView glowImage;
    AnimatorSet glowAnimator;
    ImageView leftIcon;
    AnimatorSet leftIconAnimator;
    AnimatorSet textAnimator;
    private ImageView levelImage;
    TextView messageText;
    /**
     * Posted by NobleViewAnimatorListener once the badge stage ends; stop removes it so it cannot
     * fire after the view was stopped.
     */
    Runnable hideRunnable = new NobleHideRunnable(this);
    LooperHandler handler = new LooperHandler(Looper.getMainLooper());
    /**
     * True only for levels 1 and 2. It picks the layout, makes the later stages slide by 20 on Y
     * instead of 50 on X, and enables the glow spin.
     */
    boolean useVerticalSlide = false;
    int level = 0;
    /**
     * Set true in the constructor and cleared only by NobleHideRunnable; stop leaves it untouched.
     */
    public boolean running = false;
    private View headerView;
    private View rootView;

    public NobleAnimationView(Activity context, String msg, int nobleLevel) {
        super(context);
        this.level = nobleLevel;
        this.activity = context;
        if (nobleLevel == 1 || nobleLevel == 2) {
            this.useVerticalSlide = true;
        }
        if (this.useVerticalSlide) {
            this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_noble_entrance_notice, null, false);
        } else {
            this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_noble_entrance_notice_v, null, false);
        }
        // -1 is MATCH_PARENT for both dimensions, so the inflated layout fills this overlay.
        addView(this.rootView, new ViewGroup.LayoutParams(-1, -1));
        setFocusable(false);
        Logger2.info("noble_log", "NobleAnimationView init");
        this.headerView = this.rootView.findViewById(R.id.user_info_ll);
        this.glowImage = (ImageView) this.rootView.findViewById(R.id.icon_glow);
        this.levelImage = (ImageView) this.rootView.findViewById(R.id.noble_level_icon);
        this.messageText = (TextView) this.rootView.findViewById(R.id.noble_message);
        this.leftIcon = (ImageView) this.rootView.findViewById(R.id.noble_left_icon);
        this.badgeIcon = (ImageView) this.rootView.findViewById(R.id.noble_new_badge);
        if (msg != null) {
            this.messageText.setText(msg);
        }
        this.levelImage.setImageResource(NobleIconHelper.getIconRes(nobleLevel, 120));
        // Levels 1 to 7 each get their own badge. Any other level, including 0 when the broadcast
        // carried no level, falls back to the same badge as level 7.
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
        // Marked running before any animation starts, so the queue treats this view as busy from
        // the moment it is built.
        this.running = true;
        Logger2.info("noble_log", "isRunning=true");
        // The level icon fades in and grows from zero to full size over 300 ms; only the two scale
        // animators use the decelerate interpolator.
        ObjectAnimator levelAnimator = ObjectAnimator.ofFloat(this.levelImage, "alpha", new float[]{0.0f, 1.0f});
        levelAnimator.setDuration(300L);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.levelImage, "scaleX", new float[]{0.0f, 1.0f});
        scaleXAnimator.setInterpolator(interpolator);
        scaleXAnimator.setStartDelay(0L);
        scaleXAnimator.setDuration(300L);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.levelImage, "scaleY", new float[]{0.0f, 1.0f});
        scaleYAnimator.setInterpolator(interpolator);
        scaleYAnimator.setStartDelay(0L);
        scaleYAnimator.setDuration(300L);
        this.entranceAnimator = new AnimatorSet();
        this.entranceAnimator.playTogether(levelAnimator, scaleXAnimator, scaleYAnimator);
        this.entranceAnimator.start();
        // When this set ends, NobleIconAnimatorListener builds and starts the next stage.
        this.entranceAnimator.addListener(new NobleIconAnimatorListener(this));
    }

    /**
     * Clears the inflated children and detaches this view from the decor view; both the hide
     * runnable and stop end here.
     */
    final void removeFromWindow() {
        ViewGroup parent = (ViewGroup) this.activity.getWindow().getDecorView();
        if (parent != null) {
            removeAllViews();
            parent.removeView(this);
        }
    }

    /**
     * Cancels the pending hide first, so the hide runnable cannot detach the view a second time
     * after this call.
     */
    public final void stop() {
        this.handler.removeCallbacks(this.hideRunnable);
        this.entranceAnimator.cancel();
        // The later animators only exist once their stage has started
        if (this.textAnimator != null) {
            this.textAnimator.cancel();
        }
        if (this.leftIconAnimator != null) {
            this.leftIconAnimator.cancel();
        }
        if (this.badgeAnimator != null) {
            this.badgeAnimator.cancel();
        }
        if (this.glowAnimator != null) {
            this.glowAnimator.cancel();
        }
        removeFromWindow();
    }
}
