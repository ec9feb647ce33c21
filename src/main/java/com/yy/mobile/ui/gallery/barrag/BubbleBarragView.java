/*
 * Shows a photo's comments as bubbles over an image and animates a praise icon when the user taps
 * one. setBubbles maps each comment's percentage position onto the view, marks comments the user
 * already has pending praise for, and starts the frame loop. The loop runs as onDraw re-posting
 * frameRunnable every 35 ms until paused or stopped. onDraw paints visibleBubbles, then the single
 * top-layer comment, then the praise animation. onTouchEvent hit-tests the same bubbles to send a
 * praise request or, if no bubble took the tap, calls the click listener.
 */
package com.yy.mobile.ui.gallery.barrag;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.ToastHelper;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.NetworkUtils;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.garvato.core.gallery.GalleryManager;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.CounterHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Bubble bitmaps are built lazily through one shared BubbleView, so loadFace must run before each
 * bindComment, and getArrowX/getArrowY are read right after it for the icon offset of that same
 * bubble.
 */
public class BubbleBarragView extends RecycleImageView {

    /**
     * Both bounds are exclusive and only gate the fallback click in onTouchEvent; a bubble tap
     * never depends on press duration.
     */
    private static final int MAX_TOUCH_PRESS_DURATION = 3 * 1000;  //最大3s的响应时间
    private static final long MIN_TOUCH_PRESS_DURATION = 50;         //最小50ms的响应时间

    private Context context;

    private BubbleView bubbleView;
    /**
     * Starts as the praise icon and is replaced by a rescaled copy on every animation frame, then
     * reloaded from the resource when the animation ends or a new praise begins.
     */
    private Bitmap bubbleBitmap;
    /**
     * Accumulates postScale calls across frames and is reset to identity only when a new praise
     * starts, so each frame's scale compounds on the already-scaled bitmap.
     */
    private Matrix scaleMatrix;
    /**
     * Created on the constructing thread, so frameRunnable runs on that thread's looper.
     */
    private Handler handler;
    /**
     * The comment passed as centerComment; always drawn fully opaque above the rest and hit-tested
     * first.
     */
    private BarragItem zBubble;
    /**
     * The bubble whose praise icon is animating; at most one at a time, set on tap and cleared by
     * onDraw when the animation finishes.
     */
    private BarragItem praisedBubble;
    private CommentInfo centerComment;
    private OnClickListener onClickListener;
    private long channelId = 0L;
    private long subChannelId = 0L;
    private long albumId = 0L;
    /**
     * Every bubble built by setBubbles; hit-testing walks this list, while onDraw paints only
     * visibleBubbles.
     */
    public Vector<BarragItem> bubbles = new Vector();
    Vector<BarragItem> visibleBubbles = new Vector();
    private Paint paint = new Paint();
    boolean running = false;
    /**
     * Separate from running: stopBarrag sets both, pauseBarrag sets only this, so a paused view
     * still draws its current frame on invalidate but schedules no further frame.
     */
    private boolean paused = true;
    private int frameCounter = 0;
    private int scrollOffset = 0;
    /**
     * Width of the unscaled praise icon; used as each bubble's starting lane and as the lower
     * bound that ends the shrink phase.
     */
    private int bitmapWidth = 0;
    int defaultGravity = 17;
    private int viewWidth = 0;
    private int viewHeight = 0;
    int scrollIndex = 0;
    boolean needReset = true;

    private long lastTouchDownTime = 0;
    public boolean touchEnabled = true;

