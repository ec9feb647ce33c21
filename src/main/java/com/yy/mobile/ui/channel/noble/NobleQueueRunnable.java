/*
 * Shows the next queued broadcast whenever no animation is running and polls every 5000 ms until
 * the queue is empty. Each showing pass takes the head entry, detaches the previous view, and
 * builds a NobleAnimationView with the entry's legacyUri value as the level and its queryUri value
 * as the message. It then sizes the view for the orientation and adds it to the activity's decor
 * view. A pass that finds a view still running leaves the queue untouched and only reschedules.
 */
package com.yy.mobile.ui.channel.noble;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.noble.NobleEntryNotice;

import java.util.Map;

final class NobleQueueRunnable implements Runnable {
    final NobleAnimationManager manager;

    NobleQueueRunnable(NobleAnimationManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (this.manager.pendingNobles.size() > 0) {
            // Proceeds when no view exists yet or the last one has finished.
            if (this.manager.animationView == null || (this.manager.animationView != null && !this.manager.animationView.running)) {
                Map<Uint32, String> nobleInfo = (Map) this.manager.pendingNobles.remove(0);
                if (this.manager.activity != null) {
                    Logger2.info("noble_log", "NobleAnimationManager mActivity");
                    ViewGroup decor = (ViewGroup) this.manager.activity.getWindow().getDecorView();
                    if (!(decor == null || this.manager.animationView == null)) {
                        this.manager.animationView.removeAllViews();
                        decor.removeView(this.manager.animationView);
                    }
                    int nobleLevel = 0;
                    // A missing level entry leaves level 0, which the view shows with the fallback
                    // badge and the 3000 ms hide delay; a present value is parsed as a decimal
                    // int.
                    if (nobleInfo.get(NobleEntryNotice.legacyUri) != null) {
                        nobleLevel = Integer.parseInt(nobleInfo.get(NobleEntryNotice.legacyUri));
                    }
                    this.manager.animationView = new NobleAnimationView(this.manager.activity, nobleInfo.get(NobleEntryNotice.queryUri), nobleLevel);
                    LayoutParams lp;
                    if (this.manager.activity.getResources().getConfiguration().orientation == 1) {
                        // In portrait the view covers the status bar plus a 4:3 area below it
                        Rect rect = new Rect();
                        this.manager.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        int top = rect.top;
                        // Example: a visible frame top of 72 and a width of 1080 give 1080 * 0.75
                        // = 810, plus 72, for a height of 882 px.
                        int hhhh = ((int) (((float) this.manager.activity.getResources().getDisplayMetrics().widthPixels) * 0.75f)) + top;
                        lp = new LayoutParams(-1, hhhh);
                    } else {
                        lp = new LayoutParams(-1, -1);
                    }
                    this.manager.animationView.setLayoutParams(lp);
                    this.manager.animationView.setId(Integer.MAX_VALUE);
                    this.manager.animationView.setBackgroundResource(17170445);
                    decor.addView(this.manager.animationView);
                }
            }
            // Rescheduled whether or not a view was shown, so at most one entry is taken per pass,
            // and a pass can only show a view once the previous one has finished.
            this.manager.handler.postDelayed(this.manager.queueRunnable, 5000);
            return;
        }
        // Empty queue: polling stops until onBuyNobleBc posts the runnable again.
        this.manager.handler.removeCallbacks(this.manager.queueRunnable);
    }
}
