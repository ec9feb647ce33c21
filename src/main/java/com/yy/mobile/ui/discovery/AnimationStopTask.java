/*
 * Runs after a discovery-row frame animation has started. It stops the drawable, hides its image
 * view (8 is View.GONE), and clears the animating flag of the fragment's item at animItemPosition,
 * so later rebinds keep the view hidden.
 */
package com.yy.mobile.ui.discovery;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.yy.mobile.util.log.Logger2;

final class AnimationStopTask implements Runnable {
    final DiscoveryAdapter adapter;
    final AnimationDrawable drawable;
    final ImageView imageView;

    AnimationStopTask(DiscoveryAdapter adapter, AnimationDrawable drawable, ImageView imageView) {
        this.adapter = adapter;
        this.drawable = drawable;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // Any exception, such as animItemPosition being out of range for discoveryItems, is logged
        // rather than thrown. The stop message is logged either way.
        try {
            if (this.drawable != null) {
                this.drawable.stop();
            }
            if (this.imageView != null) {
                this.imageView.setVisibility(8);
            }
            if (this.adapter.fragment.discoveryItems != null) {
                this.adapter.fragment.discoveryItems.get(this.adapter.fragment.animItemPosition).animating = false;
            }
        } catch (Exception e) {
            Logger2.error(this, e.toString());
        }
        Logger2.info(this, "WakangAnim stop");
    }
}
