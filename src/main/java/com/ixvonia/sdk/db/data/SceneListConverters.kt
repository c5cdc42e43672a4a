/*
 * Room converter that stores a list of scene strings as a JSON array, for example ["a","b"], and
 * parses it back.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores a device's scene list as a JSON array. */
class SceneListConverters {

    @TypeConverter
    fun sceneListToString(list: List<String>?): String? {
        if (list == null) return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun stringToSceneList(value: String?): List<String>? {
        // Null or empty text gives null. A stored "[]" gives an empty list.
        if (value.isNullOrEmpty()) return null
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, type)
    }
}
