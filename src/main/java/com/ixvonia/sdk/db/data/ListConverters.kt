package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores a list of String maps (a user's custom attribute values) as a JSON array. */
class ListConverters {

    @TypeConverter
    fun listToString(list: List<Map<String, String>>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toList(value: String?): List<Map<String, String>>? {
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<Map<String, String>>>() {}.type
        return Gson().fromJson(value, type)
    }
}
