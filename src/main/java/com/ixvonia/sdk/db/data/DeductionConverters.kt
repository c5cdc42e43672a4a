/*
 * Room converter for a Deduction column: Gson writes it to JSON text and reads it back.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixvonia.sdk.client.bss.entity.response.Deduction

/** Stores a goods' Deduction object as JSON. */
class DeductionConverters {

    @TypeConverter
    fun deductionToString(deduction: Deduction?): String? {
        if (deduction == null) return null
        return Gson().toJson(deduction)
    }

    @TypeConverter
    fun stringToDeduction(value: String?): Deduction? {
        // Null or empty text yields null without calling Gson.
        if (value.isNullOrEmpty()) return null
        return Gson().fromJson(value, Deduction::class.java)
    }
}
