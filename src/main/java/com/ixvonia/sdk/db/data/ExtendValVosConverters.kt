/*
 * Room converter that stores an ExtendValVos list as a JSON array string and parses it back with
 * Gson.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos

/** Stores a goods' ExtendValVos list as JSON. */
class ExtendValVosConverters {

    @TypeConverter
    fun extendValVosToString(list: List<ExtendValVos>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToExtendValVos(value: String?): List<ExtendValVos>? {
        // A stored "[]" gives an empty list, but empty or null text gives null.
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<ExtendValVos>>() {}.type
        return Gson().fromJson(value, type)
    }
}
