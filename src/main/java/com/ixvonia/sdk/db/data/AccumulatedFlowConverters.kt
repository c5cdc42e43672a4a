/*
 * Room type converter that stores an AccumulatedFlow list as one JSON string with Gson and parses
 * it back. A null list is stored as null.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.client.bss.entity.response.AccumulatedFlow

/** Stores a goods' AccumulatedFlow list as JSON. */
class AccumulatedFlowConverters {

    @TypeConverter
    fun accumulatedFlowToString(list: List<AccumulatedFlow>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToAccumulatedFlow(value: String?): List<AccumulatedFlow>? {
        // Null or empty text reads as null. An empty list was written as "[]" and reads back as an
        // empty list.
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<AccumulatedFlow>>() {}.type
        return Gson().fromJson(value, type)
    }
}
