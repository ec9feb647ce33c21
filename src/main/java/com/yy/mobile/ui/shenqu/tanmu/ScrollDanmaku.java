/*
 * A bullet comment bitmap animated across the BarrageView and tied to a DanmakuLane. start
 * registers the item with its lane and hands it to the view. When the animation ends, onFinished
 * releases the lane, which may start the next queued comment.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;

/**
 * A bullet comment crossing the BarrageView from right to left in one row (its lane). hasFollower
 * is set once the next comment of the row has started behind it.
 */
final class ScrollDanmaku extends AnimationItem implements AnimationItem.Listener {
    final BarrageView view;
    DanmakuLane lane;
    boolean hasFollower;

    ScrollDanmaku(BarrageView view, Bitmap bitmap, byte unused) {
        super(bitmap);
        this.view = view;
        // The item is its own listener, so the end of its animation always reaches onFinished.
        this.listener = this;
    }

    ScrollDanmaku atY(float y) {
        setY(y);
        return this;
    }

    ScrollDanmaku inLane(DanmakuLane lane) {
        this.lane = lane;
        return this;
    }

    /** Marks its row busy and hands the item to the view's render thread. */
    void start() {
        if (lane != null) {
            // The lane is occupied before the item is queued for drawing, so it cannot finish and
            // release a lane it was never counted in.
            lane.occupy(this);
        }
        IconAnimationView.addItem(view, this);
    }

    @Override
    public void onFinished() {
        // An item without a lane is drawn but never occupies or frees a row.
        if (lane != null) {
            lane.release(this);
        }
    }
}
