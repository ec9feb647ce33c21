/*
 * Fixes every setting to Product and routes all outbound HTTP and HTTPS hosts to a single local
 * address. apply first lets ApiUrls switch to the Product URLs, then rewrites each of its public
 * static String fields with toLoopback; toLoopback is public for other URLs as well. The loopback
 * address comes from a system property read at class load and again on init.
 */
package com.garvato.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's environment: which server set the URLs (UriSetting) and services (SvcSetting) use, and
 * how gift combos run (ComboSetting); all Product. Every host is served on this machine by the
 * loopback stand-in named by the system property garvato.loopback ("host:port", read by init):
 * apply() points the ApiUrls there, and toLoopback does the same for any other URL, keeping the
 * original host as the first path segment.
 */
public final class Env {

    public enum UriSetting {
        Test, Product, Dev
    }

    public enum SvcSetting {
        Dev, Product
    }

    public enum ComboSetting {
        Custom, Product, Dev
    }

    private static final Env instance = new Env();
    /**
     * Group 1 is the host, ended by /, :, ? or #; the port digits are dropped; group 2 is
     * everything after, newlines included thanks to DOTALL.
     */
    private static final Pattern URL = Pattern.compile("(?i)https?://([^/:?#]+)(?::\\d*)?(.*)", Pattern.DOTALL);
    /**
     * Read once at class load; a property set later counts only after init.
     */
    private static String loopback = System.getProperty("garvato.loopback", "127.0.0.1:8765");

    private final UriSetting uriSetting = UriSetting.Product;
    private final SvcSetting svcSetting = SvcSetting.Product;
    private final ComboSetting comboSetting = ComboSetting.Product;

    public static Env getInstance() {
        return instance;
    }

    public static Env instance() {
        return instance;
    }

    public static void init() {
        loopback = System.getProperty("garvato.loopback", "127.0.0.1:8765");
    }

    public static void apply() {
        ApiUrls.switchEnvironment(instance.uriSetting);
        // getFields lists public fields only. A public static final String field makes set throw
        // IllegalAccessException, which surfaces as IllegalStateException, so every such field
        // must be non-final.
        for (Field field : ApiUrls.class.getFields()) {
            if (field.getType() == String.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    field.set(null, toLoopback((String) field.get(null)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * http(s)://HOST[:port]/REST becomes http://LOOPBACK/HOST/REST; loopback URLs and anything
     * else stay as they are.
     */
    public static String toLoopback(String url) {
        Matcher m = url == null ? null : URL.matcher(url);
        if (m == null || !m.matches() || m.group(1).equals("127.0.0.1") || m.group(1).equalsIgnoreCase("localhost")) {
            return url;
        }
        return "http://" + loopback + "/" + m.group(1) + m.group(2);
    }

    /**
     * Always Product, since the field is final.
     */
    public ComboSetting getComboSetting() {
        return comboSetting;
    }

    public static SvcSetting getSvcSetting() {
        return instance.svcSetting;
    }
}
