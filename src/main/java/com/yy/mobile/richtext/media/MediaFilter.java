/*
 * Base for handlers of tagged media: subclasses build their pattern with compile, report taps
 * through the media listener, and describe each item found with a MediaInfo.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.richtext.SpanHandler;

import java.util.regex.Pattern;

/**
 * A handler for media written in the text between an opening and a closing tag.
 */
public abstract class MediaFilter extends SpanHandler {

    /** Told when a shown media item is tapped. */
    public OnMediaClickListener listener;

    public interface OnMediaClickListener {
        void onMediaClick(MediaInfo info);
    }

    /**
     * Matches openTag, the shortest content, then closeTag; both tags are literal text.
     */
    protected static Pattern compile(String openTag, String closeTag) {
        // Quoting keeps regex characters in a tag literal, and the lazy .*? stops at the first
        // closeTag, so two tagged items on one line match separately rather than as one. The dot
        // does not cross line breaks.
        return Pattern.compile(Pattern.quote(openTag) + ".*?" + Pattern.quote(closeTag));
    }

    /**
     * True for content that reaches this device by download into the image cache (a web
     * address); other content is a path on the device.
     */
    public static boolean isLocalContent(String content) {
        // Only the two scheme prefixes are checked, so null and any other string return false.
        return content != null && (content.startsWith("http://") || content.startsWith("https://"));
    }

    /**
     * One media item found in a text.
     */
    public static final class MediaInfo {
        public int start;
        public int end;
        public String content;
        /** Upload progress; -1 when the item is complete. */
        public int progress;
        public Object tag;
        public int index;

        public MediaInfo(int start, int end, String content, int progress, Object tag, int index) {
            this.start = start;
            this.end = end;
            this.content = content;
            this.progress = progress;
            this.tag = tag;
            this.index = index;
        }
    }
}
