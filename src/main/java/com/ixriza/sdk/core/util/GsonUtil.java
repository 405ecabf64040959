package com.ixriza.sdk.core.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJsonStr(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Gson reads every JSON number in an Object map as a Double, so {"n":1} gives 1.0.
     */
    public static Map<String, Object> parseToMapWithTypeToken(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * @param object JSON text, or any object, which is serialised first
     */
    public static Map<String, Object> parseToMap(Object object) {
        // A String is taken as JSON text, not serialised, so plain text that is not JSON throws.
        return parseToMapWithTypeToken(object instanceof String ? (String) object : toJsonStr(object));
    }

    /**
     * @return the text with its backslashes escaped, so that Gson keeps them
     */
    public static String escape(String json) {
        // A single backslash becomes two: a\b becomes a\\b.
        return json == null ? null : json.replace("\\", "\\\\");
    }
}
