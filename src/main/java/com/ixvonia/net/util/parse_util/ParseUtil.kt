package com.ixvonia.net.util.parse_util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Parses a JSON answer outside a NetClient request, with the same `Outer<Data>` form that
 * NetClientBuilder.formJsonObject uses.
 */
object ParseUtil {
    private val gson = Gson()

    /** Parses [json] as `Outer<Data>`, e.g. BaseTrackResponse<OauthResponse>. */
    fun <T> fromJsonObject(json: String?, outer: Class<*>, data: Class<*>): T {
        return gson.fromJson(json, TypeToken.getParameterized(outer, data).type)
    }
}
