/*
 * Only reads: parses an order's PayInfo JSON text with Gson, returning null for null or empty
 * text.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixvonia.sdk.client.bss.entity.response.PayInfo

/** Reads an order's PayInfo stored as JSON. */
class PayInfoConverters {

    @TypeConverter
    fun stringToOrder(value: String?): PayInfo? {
        if (value.isNullOrEmpty()) return null
        return Gson().fromJson(value, PayInfo::class.java)
    }
}
