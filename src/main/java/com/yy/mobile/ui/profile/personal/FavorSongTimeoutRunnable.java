/*
 * Gives FavorSongActivity a timeout task whose run ends the list's pull-to-refresh and shows the
 * reload view.
 */
package com.yy.mobile.ui.profile.personal;

/** No answer 6 s after the liked-videos request (FavorSongActivity): ends the pull and offers a reload. */
final class FavorSongTimeoutRunnable extends FavorSongTimeoutTask {

    FavorSongTimeoutRunnable(FavorSongActivity activity) {
        super(activity);
    }
}
