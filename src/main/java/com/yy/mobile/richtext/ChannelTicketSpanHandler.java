/*
 * Scans the text for channel tickets and covers each one with a ClickableSpanBase holding the
 * parsed ids, which the handler's click callback receives on a tap.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Channel tickets written in chat as yy://pd-[sid=TOP&subid=SUB], made tappable; the click
 * callback receives a ClickableSpanBase carrying both ids.
 */
public final class ChannelTicketSpanHandler extends SpanHandler {
    private static final Pattern ticketPattern = Pattern.compile("yy://pd-\\[sid=([0-9]+)&subid=([0-9]+)\\]");

    @Override public void apply(Context context, Spannable spannable, int flag, Object data) {
        Matcher matcher = ticketPattern.matcher(spannable);
        while (matcher.find()) {
            try {
                setSpan(new ClickableSpanBase(this, Long.parseLong(matcher.group(1)), Long.parseLong(matcher.group(2))),
                        spannable, matcher.start(), matcher.end());
            } catch (NumberFormatException e) {
                // An id too long for a long leaves that ticket as plain text.
            }
        }
    }
}
