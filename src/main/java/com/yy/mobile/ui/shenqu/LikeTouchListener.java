/*
 * Inherits the alpha press feedback unchanged; only the type differs.
 */
package com.yy.mobile.ui.shenqu;

/**
 * Dims the like action while it is pressed, as the follow action does.
 */
final class LikeTouchListener extends FollowTouchListener {

    LikeTouchListener(ShenquDetailFragment fragment) {
        super(fragment);
    }
}
