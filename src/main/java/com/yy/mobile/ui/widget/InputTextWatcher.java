/*
 * Runs after each edit and reads the limit from the activity's intent every time, so a missing
 * intent or a missing extra both mean 20.
 */
package com.yy.mobile.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a signature within the page's limit (extra "key_set_max_text_num", 20 by default), counted
 * as InputTextActivity.calculateLength counts: text beyond it is cut from the end.
 */
final class InputTextWatcher implements TextWatcher {
    final InputTextActivity activity;

    InputTextWatcher(InputTextActivity activity) {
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
        int max = activity.getIntent() == null ? 20 : activity.getIntent().getIntExtra("key_set_max_text_num", 20);
        // Each delete calls afterTextChanged again from inside this loop, and the inner call sees
        // the shortened text. The length check stops trimming at empty text.
        while (s.length() > 0 && InputTextActivity.calculateLength(s) > max) {
            s.delete(s.length() - 1, s.length());
        }
    }
}
