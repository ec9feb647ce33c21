/*
 * Reacts to edits of the private chat input. It sets the send button's look for empty or non-empty
 * text, runs rich-text parsing over the text with the fragment's features and warns when the text
 * is too long. Only afterTextChanged does any work.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.yy.mobile.richtext.RichTextManager;

final class PrivateChatTextWatcher implements TextWatcher {
    final PrivateChatFragment fragment;

    PrivateChatTextWatcher(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Empty text resets the button to grey and returns, so parsing and the length check are
        // skipped.
        if (TextUtils.isEmpty(s)) {
            this.fragment.sendButton.setTextColor(this.fragment.getContext().getResources().getColor(R.color.text_gray));
            this.fragment.sendButton.setBackgroundResource(R.drawable.bg_chat_input);
            return;
        }
        this.fragment.sendButton.setTextColor(this.fragment.getContext().getResources().getColor(R.color.color_white));
        this.fragment.sendButton.setBackgroundResource(R.drawable.btn_send_selector);
        RichTextManager.getInstance().parse(this.fragment.getActivity(), s, this.fragment.features);
        // Length is read from inputEditText after trim, so leading and trailing spaces don't
        // count. For example, 520 characters gives a toast reporting 20 over the limit of 500.
        long length = (long) this.fragment.inputEditText.getText().toString().trim().length();
        if (length > 500 && this.fragment.checkActivityValid()) {
            this.fragment.showToast(String.format("\u8d85\u51fa\u9650\u5236%s\u4e2a\u5b57\u7b26", Long.valueOf(length - 500)));
        }
    }
}
