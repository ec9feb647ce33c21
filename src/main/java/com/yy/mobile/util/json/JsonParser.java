package com.yy.mobile.util.json;

/** Another name for JsonUtils. */
public class JsonParser extends JsonUtils {
    public static <T> T parseJson(String json, Class<T> cls) {
        return fromJson(json, cls);
    }
}
