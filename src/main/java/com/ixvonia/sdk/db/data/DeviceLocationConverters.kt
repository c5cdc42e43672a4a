/*
 * Room converter for a DeviceLocation column, stored as Gson JSON text. A null location is written
 * as null, and null or empty text reads back as null.
 */
package com.ixvonia.sdk.db.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.ixvonia.sdk.db.data.device.DeviceLocation

/** Stores a device's DeviceLocation as JSON. */
class DeviceLocationConverters {

    @TypeConverter
    fun deviceLocationToString(location: DeviceLocation?): String? {
        if (location == null) return null
        return Gson().toJson(location)
    }

    @TypeConverter
    fun stringToDeviceLocation(value: String?): DeviceLocation? {
        if (value.isNullOrEmpty()) return null
        return Gson().fromJson(value, DeviceLocation::class.java)
    }
}
