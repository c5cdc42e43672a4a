/*
 * Room type converters that store a list of Attr as a JSON string column and read it back with
 * Gson.
 */
package com.ixvonia.sdk.db.data.pet.music

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AttrListConverter {
    
    @TypeConverter
    fun fromAttrList(attrList: List<Attr>?): String {
        val gson = Gson()
        return gson.toJson(attrList)
    }
    
    @TypeConverter
    fun toAttrList(attrString: String?): List<Attr> {
        // A null or empty column decodes to an empty list, not to null.
        if (attrString.isNullOrEmpty()) return emptyList()
        val gson = Gson()
        val type = object : TypeToken<List<Attr>>() {}.type
        return gson.fromJson(attrString, type)
    }
}
