/*
 * Detects audio tags but renders nothing for them: both apply overloads are empty, so audio tags
 * stay as raw text, and containsAudioTag only reports whether one occurs.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.util.StringUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AudioTagFilter extends MediaFilter {

    /** Audio's tag. */
    private static final Pattern audioTagPattern = compile("[dyimg][dysnd]", "[/dysnd][/dyimg]");

    private static final Pattern timePattern = Pattern.compile("\\d{2}:\\d{2}");

    public static boolean containsAudioTag(final String text) {
        // Input that StringUtils2.isEmpty reports as empty returns false without running the
        // pattern.
        if (StringUtils2.isEmpty(text)) {
            return false;
        }
        Matcher matcher = audioTagPattern.matcher(text);
        return matcher.find();
    }

    @Override
    public final void apply(Context context, Spannable spannable, int flag) {
    }

    @Override
    public final void apply(Context context, Spannable spannable, int flag, Object tag) {
    }
}
