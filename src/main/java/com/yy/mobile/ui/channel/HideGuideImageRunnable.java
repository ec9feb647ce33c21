/*
 * Removes the guide image from its parent while the fragment is alive. The field is then nulled,
 * so repeated runs do nothing.
 */
package com.yy.mobile.ui.channel;

final class HideGuideImageRunnable implements Runnable {
    final ChatFragment fragment;

    HideGuideImageRunnable(ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(this.fragment.isFragmentAlive()) {
            if(this.fragment.recycleImage == null) {
                return;
            }

            this.fragment.animParent.removeView(this.fragment.recycleImage);
            this.fragment.recycleImage = null;
        }
    }
}
