package com.ixvonia.sdk.db.data.pet.music

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Attr1ListConverter {
    
    @TypeConverter
    fun fromAttr1List(attr1List: List<Attr1>?): String {
        val gson = Gson()
        return gson.toJson(attr1List)
    }
    
    @TypeConverter
    fun toAttr1List(attr1String: String?): List<Attr1> {
        // A null or empty column reads back as an empty list.
        if (attr1String.isNullOrEmpty()) return emptyList()
        val gson = Gson()
        // TypeToken keeps the Attr1 element type; without it Gson builds maps instead of Attr1.
        val type = object : TypeToken<List<Attr1>>() {}.type
        return gson.fromJson(attr1String, type)
    }
}
