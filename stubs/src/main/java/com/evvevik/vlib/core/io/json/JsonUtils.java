// Stand-in for VLib's JsonUtils: typed reads from Gson objects; a missing or mistyped required key throws JsonParseException.
package com.evvevik.vlib.core.io.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public final class JsonUtils {
    private JsonUtils() { }

    private static JsonElement require(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) throw new JsonParseException("Missing " + key);
        return e;
    }

    public static int getAsInt(JsonObject json, String key) {
        JsonElement e = require(json, key);
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new JsonParseException("Expected " + key + " to be an int, was " + e);
        return e.getAsInt();
    }

    public static int getAsIntOrDefault(JsonObject json, String key, int defaultValue) {
        return json.has(key) ? getAsIntOrDefault(json.get(key), defaultValue) : defaultValue;
    }

    public static int getAsIntOrDefault(JsonElement e, int defaultValue) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsInt() : defaultValue;
    }

    public static boolean getAsBooleanOrDefault(JsonObject json, String key, boolean defaultValue) {
        JsonElement e = json.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : defaultValue;
    }

    /** The string, or null when the key is missing or not a string. */
    public static String getAsString(JsonObject json, String key) { return getAsString(json.get(key)); }

    public static String getAsString(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : null;
    }

    public static JsonArray getAsArray(JsonObject json, String key) {
        JsonElement e = require(json, key);
        if (!e.isJsonArray()) throw new JsonParseException("Expected " + key + " to be an array, was " + e);
        return e.getAsJsonArray();
    }

    public static JsonObject getAsJsonObject(JsonObject json, String key) {
        JsonElement e = require(json, key);
        if (!e.isJsonObject()) throw new JsonParseException("Expected " + key + " to be an object, was " + e);
        return e.getAsJsonObject();
    }
}
