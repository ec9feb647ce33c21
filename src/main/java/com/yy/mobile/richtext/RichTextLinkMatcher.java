/*
 * Sets a URLSpan over every match of one pattern; containsLink runs the same pattern as a quick
 * test.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web links in a text (http://, https:// or www.), made tappable; a tap opens the link.
 */
public final class RichTextLinkMatcher extends SpanHandler {
    private static final Pattern linkPattern = Pattern.compile("(https?://|www\\.)[A-Za-z0-9\\-._~:/?#@!$&'*+,;=%]+");

    public static boolean containsLink(CharSequence text) {
        return text != null && linkPattern.matcher(text).find();
    }

    @Override public void apply(Context context, Spannable spannable, int flag, Object data) {
        Matcher matcher = linkPattern.matcher(spannable);
        while (matcher.find()) {
            String url = matcher.group();
            setSpan(new URLSpan(url.startsWith("www.") ? "http://" + url : url), spannable, matcher.start(), matcher.end());
        }
    }
}
