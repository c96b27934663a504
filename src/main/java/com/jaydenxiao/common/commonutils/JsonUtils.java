package com.jaydenxiao.common.commonutils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON through Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** The object as JSON; null gives "null". */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The JSON read as classOfT; null or empty JSON gives null. */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON makes Gson throw JsonSyntaxException; only null or empty text becomes
        // null here.
        return GSON.fromJson(json, classOfT);
    }

    /**
     * The value of key in a JSON object, as text (a nested object or array as its JSON). A
     * missing key, a JSON null or text that is not an object gives "".
     */
    public static String getValue(String json, String key) {
        if (TextUtils.isEmpty(json) || key == null) {
            return "";
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return "";
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement value = object.get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            // getAsString gives numbers and booleans as their text, e.g. 12.0 stays "12.0"; nested
            // values keep their JSON form.
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            // Malformed JSON throws from the parser and is read as a missing key.
            return "";
        }
    }
}
