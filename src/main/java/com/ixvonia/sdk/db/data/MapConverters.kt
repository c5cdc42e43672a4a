package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores a String map column (corner marks, tags, sensors map, names) as JSON. */
class MapConverters {

    @TypeConverter
    fun mapToString(map: Map<String, String>?): String? {
        if (map == null) return null
        return Gson().toJson(map)
    }

    @TypeConverter
    fun toMap(value: String?): Map<String, String>? {
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<Map<String, String>>() {}.type
        return Gson().fromJson(value, type)
    }
}
