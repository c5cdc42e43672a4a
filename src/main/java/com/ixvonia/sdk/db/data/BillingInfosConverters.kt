/*
 * Room converter for a BillingInfos list, written as one JSON array string and read back, with
 * null kept as null.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.client.bss.entity.response.BillingInfos

/** Stores a goods' billing info list as a JSON array. */
class BillingInfosConverters {

    @TypeConverter
    fun billingInfosToString(list: List<BillingInfos>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToBillingInfos(value: String?): List<BillingInfos>? {
        if (value.isNullOrEmpty()) return null
        // The TypeToken keeps the element type, so Gson builds BillingInfos objects instead of
        // generic maps.
        val type = object : TypeToken<List<BillingInfos>>() {}.type
        return Gson().fromJson(value, type)
    }
}