    public BubbleBarragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (this.context != null) {
            // Without a Context none of these are created, so drawing or stopping later would hit
            // null fields.
            bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.praise_icon);
            bitmapWidth = bubbleBitmap.getWidth();
            scaleMatrix = new Matrix();
            handler = new Handler();
        }
    }

    public final void setBubbles(long channelId, long
            subChannelId, long albumId, ArrayList<CommentInfo>
                                         comment, int viewWidth, int viewHeight, int bitmapWidth, int
                                         bitmapHeight) {
        // Passes no centerComment, so no bubble is drawn on the top layer.
        setBubbles(channelId, subChannelId, albumId, comment, viewWidth, viewHeight, bitmapWidth,
                bitmapHeight, null);
    }

    public final void setBubbles(long channelId, long subChannelId, long albumId, ArrayList<CommentInfo>
            comment, int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight, CommentInfo centerComment) {    //初始化

        this.channelId = channelId;
        this.subChannelId = subChannelId;
        this.albumId = albumId;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.centerComment = centerComment;


        // Position and view fields are updated before this check, so an early return still changes
        // what clampX/clampY use.
        if ((comment == null) || (viewWidth <= 0)) {
            return;
        }

        // Built once with the first view size and reused afterwards, even if later calls pass
        // other sizes.
        if (bubbleView == null) {
            bubbleView = new BubbleView(context, viewWidth, viewHeight, viewWidth,
                    viewHeight);
        }

        // Clears bubbles before refilling, so calling setBubbles again replaces the list instead
        // of appending to it.
        stopBarrag();

        for (int i = 0; i < comment.size(); i++) {

            CommentInfo commentInfo = comment.get(i);
            // Pending praises are keyed by the current user id; a match on channel, album and
            // comment id marks the comment as already praised, so a second tap shows the toast
            // instead of praising twice.
            if (GalleryManager.pendingComments.get(CoreManager.getAuthCore().getUserId()) != null) {
                List<CounterHolder> list = GalleryManager.pendingComments.get(CoreManager.getAuthCore().getUserId());
                for (int j = 0; j < list.size(); j++) {
                    CounterHolder comment1 = list.get(j);
                    if (comment1.primary == this.channelId && comment1.secondary == this.albumId && comment1.tertiary == commentInfo.commentId) {
                        commentInfo.myPraiseNum = 1;
                        break;
                    }
                }
            }
            BarragItem barragItem = new BarragItem(this);
            // left and top are percentages of the displayed image, offset so the image is centred
            // in the view. Example: viewWidth 1080, bitmapWidth 800, left 50 gives 50*800/100 +
            // (1080-800)*0.5 = 400 + 140 = 540.
            barragItem.x = Math.round((float) commentInfo.left * (float) bitmapWidth / 100.0F + (float) (viewWidth - bitmapWidth) * 0.5F);
            barragItem.y = Math.round((float) commentInfo.top * (float) bitmapHeight / 100.0F + (float) (viewHeight - bitmapHeight) * 0.5F);

            barragItem.comment = commentInfo;
            // Uses the field (praise icon width), not the bitmapWidth parameter that shadows it.
            barragItem.lane = this.bitmapWidth;
            bubbles.add(barragItem);

        }
        //指定的评论单独绘制在最上层
        this.zBubble = null;
        if (this.centerComment != null) {
            if (GalleryManager.pendingComments.get(CoreManager.getAuthCore().getUserId()) != null) {
                List<CounterHolder> list = GalleryManager.pendingComments.get(CoreManager.getAuthCore().getUserId());
                for (int i = 0; i < list.size(); i++) {
                    CounterHolder comment1 = list.get(i);
                    if (comment1.primary == this.channelId && comment1.secondary == this.albumId && comment1.tertiary == this.centerComment.commentId) {
                        this.centerComment.myPraiseNum = 1;
                        break;
                    }
                }
            }
            this.zBubble = new BarragItem(this);
            this.zBubble.x = Math.round((float) this.centerComment.left * (float) bitmapWidth / 100.0F + (float) (viewWidth - bitmapWidth) * 0.5F);
            this.zBubble.y = Math.round((float) this.centerComment.top * (float) bitmapHeight / 100.0F + (float) (viewHeight - bitmapHeight) * 0.5F);
            this.zBubble.comment = this.centerComment;
            this.zBubble.lane = this.bitmapWidth;
            // Bound eagerly, unlike the other bubbles, because onTouchEvent reads zBubble.bitmap
            // without a null check.
            this.bubbleView.loadFace(this.zBubble.comment.commentsMyLogo);
            this.zBubble.bitmap = this.bubbleView.bindComment(this.zBubble.comment);
            this.zBubble.alpha = this.bubbleView.getArrowX();
            this.zBubble.rotation = this.bubbleView.getArrowY();
        }
        Logger2.info("hsj", "bubbleBmpArr.size=" + bubbles.size());
        startBarrag();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (running) {
            // Bitmaps are bound here on first draw, so a bubble in bubbles has no bitmap until it
            // has appeared at least once.
            for (int i = 0; i < visibleBubbles.size(); i++) {
                BarragItem bubble = visibleBubbles.get(i);

                // scale is used as opacity; for example 0.5 gives round(127.5) = 128.
                paint.setAlpha(Math.round(255.0F * bubble.scale));
                if (bubble.bitmap == null) {
                    bubbleView.loadFace(bubble.comment.commentsMyLogo);
                    bubble.bitmap = bubbleView.bindComment(bubble.comment);
                    bubble.alpha = bubbleView.getArrowX();
                    bubble.rotation = bubbleView.getArrowY();
                }
                // The centre comment is skipped here so it is drawn only once, above the others,
                // at full opacity.
                if (zBubble != null && zBubble.comment.commentId == bubble.comment.commentId) {
                    continue;
                } else {
                    if (bubble.bitmap != null) {
                        canvas.drawBitmap(bubble.bitmap,
                                (float) clampX(bubble.x, bubble.bitmap.getWidth()),
                                (float) clampY(bubble.y, bubble.bitmap.getHeight()),
                                paint);
                    }
                }
            }

            if (zBubble != null) {
                paint.setAlpha(255);
                if (zBubble.bitmap != null) {
                    canvas.drawBitmap(zBubble.bitmap,
                            (float) clampX(zBubble.x, zBubble.bitmap.getWidth()),
                            (float) clampY(zBubble.y, zBubble.bitmap.getHeight()),
                            paint);
                }
            }

            // Drawn last so the praised bubble and its icon sit above both the normal bubbles and
            // the centre bubble.
            if (praisedBubble != null) {
                paint.setAlpha(Math.round(255.0F * praisedBubble.scale));
                if (praisedBubble.bitmap == null) {
                    bubbleView.loadFace(praisedBubble.comment.commentsMyLogo);
                    praisedBubble.bitmap = bubbleView.bindComment(praisedBubble.comment);
                    praisedBubble.alpha = bubbleView.getArrowX();
                    praisedBubble.rotation = bubbleView.getArrowY();
                }
                if (praisedBubble.bitmap != null) {
                    canvas.drawBitmap(praisedBubble.bitmap,
                            (float) clampX(praisedBubble.x, praisedBubble.bitmap.getWidth()),
                            (float) clampY(praisedBubble.y, praisedBubble.bitmap.getHeight()),
                            paint);
                }
                // Grow phase: while the icon is narrower than 1.3 times lane (icon width), the
                // matrix gains another 1.01 factor and the icon is redrawn centred on the bubble's
                // arrow point (alpha, rotation), lifted 2 px.
                if (bubbleBitmap.getWidth() < praisedBubble.lane * 1.3) {
                    scaleMatrix.postScale(1.01F, 1.01F);
                    bubbleBitmap = Bitmap.createBitmap(bubbleBitmap, 0, 0, bubbleBitmap.getWidth(),
                            bubbleBitmap.getHeight(), scaleMatrix, true);
                    canvas.drawBitmap(bubbleBitmap,
                            (float) clampX(praisedBubble.x, praisedBubble.bitmap.getWidth()) + praisedBubble.alpha - (float) bubbleBitmap.getWidth
                                    () * 0.5F,
                            (float) clampY(praisedBubble.y, praisedBubble.bitmap.getHeight()) + praisedBubble.rotation - (float) bubbleBitmap.getHeight
                                    () * 0.5F - 2.0F,
                            paint);
                } else if (bubbleBitmap.getWidth() > this.bitmapWidth) {
                    // Setting lane to 0 makes the grow condition false from now on, so later
                    // frames choose only this branch or the finish branch.
                    praisedBubble.lane = 0;
                    scaleMatrix.postScale(0.99F, 0.99F);
                    bubbleBitmap = Bitmap.createBitmap(bubbleBitmap, 0, 0, bubbleBitmap.getWidth(),
                            bubbleBitmap.getHeight(), scaleMatrix, true);
                    canvas.drawBitmap(bubbleBitmap,
                            (float) clampX(praisedBubble.x, praisedBubble.bitmap.getWidth()) + praisedBubble.alpha - (float) bubbleBitmap.getWidth
                                    () * 0.5F,
                            (float) clampY(praisedBubble.y, praisedBubble.bitmap.getHeight()) + praisedBubble.rotation - (float) bubbleBitmap.getHeight
                                    () * 0.5F - 2.0F,
                            paint);
                } else {
                    // Finish: restore the original icon and rebind the bubble with myPraiseNum 1
                    // so its final bitmap shows the praised state, then end the animation.
                    Logger2.info("hsj", "scale over!");
                    bubbleView.loadFace(praisedBubble.comment.commentsMyLogo);
                    bubbleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.praise_icon);
                    praisedBubble.lane = this.bitmapWidth;
                    praisedBubble.comment.myPraiseNum = 1;
                    praisedBubble.bitmap = bubbleView.bindComment(praisedBubble.comment);
                    praisedBubble.alpha = bubbleView.getArrowX();
                    praisedBubble.rotation = bubbleView.getArrowY();
                    praisedBubble = null;
                }
            }
        }

        if (!paused) {
            // Keeps the frame loop going about every 35 ms, roughly 28 frames per second; once
            // paused is set, no new frame is posted after the current one.
            handler.postDelayed(this.frameRunnable, 35L);
        }
    }

    public final void startBarrag() {
        try {
            // invalidate only schedules onDraw, which sees the flags set here and starts
            // re-posting frames.
            this.running = true;
            this.paused = false;
            this.invalidate();
        } catch (Exception e) {
            Logger2.error("hsj", "bubbleBarragView startBarrag error:" + e);
        }
    }

    public final void stopBarrag() {
        try {
            // invalidate is called before running is cleared, but the redraw it requests runs
            // later and so sees running false and paints only the base image.
            bubbles.clear();
            visibleBubbles.clear();
            this.needReset = true;
            this.scrollIndex = 0;
            this.invalidate();
            this.running = false;
            this.paused = true;
            // Removes any frame already posted so the loop stops right away instead of after one
            // more tick.
            handler.removeCallbacks(this.frameRunnable);
        } catch (Exception e) {
            Logger2.error("hsj", "bubbleBarragView stopBarrag error:" + e);
        }
    }

    public final void resumeBarrag() {
        try {
            // Restarts the loop through onDraw; calling this after stopBarrag redraws nothing
            // because running stays false.
            this.paused = false;
            this.invalidate();
        } catch (Exception e) {
            Logger2.error("hsj", "bubbleBarragView resumeBarrag error:" + e);
        }
    }

    public final void pauseBarrag() {
        // Stops only future scheduling; a frame already posted still runs once.
        this.paused = true;
    }

    public final void setOnBubbleClickListener(OnClickListener onBubbleClickListener) {
        this.onClickListener = onBubbleClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x;
        int y;

        // Returning false lets touches pass to views behind; otherwise every event returns true so
        // this view keeps receiving the matching ACTION_UP.
        if (!this.touchEnabled) {
            return false;
        }

        //记录时间
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchDownTime = System.currentTimeMillis();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            x = (int) event.getX();
            y = (int) event.getY();

            boolean touchedBubble = false;
            //判断点击的位置
            {
                // The centre bubble is tested first because it is drawn on top; a tap inside its
                // bounds counts only on a non-transparent pixel, so clicks on its clear corners
                // fall through to bubbles below.
                if (zBubble != null && x > clampX(zBubble.x, zBubble.bitmap.getWidth()) && x < clampX(zBubble.x,
                        zBubble.bitmap.getWidth()) + zBubble.bitmap.getWidth() && y > clampY(zBubble.y,
                        zBubble.bitmap.getHeight()) && y < clampY(zBubble.y, zBubble.bitmap.getHeight()) +
                        zBubble.bitmap.getHeight()) {
                    if (zBubble.bitmap.getPixel(x - clampX(zBubble.x, zBubble.bitmap.getWidth()), y -
                            clampY(zBubble.y, zBubble.bitmap.getHeight())) != 0) {
                        // The statistics event is sent before the network and login checks, so it
                        // is reported even when the praise cannot proceed.
                        CoreManager2.getCore(StatisticsClient.class).reportEvent(CoreManager2.getCore(IAuthCore.class).getUserId(), "1002", "0006");
                        if (NetworkUtils.isNetworkAvailable(this.context)) {
                            if (CoreManager.getAuthCore().isLogined()) {

                                if (zBubble.comment.myPraiseNum <= 0) {
                                    // Tapping the bubble that is already animating does nothing
                                    // more; a different animating bubble is first forced to its
                                    // final praised bitmap so only one animation runs.
                                    if (praisedBubble != zBubble) {
                                        if (praisedBubble != null) {
                                            bubbleView.loadFace(praisedBubble.comment.commentsMyLogo);
                                            praisedBubble.lane = bitmapWidth;
                                            praisedBubble.comment.myPraiseNum = 1;
                                            praisedBubble.bitmap = bubbleView.bindComment(praisedBubble.comment);
                                            praisedBubble.alpha = bubbleView.getArrowX();
                                            praisedBubble.rotation = bubbleView.getArrowY();
                                        }
                                        scaleMatrix.setScale(1.0F, 1.0F);
                                        bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.praise_icon);
                                        zBubble.lane = bitmapWidth;
                                        zBubble.comment.myPraiseNum = 1;
                                        // The count is raised locally before the server call, so
                                        // the rebuilt bitmap shows the new total immediately.
                                        zBubble.comment.praiseNum += 1L;
                                        praisedBubble = zBubble;
                                        CoreManager.getCore(IGalleryCore.class).praiseComment(channelId,
                                                subChannelId, albumId, zBubble.comment.commentId);
                                    }
                                } else {
                                    ToastHelper.showToast(getContext(), "\u5df2\u7ecf\u70b9\u8fc7\u8d5e\u54af");

                                }
                            } else {
                                ActivityNavigator.toLogin(context);
                            }
                        } else {
                            ToastHelper.showToastRes(getContext(), R.string.network_unavailable_tip);
                        }
                        // Returns before the fallback click, so a hit on the centre bubble never
                        // reaches onClickListener.
                        return true;
                    }
                }
                // Walks from the last bubble to the first, the reverse of drawing order, so the
                // bubble drawn last on top wins when several overlap.
                int i = bubbles.size() - 1;
                while (true) {
                    if (i < 0) {
                        break;
                    }
                    BarragItem b = bubbles.get(i);
                    // Bubbles not yet drawn have no bitmap and cannot be tapped.
                    if (b != null && b.bitmap != null) {
                        if (x > clampX(b.x, b.bitmap.getWidth()) && x < clampX(b.x, b.bitmap.getWidth()) +
                                b.bitmap.getWidth() && y > clampY(b.y, b.bitmap.getHeight()) && y < clampY(b.y, b.bitmap.getHeight()) +
                                b.bitmap.getHeight()) {
                            if (b.bitmap.getPixel(x - clampX(b.x, b.bitmap.getWidth()), y - clampY(b.y, b.bitmap.getHeight())) !=
                                    0) {
                                CoreManager2.getCore(StatisticsClient.class).reportEvent(CoreManager2.getCore(IAuthCore.class).getUserId(), "1002", "0006");
                                if (NetworkUtils.isNetworkAvailable(this.context)) {
                                    if (CoreManager.getAuthCore().isLogined()) {
                                        if (b.comment.myPraiseNum <= 0) {
                                            if (praisedBubble != b) {
                                                if (praisedBubble != null) {
                                                    bubbleView.loadFace(praisedBubble.comment.commentsMyLogo);
                                                    praisedBubble.lane = bitmapWidth;
                                                    praisedBubble.comment.myPraiseNum = 1;
                                                    praisedBubble.bitmap = bubbleView.bindComment(praisedBubble.comment);
                                                    praisedBubble.alpha = bubbleView.getArrowX();
                                                    praisedBubble.rotation = bubbleView.getArrowY();
                                                }
                                                this.scaleMatrix.setScale(1.0F, 1.0F);
                                                bubbleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.praise_icon);
                                                b.lane = bitmapWidth;
                                                b.comment.myPraiseNum = 1;
                                                b.comment.praiseNum += 1L;
                                                praisedBubble = b;
                                                CoreManager.getCore(IGalleryCore.class).praiseComment(channelId, subChannelId,
                                                        albumId, b.comment.commentId);
                                            }
                                            // touchedBubble is set on every outcome of a hit,
                                            // including toasts and the login redirect, so only a
                                            // tap that misses every bubble triggers the listener.
                                            touchedBubble = true;
                                        } else {
                                            ToastHelper.showToast(getContext(), "\u5df2\u7ecf\u70b9\u8fc7\u8d5e\u54af");
                                            touchedBubble = true;
                                        }
                                    } else {
                                        ActivityNavigator.toLogin(context);
                                        touchedBubble = true;
                                    }
                                } else {
                                    ToastHelper.showToastRes(this.getContext(), R.string.network_unavailable_tip);
                                    touchedBubble = true;
                                }

                                break;
                            }
                        }
                    }
                    --i;
                }
            }

            {//未点中气泡时回调点击监听
                long currentTimeMillis = System.currentTimeMillis();
                // Both bounds are exclusive: a 20 ms tap or a 3000 ms press does not fire; 51 to
                // 2999 ms does.
                if (((currentTimeMillis - lastTouchDownTime) > MIN_TOUCH_PRESS_DURATION)
                        && ((currentTimeMillis - lastTouchDownTime) < MAX_TOUCH_PRESS_DURATION)
                        && !touchedBubble
                        && (onClickListener != null)) {
                    onClickListener.onClick(this);
                }
            }
        }
        return true;
    }

    /**
     * Keeps a bubble inside the view horizontally. The right-edge check runs last, so a bubble
     * wider than the view ends up at a negative x. Example: viewWidth 1080, x 1000, width 200
     * gives 880.
     */
    private int clampX(int bubbleX, int bubbleW) {
        int clampedX = bubbleX;
        if (clampedX < 0) clampedX = 0;
        if (clampedX + bubbleW > viewWidth) clampedX = viewWidth - bubbleW;

        return clampedX;
    }

    /**
     * Same rule vertically against viewHeight; onDraw and onTouchEvent both use it, so hit areas
     * match what is drawn.
     */
    private int clampY(int bubbleY, int bubbleH) {
        int clampedY = bubbleY;
        if (clampedY < 0) clampedY = 0;
        if (clampedY + bubbleH > viewHeight) clampedY = viewHeight - bubbleH;

        return clampedY;
    }

    /**
     * Posted from onDraw after each frame while not paused, and removed by stopBarrag.
     */
    Runnable frameRunnable = new BarragTicker(this);
}
