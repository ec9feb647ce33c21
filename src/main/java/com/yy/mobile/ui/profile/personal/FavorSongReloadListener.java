/*
 * Adds nothing beyond FavorSongLoadListener's fragment constructor; a tap calls refreshList.
 */
package com.yy.mobile.ui.profile.personal;

/** Reload in the list's status row of FavorSongFragment: asks the current page again. */
final class FavorSongReloadListener extends FavorSongLoadListener {

    FavorSongReloadListener(FavorSongFragment fragment) {
        super(fragment);
    }
}
