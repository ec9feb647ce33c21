/*
 * Advances the bubble barrage by one frame each run and then requests a redraw. While fewer
 * bubbles are visible than view.defaultGravity, every visible bubble moves and grows, and once the
 * newest one finishes, the next entry of view.bubbles is queued. When the slots are full and there
 * are more bubbles than slots, the oldest bubble fades and shrinks. It is then reset and replaced
 * by the next bubble, with scrollIndex wrapping around.
 */
package com.yy.mobile.ui.gallery.barrag;

final class BarragTicker implements Runnable {
    final BubbleBarragView view;

    BarragTicker(BubbleBarragView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.running && view.bubbles.size() > 0) {
            // needReset is raised when the newest bubble finishes, so the next bubble joins on the
            // following run rather than the same one.
            if (view.needReset) {
                view.visibleBubbles.add(view.bubbles.get(view.scrollIndex));
                view.needReset = false;
            }
            if (view.visibleBubbles.size() < view.defaultGravity) {
                for (int i = 0; i < view.visibleBubbles.size(); i++) {
                    // Each run adds 35 to moveProgress and 0.05 to scale, so a bubble finishes
                    // after 20 runs at 700 with scale near 1.
                    if (view.visibleBubbles.get(i).moveProgress < 700) {
                        view.visibleBubbles.get(i).moveProgress += 35;
                        view.visibleBubbles.get(i).advance();
                    }
                }

                if (view.visibleBubbles.size() > 0) {
                    if (view.visibleBubbles.get(view.visibleBubbles.size() - 1).moveProgress >= 700) {
                        view.scrollIndex++;
                        view.needReset = true;
                        // With no more bubbles than slots, the index stays on the last bubble and
                        // nothing more is added; otherwise it wraps to 0 and the list cycles.
                        if (view.scrollIndex > view.bubbles.size() - 1) {
                            if (view.bubbles.size() > view.defaultGravity) {
                                view.scrollIndex = 0;
                            } else {
                                view.scrollIndex = view.bubbles.size() - 1;
                                view.needReset = false;
                            }
                        }
                    }
                }
            } else {
                if (view.visibleBubbles.size() > 0) {
                    if (view.visibleBubbles.get(view.visibleBubbles.size() - 1).moveProgress < 700) {
                        view.visibleBubbles.get(view.visibleBubbles.size() - 1).moveProgress += 35;
                        view.visibleBubbles.get(view.visibleBubbles.size() - 1).advance();
                    }
                    // Rotation only happens when there are more bubbles than slots; otherwise the
                    // full set stays on screen as it is.
                    if (view.bubbles.size() > view.defaultGravity) {
                        if (view.visibleBubbles.get(0).fadeProgress < 700) {
                            view.visibleBubbles.get(0).fadeProgress += 35;
                            BarragItem first = view.visibleBubbles.get(0);
                            // shrink the oldest bubble while it fades out
                            if (first.scale > 0f) {
                                first.scale = (float) (first.scale - 0.05);
                            }
                        } else if (view.visibleBubbles.get(0).fadeProgress >= 700) {
                            // Items are reused from view.bubbles, so the leaving one is reset to
                            // start from zero when scrollIndex wraps back to it.
                            BarragItem first = view.visibleBubbles.get(0);
                            first.moveProgress = 0;
                            first.fadeProgress = 0;
                            first.stage = 0;
                            first.scale = 0f;
                            view.visibleBubbles.remove(0);
                            view.scrollIndex++;
                            if (view.scrollIndex > view.bubbles.size() - 1) {
                                view.scrollIndex = 0;
                            }
                            view.visibleBubbles.add(view.bubbles.get(view.scrollIndex));
                        }
                    }
                }
            }
        }
        view.invalidate();
    }
}
