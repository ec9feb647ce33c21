/*
 * Feeds each edit of the watched TextView back into RichTextManager, so typed or set text is
 * processed with the owning RichTextView's current limit and tag.
 */
package com.yy.mobile.richtext.editor;

import android.text.Editable;
import android.text.TextWatcher;

import com.yy.mobile.richtext.RichTextManager;

final class EditorTextWatcher implements TextWatcher {
    final RichTextView owner;

    EditorTextWatcher(RichTextView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Limit and tag are read at call time, so a later setLimit or setRichText takes effect on
        // the next change.
        RichTextManager.getInstance().process(owner.textView.getContext(), s, owner.limit, owner.tag);
    }
}
