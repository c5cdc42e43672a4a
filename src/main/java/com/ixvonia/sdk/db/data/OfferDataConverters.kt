package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.client.bss.entity.response.OfferData

/** Reads an order's OfferData list stored as a JSON array. */
class OfferDataConverters {

    @TypeConverter
    fun stringToOrder(value: String?): List<OfferData>? {
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<OfferData>>() {}.type
        return Gson().fromJson(value, type)
    }
}
