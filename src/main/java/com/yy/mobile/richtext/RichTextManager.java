/*
 * Keeps one handler per feature in a process-wide singleton, so click callbacks registered through
 * it are shared by every screen that renders text. render, parse, toSpannable, toRichText and
 * parseText all come down to the chosen handlers' apply with flag 0 and no data; process runs
 * every handler with the caller's flag and data.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.yy.mobile.richtext.media.ImageTagFilter;
import com.yy.mobile.ui.channel.bubbleTip.EmoticonParser;
import com.yy.mobile.ui.profile.anchor.NickNameRenderer;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Turns chat text into rich text: each Feature is one handler that sets spans over what it finds
 * (emoticon codes, web links, numbers, channel and group tickets, image tags). A callback
 * registered for a feature is told when one of its spans is tapped.
 */
public final class RichTextManager {
    public enum Feature {
        EMOTICON, LINK, NUMBER, CHANNELAIRTICKET, GROUPTICKET, IMAGE
    }

    private static RichTextManager instance;
    /**
     * The constructor gives every feature a handler, so get never returns null for a non-null
     * feature.
     */
    private final Map<Feature, SpanHandler> handlers = new EnumMap<Feature, SpanHandler>(Feature.class);

    private RichTextManager() {
        handlers.put(Feature.EMOTICON, new EmoticonParser());
        handlers.put(Feature.LINK, new RichTextLinkMatcher());
        handlers.put(Feature.NUMBER, new NickNameRenderer());
        handlers.put(Feature.CHANNELAIRTICKET, new ChannelTicketSpanHandler());
        handlers.put(Feature.GROUPTICKET, new QunLinkSpanHandler());
        handlers.put(Feature.IMAGE, new ImageTagFilter());
    }

    /**
     * Synchronized lazy creation; the handlers are built once, on first use.
     */
    public static synchronized RichTextManager getInstance() {
        if (instance == null) {
            instance = new RichTextManager();
        }
        return instance;
    }

    public void register(Feature feature, RichTextClickCallback callback) {
        // Replaces any callback set before for that feature.
        handlers.get(feature).setClickListener(callback);
    }

    public void unregister(Feature feature) {
        handlers.get(feature).setClickListener(null);
    }

    /**
     * Clears the click callback only; the handler stays in the map.
     */
    public void release(Feature feature) {
        unregister(feature);
    }

    /**
     * Sets the spans of the given features over the text, in place.
     */
    public void render(Context context, Spannable text, List<Feature> features) {
        // Handlers run in list order; a feature listed twice sets its spans twice.
        for (Feature feature : features) {
            handlers.get(feature).apply(context, text, 0);
        }
    }

    public void parse(Context context, Spannable text, List<Feature> features) {
        render(context, text, features);
    }

    /**
     * A new spannable of the text with the spans of the given features.
     */
    public Spannable toSpannable(Context context, CharSequence text, List<Feature> features) {
        // SpannableString copies the characters, so spans go onto the copy and the caller's text
        // is left as given.
        Spannable spannable = new SpannableString(text);
        render(context, spannable, features);
        return spannable;
    }

    public Spannable toRichText(Context context, CharSequence text, List<Feature> features) {
        return toSpannable(context, text, features);
    }

    public Spannable parseText(Context context, CharSequence text, List<Feature> features) {
        return toSpannable(context, text, features);
    }

    /**
     * Sets the spans of every feature over the text, passing flag and data on to the handlers.
     */
    public void process(Context context, Spannable text, int flag, Object data) {
        // An EnumMap yields handlers in Feature's declaration order, from EMOTICON to IMAGE.
        for (SpanHandler handler : handlers.values()) {
            handler.apply(context, text, flag, data);
        }
    }
}
