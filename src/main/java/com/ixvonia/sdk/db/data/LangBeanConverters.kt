/*
 * Room converter for lists of LangBean, the per-language names, stored as one JSON array.
 * NetworkControlAppBean.lang is a column of this type.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores a list of per-language names (LangBean) as a JSON array. */
class LangBeanConverters {

    @TypeConverter
    fun benefitToString(list: List<LangBean>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToBenefit(value: String?): List<LangBean>? {
        // Null or empty text reads as null. A stored "[]" reads back as an empty list.
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<LangBean>>() {}.type
        return Gson().fromJson(value, type)
    }
}
