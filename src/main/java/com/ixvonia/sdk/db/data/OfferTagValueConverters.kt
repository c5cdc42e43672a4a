/*
 * Room converter for a list of OfferTag.TagValue, saved as a Gson JSON array string and parsed
 * back.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.client.bss.entity.response.OfferTag

/** Stores an offer tag's value list as a JSON array. */
class OfferTagValueConverters {

    @TypeConverter
    fun offerTagValueToString(list: List<OfferTag.TagValue>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToOfferTagValue(value: String?): List<OfferTag.TagValue>? {
        // Empty or null text returns null. The TypeToken makes Gson build TagValue elements for
        // the nested type.
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<OfferTag.TagValue>>() {}.type
        return Gson().fromJson(value, type)
    }
}
