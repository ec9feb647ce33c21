package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QunLinkSpanHandler extends PatternSpanHandler {

    /**
     * The gaid value needs at least two digits; a shorter one leaves the link unmatched and
     * unstyled.
     */
    private static final Pattern qunPattern = Pattern.compile("(yy://qun-\\[gaid=([0-9]{2,})&action=add])");
    private static final Pattern digitsPattern = Pattern.compile("[0-9]+");

    @Override
    public void apply(Context context, Spannable spannable, int defaultResources) {

        apply(context, spannable, defaultResources, null);

    }

    @Override
    public void apply(Context context, Spannable spannable, int defaultResources, Object chaId) {
        if (!containsQunLink(spannable))//如果不包含群链接，则什么都不做
            return;

        if (cache == null)
            cache = loadCache(context);

        List<QunMatch> channelMatches = parseQunLinks(spannable.toString());

        for (QunMatch match : channelMatches) {
            QunTextSpan textSpan = new QunTextSpan(this, cache, "Y群" + String.valueOf(match.qunId), defaultResources);
            QunClickSpan qunClickSpan = new QunClickSpan(this, match.qunId);
            setSpan(StringUtils2.asList(new Object[]{textSpan, qunClickSpan}), spannable, match.start, match.end);
        }

    }

    private static List<QunMatch> parseQunLinks(String spannableStr) {
        List<QunMatch> qunMatchs = new ArrayList<>();

        Matcher matcher = qunPattern.matcher(spannableStr);
        while (matcher.find()) {
            String imgSpan = spannableStr.substring(matcher.start(), matcher.end());
            Matcher digitsMatcher = digitsPattern.matcher(imgSpan);

            try {
                // The first digit run inside the matched text is the gaid, because the fixed
                // prefix contains no digits.
                if (digitsMatcher.find()) {
                    // A gaid too large for a long throws here; that match is logged and skipped
                    // while the loop goes on.
                    long qunId = Long.parseLong(imgSpan.substring(digitsMatcher.start(), digitsMatcher.end()));
                    qunMatchs.add(new QunMatch(matcher.start(), matcher.end(), qunId));
                }
            } catch (NumberFormatException e) {
                Logger2.error("jdoe", "parse Channel sid or subSid error :%s", e, new Object[0]);
            }

        }
        return qunMatchs;
    }

    public static boolean containsQunLink(CharSequence source) {
        return qunPattern.matcher(source).find();
    }

}
