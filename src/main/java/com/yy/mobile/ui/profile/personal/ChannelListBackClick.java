/*
 * Adds nothing to its parent; it only narrows the constructor to ChannelListActivity.
 */
package com.yy.mobile.ui.profile.personal;

/** Closes ChannelListActivity, as FavorSongBackClick closes its page. */
final class ChannelListBackClick extends FavorSongBackClick {

    ChannelListBackClick(ChannelListActivity activity) {
        super(activity);
    }
}
