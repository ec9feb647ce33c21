/*
 * Wraps a TextView so its text gets rich-text processing. Construction installs LinkMovementMethod
 * so clickable spans receive taps, and attaches an EditorTextWatcher that runs the processing
 * after every change. setRichText reshapes the input and sets it, which fires that watcher with
 * the tag and limit held here.
 */
package com.yy.mobile.richtext.editor;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.yy.mobile.richtext.media.ImageTagFilter;

import java.util.regex.Matcher;

public final class RichTextView {
    Object tag;
    int limit = Integer.MAX_VALUE;
    TextView textView;

    public RichTextView(TextView textView, byte flags) {
        this.textView = textView;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        this.textView.addTextChangedListener(new EditorTextWatcher(this));
    }

    public RichTextView(TextView textView) {
        this(textView, (byte) 0);
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final TextView getTextView() {
        return textView;
    }

    public final void setRichText(final CharSequence text) {
        // The tag is cleared first, so the watcher call fired by setText below processes this text
        // with a null tag.
        tag = null;
        String txt = text.toString();
        StringBuilder sb = new StringBuilder();
        if (ImageTagFilter.containsImageTag(txt)) {
            sb.reverse();
            Matcher ma = ImageTagFilter.matchImageTag(txt);
            // Splits at the end of the first image-tag match: "[dyimg]a[/dyimg]hi" becomes
            // "[dyimg]a[/dyimg]", a newline, then "hi". Any text before that tag stays in the
            // first part.
            if (ma.find()) {
                String imgTag = txt.substring(0, ma.end());
                String textContent = txt.substring(ma.end(), txt.length());
                if (TextUtils.isEmpty(textContent)) {
                    sb.append(imgTag);
                } else {
                    sb.append(imgTag).append("\n").append(textContent);
                }
            }
        } else {
            sb.append(txt);
        }
        textView.setText(sb.toString());
    }
}
