/*
 * Called by the emoticon picker with the picked code, which goes straight into the input's
 * editable text.
 */
package com.yy.mobile.ui.gallery;

import com.yy.mobile.ui.widget.emoticons.EmoticonPickerListener;

/** Inserts a picked emoticon's code at the comment input's cursor. */
final class EmoticonPickListener implements EmoticonPickerListener {
    private final GalleryAnchorDetailActivity activity;

    EmoticonPickListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmoticonPicked(String code) {
        // getSelectionStart is -1 when the input has no cursor; clamping to 0 then inserts at the
        // start instead of throwing.
        int start = Math.max(activity.commentInput.getSelectionStart(), 0);
        activity.commentInput.getText().insert(start, code);
    }
}
