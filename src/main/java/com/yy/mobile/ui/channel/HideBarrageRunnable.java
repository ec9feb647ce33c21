/*
 * Stops the flower animation if it is running and hides the flower image (GONE). When the image is
 * null, only the animation is stopped.
 */
package com.yy.mobile.ui.channel;

final class HideBarrageRunnable implements Runnable {
    final ChannelVideoFragment fragment;

    HideBarrageRunnable(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(this.fragment.flowerAnimation != null && this.fragment.flowerAnimation.isRunning() == (true)) {
            this.fragment.flowerAnimation.stop();
        }

        if(this.fragment.flowerImage == null) {
            return;
        }

        this.fragment.flowerImage.setVisibility(8);
    }
}
