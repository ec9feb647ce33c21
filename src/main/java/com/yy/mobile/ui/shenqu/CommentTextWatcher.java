/*
 * Re-evaluates the send button after every edit of the comment input; the before-change and
 * on-change callbacks do nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is enabled only while the comment input holds more than blanks.
 */
final class CommentTextWatcher implements TextWatcher {
    final ShenquDetailFragment fragment;

    CommentTextWatcher(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so "   " keeps the button disabled and " a " enables it.
        fragment.commentSendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
