/*
 * Any touch on the view switches the fragment to full screen. Returning false leaves the event
 * unconsumed, so the view still handles it.
 */
package com.yy.mobile.ui.channel;

import android.view.MotionEvent;
import android.view.View;

final class PrivateChatTouchListener implements View.OnTouchListener {
    final PrivateChatFragment fragment;

    PrivateChatTouchListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.setFullScreen();
        return false;
    }
}
