/*
 * Room converter for an IconInfos list, kept as one JSON array string, with null kept as null both
 * ways.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.client.bss.entity.response.IconInfos

/** Stores a goods' icon info list as a JSON array. */
class IconInfosConverters {

    @TypeConverter
    fun IconInfosToString(list: List<IconInfos>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToIconInfos(value: String?): List<IconInfos>? {
        // The TypeToken carries the element type so the array parses into IconInfos objects. Empty
        // text gives null, not an empty list.
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<IconInfos>>() {}.type
        return Gson().fromJson(value, type)
    }
}
