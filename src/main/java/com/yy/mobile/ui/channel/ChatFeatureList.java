/*
 * A rich-text feature list that starts out holding only the emoticon feature and keeps a reference
 * to the chat fragment it was built for.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.richtext.RichTextManager;

import java.util.ArrayList;

class ChatFeatureList extends ArrayList<RichTextManager.Feature> {
    private final ChatFragment fragment;

    ChatFeatureList(ChatFragment fragment) {
        this.fragment = fragment;
        add(RichTextManager.Feature.EMOTICON);
    }
}
