/*
 * Only reads: turns a DeliveryInfo JSON string from the database into an object, giving null for
 * null or empty text.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixvonia.sdk.client.bss.entity.request.DeliveryInfo

/** Reads an order's DeliveryInfo stored as JSON. */
class DeliveryInfoConverters {

    @TypeConverter
    fun stringToDeliveryInfo(value: String?): DeliveryInfo? {
        if (value.isNullOrEmpty()) return null
        return Gson().fromJson(value, DeliveryInfo::class.java)
    }
}
