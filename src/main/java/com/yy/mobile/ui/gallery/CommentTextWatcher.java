/*
 * Acts only after each edit and reads the whole text's length. The send button's selected state is
 * what marks it usable: typing one character selects it, and deleting that character deselects it
 * again.
 */
package com.yy.mobile.ui.gallery;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the comment input: the send button is usable only while there is text. */
final class CommentTextWatcher implements TextWatcher {
    private final GalleryAnchorDetailActivity activity;

    CommentTextWatcher(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Guarded since sendButton may still be null when an edit arrives.
        if (activity.sendButton != null) {
            activity.sendButton.setSelected(s.length() > 0);
        }
    }
}
