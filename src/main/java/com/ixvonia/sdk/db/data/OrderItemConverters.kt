package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonia.sdk.client.bss.entity.response.OrderItem

/** Reads an order's OrderItem list stored as a JSON array. */
class OrderItemConverters {

    @TypeConverter
    fun stringToOrder(value: String?): List<OrderItem>? {
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<OrderItem>>() {}.type
        return Gson().fromJson(value, type)
    }
}
