/*
 * Room converter that writes a GoodAttrs object as Gson JSON and parses it back. Null, and empty
 * text, both read back as null.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixvonia.sdk.client.bss.entity.GoodAttrs

/** Stores a VPN package's GoodAttrs as JSON. */
class GoodsAttrsConverters {

    @TypeConverter
    fun goodsAttrsToString(attrs: GoodAttrs?): String? {
        if (attrs == null) return null
        return Gson().toJson(attrs)
    }

    @TypeConverter
    fun stringToGoodsAttrs(value: String?): GoodAttrs? {
        if (value.isNullOrEmpty()) return null
        return Gson().fromJson(value, GoodAttrs::class.java)
    }
}
