/*
 * Owns the views that show incoming gifts and drives them through GiftDisplayHandler, which ticks
 * once per second after start(). In portrait two stacked GiftViews are used; in landscape two
 * corner GiftViews are used, plus a top banner whose rows slide gift messages across.
 * availableViews is the pool shared with the handler and listeners: the handler polls a view from
 * its head, and the hide task or recycle listener puts the view back. switchToLandscape and
 * switchToPortrait swap the pool contents, build or remove banner rows, and toggle the gift
 * container's channel. canHideBanner and cancelHide are helpers the listeners call back into.
 */
package com.yy.mobile.ui.gift;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.IGiftCore;

import java.util.LinkedList;

/**
 * 礼物显示管理类。从GiftContainer拿出当前需要显示的礼物
 */
public final class GiftDisplayController {

    /**
     * Kept for building views and loading resources; the handler also reads it to create image
     * views and colours.
     */
    Context context;

    /**
     * Shared by every enter and exit animation so that each animation does not allocate its own
     * interpolator.
     */
    LinearInterpolator linearInterpolator;
    AccelerateInterpolator accelerateInterpolator;
    DecelerateInterpolator decelerateInterpolator;
    private IGiftCore giftService;

    /**
     * Compared with GiftView.isGiftSelected() when a view is returned to the pool, so that only
     * views of the current orientation go back.
     */
    boolean isPortrait = true;

    /**
     * Idle views in the order they will be used; the handler polls the head, and position 0 views
     * are re-added at the head so they are picked first.
     */
    LinkedList<GiftView> availableViews = new LinkedList<GiftView>();
    /**
     * Banner rows, each tagged with a GiftRowHolder; the handler uses the first INVISIBLE row as a
     * free slot.
     */
    LinkedList<LinearLayout> rowLayouts = new LinkedList<LinearLayout>();
    private LinkedList<ValueAnimator> pendingAnimators = new LinkedList<ValueAnimator>();

    private GiftView landscapeBottomView;
    private GiftView landscapeTopView;

    /**
     * A GiftDisplayHandler bound to this controller; it carries the once-per-second MSG_PERIODIC
     * loop.
     */
    Handler handler;
    private GiftView primaryView;
    private GiftView secondaryView;

    /**
     * Pixel size used for gift icons drawn in banner rows.
     */
    int iconSize;

    /**
     * Landscape banner background; the rows slide over it and read its width for their slide
     * distance.
     */
    RelativeLayout bannerLayout;
    private ViewGroup container;

    /**
     * constructor
     *
     * @param pContext context
     * @param pContainer the layout the gift views are added to
     */
    public GiftDisplayController(Context pContext, ViewGroup pContainer) {
        // The gift core is read once here; the container it returns is polled every tick by the
        // handler.
        giftService = CoreManager2.getCore(IGiftCore.class);
        handler = new GiftDisplayHandler(this);

        this.context = pContext;
        this.container = pContainer;

        primaryView = new GiftView(context);
        // The secondary view's layout rule refers to this id, so both must stay in step.
        primaryView.setId(54321231);
        primaryView.setVisibility(View.INVISIBLE);
        primaryView.setGiftSelected(true);
        primaryView.setPosition(0);
        // The portrait top view is aligned to the top of full_gift_anim_layout, which must be a
        // sibling in the same RelativeLayout container.
        LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_TOP, R.id.full_gift_anim_layout);
        container.addView(primaryView, rlp);

        secondaryView = new GiftView(context);
        secondaryView.setId(54321232);
        secondaryView.setVisibility(View.INVISIBLE);
        secondaryView.setGiftSelected(true);
        secondaryView.setPosition(1);
        rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Places the secondary view directly under the primary view by the primary's id.
        rlp.addRule(RelativeLayout.BELOW, 54321231);
        container.addView(secondaryView, rlp);

        // 创建横屏时的礼物横幅
        bannerLayout = new RelativeLayout(context);
        bannerLayout.setVisibility(View.INVISIBLE);
        bannerLayout.setBackgroundResource(R.drawable.bg_gift_channel_banner_landscape);
        bannerLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The height is converted from dp to pixels; for example, 28dp at a density of 2.0 gives
        // 56px.
        int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        rlp = new LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(bannerLayout, rlp);

