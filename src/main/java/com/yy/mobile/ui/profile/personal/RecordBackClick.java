package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** The title bar's back button of RecordActivity. */
final class RecordBackClick implements View.OnClickListener {
    private final RecordActivity activity;

    RecordBackClick(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
