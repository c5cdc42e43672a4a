package com.ixvonia.sdk.utils

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads single values out of JSON text or objects without throwing.
 */
object JsonUtils {

    /** The string at key in the JSON text, or null when the text is not an object or lacks key. */
    @JvmStatic
    fun getString(json: String?, key: String): String? {
        if (json.isNullOrEmpty()) return null
        return try {
            val obj = JSONObject(json)
            if (obj.has(key)) obj.getString(key) else null
        } catch (e: JSONException) {
            null
        }
    }

    /** The string at key, or "" when the object is null or lacks key. */
    @JvmStatic
    fun getString(jsonObject: JSONObject?, key: String): String {
        return jsonObject?.optString(key, "") ?: ""
    }

    /** The object at key in the JSON text, or defaultValue when there is none. */
    @JvmStatic
    fun getJSONObject(json: String?, key: String, defaultValue: JSONObject): JSONObject {
        if (json.isNullOrEmpty()) return defaultValue
        return try {
            JSONObject(json).optJSONObject(key) ?: defaultValue
        } catch (e: JSONException) {
            defaultValue
        }
    }
}
