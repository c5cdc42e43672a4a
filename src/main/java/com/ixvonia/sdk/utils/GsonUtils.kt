package com.ixvonia.sdk.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * JSON helpers over one shared Gson. fromJson returns null for a null, empty or "null" text, as
 * Gson does; malformed JSON throws JsonSyntaxException.
 */
object GsonUtils {

    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    /** The type List<type>, for fromJson of a JSON array. */
    @JvmStatic
    fun getListType(type: Type): Type = TypeToken.getParameterized(List::class.java, type).type
}
