/*
 * Detects schemeless links in chat text with one precompiled, case-insensitive pattern.
 */
package com.garvato.core.channel;

import java.util.regex.Pattern;

/**
 * Links written without a scheme in chat: a bare domain (example.com/path) or an IPv4 address.
 * RichTextUtils.containsUrl finds the ones with http(s):// or www.
 */
public final class ChannelMessageUtils {
    private static final Pattern URL = Pattern.compile(
            "(?i)\\b([a-z0-9-]+\\.)+(com|cn|net|org|cc|tv|me|info|biz|io)\\b|\\b\\d{1,3}(\\.\\d{1,3}){3}\\b");

    public static boolean containsUrl(String text) {
        return text != null && URL.matcher(text).find();
    }
}
