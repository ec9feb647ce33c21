/*
 * Holds the views of one side of a chat row. These are the container, whose visibility picks the
 * side and which receives the click listener, the header text, and the wrapper that renders the
 * body as rich text.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.richtext.editor.RichTextView;

final class MessageSideHolder {
    public ViewGroup container;
    public TextView textView;
    public RichTextView richText;

    final ChatMessageAdapter2 adapter;
    MessageSideHolder(
            ChatMessageAdapter2 mchatmessageadapter2) {
        super();
        adapter = mchatmessageadapter2;
    }
}
