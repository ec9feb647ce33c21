/*
 * Converts objects to and from JSON with one shared Gson. The list readers turn an array into a
 * list by converting each element to the given class. The other names forward to these.
 */
package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** JSON to and from objects through Gson. */
public class JsonUtils {
    /**
     * Gson is thread-safe, so every call can share one instance.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> parseArray(JsonArray array, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Reading each element with cls keeps the element type, which a raw List type would lose
        // to generic maps.
        for (JsonElement e : array) list.add(gson.fromJson(e, cls));
        return list;
    }

    public static <T> List<T> parseJsonArray(JsonArray array, Class<T> cls) {
        return parseArray(array, cls);
    }

    public static <T> List<T> parseJsonList(String json, Class<T> cls) {
        // This throws if the root of the text is not an array.
        return parseArray(JsonParser.parseString(json).getAsJsonArray(), cls);
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        return parseJsonList(json, cls);
    }

    public static Map<String, String> toMap(String json) {
        // The TypeToken subclass keeps the Map<String, String> type, which a plain Class would
        // erase.
        return gson.fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
    }
}
