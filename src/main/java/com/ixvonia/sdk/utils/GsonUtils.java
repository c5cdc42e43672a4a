package com.ixvonia.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * JSON helpers over one shared Gson. fromJson returns null for a null, empty or "null" text, as
 * Gson does; malformed JSON throws JsonSyntaxException. Written in Java so the results are
 * platform types: callers both null-check them and assign them to (mutable) collections.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** Serialises obj as the given type (e.g. a declared supertype). */
    public static String toJson(Object obj, Type type) {
        return GSON.toJson(obj, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** The type List&lt;type&gt;, for fromJson of a JSON array. */
    public static Type getListType(Type type) {
        return TypeToken.getParameterized(java.util.List.class, type).getType();
    }
}
