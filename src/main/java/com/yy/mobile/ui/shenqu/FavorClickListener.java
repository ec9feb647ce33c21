/*
 * Keeps the inherited network and login checks and replaces only the action step with the
 * fragment's favourite toggle.
 */
package com.yy.mobile.ui.shenqu;

/**
 * The favourite text: adds the work to the viewer's favourites or removes it; needs login.
 */
final class FavorClickListener extends FollowClickListener {

    FavorClickListener(ShenquDetailFragment fragment) {
        super(fragment);
    }

    @Override
    void onAction() {
        fragment.toggleShenquFavor();
    }
}
