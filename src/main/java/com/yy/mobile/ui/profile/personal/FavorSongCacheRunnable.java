/*
 * Adds nothing to FavorSongRetryTask; running it ends the refresh on the activity's listView.
 */
package com.yy.mobile.ui.profile.personal;

/** Offline, no request goes out (FavorSongActivity): the pull indicator is ended shortly after. */
final class FavorSongCacheRunnable extends FavorSongRetryTask {

    FavorSongCacheRunnable(FavorSongActivity activity) {
        super(activity);
    }
}
