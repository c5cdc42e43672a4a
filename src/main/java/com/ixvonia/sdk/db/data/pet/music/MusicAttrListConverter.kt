package com.ixvonia.sdk.db.data.pet.music

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MusicAttrListConverter {
    
    @TypeConverter
    fun fromMusicAttrList(musicAttrList: List<MusicAttr>?): String {
        val gson = Gson()
        return gson.toJson(musicAttrList)
    }
    
    @TypeConverter
    fun toMusicAttrList(musicAttrString: String?): List<MusicAttr> {
        // A null or empty column reads back as an empty list.
        if (musicAttrString.isNullOrEmpty()) return emptyList()
        val gson = Gson()
        // TypeToken keeps the MusicAttr element type; without it Gson builds maps instead of MusicAttr.
        val type = object : TypeToken<List<MusicAttr>>() {}.type
        return gson.fromJson(musicAttrString, type)
    }
}
