/*
 * Adds nothing beyond FavorSongLoadListener's activity constructor; a tap calls the activity's
 * reload.
 */
package com.yy.mobile.ui.profile.personal;

/** Retry in the list's status row of FavorSongActivity: asks the current page again. */
final class FavorSongStatusClick extends FavorSongLoadListener {

    FavorSongStatusClick(FavorSongActivity activity) {
        super(activity);
    }
}
