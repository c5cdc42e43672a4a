/*
 * Room converter that writes an Attr as a Gson JSON string and parses it back. A null object, and
 * null or empty text, both map to null.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixvonia.sdk.client.bss.entity.response.Attr

/** Stores a goods' Attr object as JSON. */
class AttrConverters {

    @TypeConverter
    fun attrToString(attr: Attr?): String? {
        if (attr == null) return null
        return Gson().toJson(attr)
    }

    @TypeConverter
    fun stringToAttr(value: String?): Attr? {
        if (value.isNullOrEmpty()) return null
        return Gson().fromJson(value, Attr::class.java)
    }
}
