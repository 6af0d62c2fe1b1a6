/*
 * All methods share one Gson instance. The parse methods wrap fromJson in try/catch and log
 * failures through Logger. The prop readers parse the whole string with JsonParser on every call
 * and look up one top-level key through prop, which folds every problem into null so each reader
 * can apply its own fallback.
 */
package com.alrebex.lib.commonkit.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import app.log.Logger;

/**
 * Gson helpers; a parse failure is logged and gives null (or the default) instead of throwing.
 */
public class GsonUtil {
    private static final String TAG = "GsonUtil";
    /**
     * One instance serves all calls; Gson keeps no per-call state, so it can be shared across
     * threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * clazz picks the result class; for generic targets such as a List of beans use the Type
     * overload, because a Class loses the element type.
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.error(TAG, "jsonToObject " + e);
            return null;
        }
    }

    public static <T> T jsonToObject(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.error(TAG, "jsonToObject " + e);
            return null;
        }
    }

    public static <T> T jsonObjToBean(JsonElement json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.error(TAG, "jsonObjToBean " + e);
            return null;
        }
    }

    public static JsonObject beanToJsonObj(Object bean) {
        // This method is not guarded: a bean that serializes to something other than a JSON
        // object, such as null or a String, makes getAsJsonObject throw.
        return GSON.toJsonTree(bean).getAsJsonObject();
    }

    public static JsonObject str2JsonObj(String json) {
        try {
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (Exception e) {
            Logger.error(TAG, "str2JsonObj " + e);
            // Unlike the other parsers it returns an empty object instead of null, so callers can
            // read fields from the result without a null check.
            return new JsonObject();
        }
    }

    private static JsonElement prop(String key, String json) {
        try {
            JsonElement e = new JsonParser().parse(json).getAsJsonObject().get(key);
            // A missing key and an explicit JSON null both come back as null.
            return e == null || e.isJsonNull() ? null : e;
        } catch (Exception e) {
            // Also null when the json is not an object, such as an array or malformed text.
            return null;
        }
    }

    /**
     * The string value of a top-level field, or null when the json or the field is missing.
     */
    public static String getStrJsonProp(String key, String json) {
        JsonElement e = prop(key, json);
        // Primitives give their text, so 5 becomes "5"; objects and arrays give their JSON, so key
        // a in {"a":{"b":1}} gives {"b":1}.
        return e == null ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    public static boolean getBooleanProp(String key, String json) {
        return getBooleanProp(key, json, false);
    }

    public static boolean getBooleanProp(String key, String json, boolean def) {
        JsonElement e = prop(key, json);
        try {
            // def covers a missing key as well as a value that getAsBoolean cannot read, such as
            // an object.
            return e == null ? def : e.getAsBoolean();
        } catch (Exception ex) {
            return def;
        }
    }

    public static Integer getIntProp(String key, String json) {
        JsonElement e = prop(key, json);
        try {
            // Null when the key is absent or its value cannot be read as an int; a numeric string
            // such as "12" also reads as 12.
            return e == null ? null : e.getAsInt();
        } catch (Exception ex) {
            return null;
        }
    }
}
