/*
 * Keeps the inherited network and login checks; the action asks the fragment to like the current
 * shenquId.
 */
package com.yy.mobile.ui.shenqu;

/**
 * The like action: likes the work once; needs login.
 */
final class LikeClickListener extends FollowClickListener {

    LikeClickListener(ShenquDetailFragment fragment) {
        super(fragment);
    }

    @Override
    void onAction() {
        // A work that is already liked sends no request.
        if (!fragment.isLiked) {
            fragment.reqAddLike(fragment.shenquId);
        }
    }
}