        landscapeBottomView = new GiftView(context);
        landscapeBottomView.setVisibility(View.INVISIBLE);
        landscapeBottomView.setGiftSelected(false);
        landscapeBottomView.setId(54321235);
        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp2.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        // This margin is in raw pixels, while the bottom margin above is converted from dp.
        rlp2.leftMargin = 5;
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        container.addView(landscapeBottomView, rlp2);

        landscapeTopView = new GiftView(context);
        landscapeTopView.setVisibility(View.INVISIBLE);
        landscapeTopView.setGiftSelected(false);
        landscapeTopView.setId(54321236);
        rlp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp2.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics());
        rlp2.leftMargin = 5;
        // Stacks the top landscape view above the bottom one, with a 5dp gap.
        rlp2.addRule(RelativeLayout.ABOVE, 54321235);
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        container.addView(landscapeTopView, rlp2);

        // The pool starts with the portrait views because isPortrait starts as true.
        availableViews.add(primaryView);
        availableViews.add(secondaryView);

        rowLayouts.clear();
        linearInterpolator = new LinearInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();

        // Read in pixels from a dimension resource, so it already matches the screen density.
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.size_icon_in_gift_channel);
    }

    /**
     * Starts the gift channel
     */
    public final void start() {
        // Removing queued ticks first keeps exactly one MSG_PERIODIC chain alive; each tick posts
        // the next one, so calling start twice without this would run two loops.
        cancelMessages();
        Message message = handler.obtainMessage();
        message.what = GiftDisplayHandler.MSG_PERIODIC;
        // The first tick comes one second after start.
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Hides landscape gift channel
     */
    public final void hideLandscapeViews() {
        // Removing both message kinds ends the periodic loop; only start() brings it back.
        cancelMessages();
        if (landscapeBottomView.getVisibility() == View.VISIBLE) {
            landscapeBottomView.setVisibility(View.INVISIBLE);
        }
        if (landscapeTopView.getVisibility() == View.VISIBLE) {
            landscapeTopView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops the gift channel
     */
    public final void stop() {
        // A null token removes every message and callback on this handler, including the periodic
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Switches to the landscape mode
     */
    public final void switchToLandscape() {
        isPortrait = false;
        // Resets both portrait views so that no running animation or pending hide task brings them
        // back while in landscape.
        resetView(primaryView);
        resetView(secondaryView);
        availableViews.clear();
        availableViews.add(landscapeBottomView);
        availableViews.add(landscapeTopView);
        Logger2.info(this, "onLandscape = " + availableViews.size());

        // 准备好所有的槽
        rowLayouts.clear();
        // All four rows share one LayoutParams, so they sit at the same top-right spot and
        // overlap; only their slide offsets move them apart on screen.
        if (rowLayouts.size() == 0) {
            int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
            LayoutParams rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, bannerHeight);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            container.addView(createRow(), rlp);
            container.addView(createRow(), rlp);
            container.addView(createRow(), rlp);
            container.addView(createRow(), rlp);
        }

        // Lets the gift container hand out channel messages for the banner while in landscape.
        giftService.getGiftContainer().setChannelEnabled(true);
    }

    /**
     * Creates a gift channel banner row
     */
    private LinearLayout createRow() {
        LinearLayout linear = new LinearLayout(context);
        linear.setVisibility(View.INVISIBLE);
        linear.setGravity(Gravity.CENTER_VERTICAL);
        linear.setOrientation(LinearLayout.HORIZONTAL);

        GiftRowHolder holder = new GiftRowHolder();
        linear.setTag(holder);

        TextView giftNameView = new TextView(context);
        giftNameView.setSingleLine();
        giftNameView.setTextColor(context.getResources().getColor(R.color.text_color_in_gift_channel_banner));
        linear.addView(giftNameView);
        holder.nameView = giftNameView;

        ImageView giftIconView = new ImageView(context);
        linear.addView(giftIconView);
        holder.iconView = giftIconView;

        TextView giftTextView = new TextView(context);
        giftTextView.setSingleLine();
        giftTextView.setTextColor(context.getResources().getColor(R.color.text_color_in_gift_channel_banner));
        linear.addView(giftTextView);
        holder.messageView = giftTextView;

        rowLayouts.add(linear);
        // Measured with unspecified specs so the row has a size before it is laid out.
        linear.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The slide distance is read once, from the banner's width at this moment. For a 900px
        // banner the row moves from 300 to -900 in 3500ms at a constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(linear, "translationX",
                new float[] {bannerLayout.getWidth() / 3, -bannerLayout.getWidth()});
        animator.setDuration(3500);
        animator.setInterpolator(new LinearInterpolator());
        // The listener shows the row when the slide starts and hides and rewinds it when the slide
        // ends or is cancelled.
        animator.addListener(new GiftSlideOutListener(this, linear));
        holder.slideAnimator = animator;

        return linear;
    }

    /**
     * True only when the container has no pending or new messages and no other row's animator
     * is running. The animation passed in is left out of the check.
     */
    final boolean canHideBanner(Animator animation) {
        // The row's own animator is the one now finishing, so it is passed in and skipped;
        // otherwise it could keep the banner from ever hiding.
        boolean yes = CoreManager.getCore(IGiftCore.class).getGiftContainer().getChannelMessages().isEmpty()
                && CoreManager.getCore(IGiftCore.class).getGiftContainer().getSelfChannelMessages().isEmpty();
        for (View row : rowLayouts) {
            Object obj = row.getTag();
            if (obj instanceof GiftRowHolder) {
                GiftRowHolder h = (GiftRowHolder) obj;
                if (h.slideAnimator != null && h.slideAnimator != animation && h.slideAnimator.isRunning()) {
                    yes = false;
                    break;
                }
            }
        }

        return yes;
    }

    /**
     * Switches to the portrait mode
     */
    public final void switchToPortrait() {
        isPortrait = true;
        // Resets the landscape views so that their pending hide tasks or exit animations do not
        // make them visible in portrait.
        resetView(landscapeBottomView);
        resetView(landscapeTopView);
        availableViews.clear();
        availableViews.add(primaryView);
        availableViews.add(secondaryView);
        Logger2.info(this, "onPortrait" + availableViews.size());

        // Ending the animators before removing the rows runs GiftSlideOutListener, which rewinds
        // and hides each row.
        cancelRowAnimations();

        bannerLayout.setVisibility(View.INVISIBLE);
        for (LinearLayout linear : rowLayouts) {
            if (linear != null) {
                container.removeView(linear);
            }
        }
        rowLayouts.clear();

        giftService.getGiftContainer().setChannelEnabled(false);
        // Disables the channel and resets the gift container, so queued banner messages are not
        // kept for portrait.
        giftService.getGiftContainer().reset();
    }

    /**
     * Calls end() on every row's slide animator, which delivers onAnimationEnd to each row's
     * listener.
     */
    private synchronized void cancelRowAnimations() {
        for (View row : rowLayouts) {
            Object obj = row.getTag();
            if (obj instanceof GiftRowHolder) {
                GiftRowHolder h = (GiftRowHolder) obj;
                if (h.slideAnimator != null) {
                    h.slideAnimator.end();
                }
            }
        }
    }

    private void cancelMessages() {
        handler.removeMessages(GiftDisplayHandler.MSG_PERIODIC);
        handler.removeMessages(GiftDisplayHandler.MSG_ANIMATION_END);
    }

    /**
     * Cancels and clears animations of specific view
     */
    private static void resetView(GiftView view) {
        if (view != null) {
            cancelHide(view);
            view.setVisibility(View.INVISIBLE);

            // clear animations
            View v = view.findViewById(R.id.gift_container_include);
            v.clearAnimation();
            v = view.findViewById(R.id.gift_fade_view);
            v.clearAnimation();
        }
    }

    /**
     * Cancels the hiding operation
     *
     * @param view
     *            the view to be canceled
     *
     */
    static void cancelHide(GiftView view) {
        if (view != null) {
            Runnable r = (Runnable) view.getTag();
            if (r != null) {
                view.removeCallbacks(r);
            }
        }
    }

}
