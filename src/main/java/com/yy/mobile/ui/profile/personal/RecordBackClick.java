package com.yy.mobile.ui.profile.personal;

/** The title bar's back button of RecordActivity. */
final class RecordBackClick extends FavorSongBackClick {

    RecordBackClick(RecordActivity activity) {
        super(activity);
    }
}
