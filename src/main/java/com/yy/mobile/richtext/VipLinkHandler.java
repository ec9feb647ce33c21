package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class VipLinkHandler extends SpanHandler {

    public final static Pattern pattern = Pattern.compile("yy://yyvip-" + escapeBrackets("[=") + escapeBrackets(".*?") + escapeBrackets("]"));

    @Override
    public void apply(Context context, Spannable spannable, int color) {

    }

    @Override
    public void apply(Context context, Spannable spannable, int color, Object tag) {

    }

    private static String escapeBrackets(String string) {
        return string.replace("[", "\\[").replace("]", "\\]");
    }

    /**
     * Each link becomes the replacement, then after trimming occurrences of the replacement are
     * removed; if nothing remains the result is the replacement alone, so text made only of links
     * returns it once, and text without links is returned unchanged.
     */
    public static String replaceVipLinks(String text, String replacement) {

        if (pattern.matcher(text).find()) {
            String stripped = pattern.matcher(text).replaceAll(replacement);
            stripped = stripped.trim();
            stripped = stripped.replaceAll(escapeBrackets(replacement), "");
            stripped = stripped.trim();
            if (TextUtils.isEmpty(stripped)) {
                stripped = replacement;
            }
            text = stripped;
        }

        return text;
    }
}
