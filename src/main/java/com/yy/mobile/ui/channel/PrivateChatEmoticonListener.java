package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.emoticons.EmoticonPickerListener;

/**
 * Emoticon picker listener tied to one private chat fragment.
 */
final class PrivateChatEmoticonListener implements EmoticonPickerListener {
    final PrivateChatFragment fragment;

    PrivateChatEmoticonListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }
}
