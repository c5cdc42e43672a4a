/*
 * Room entity for the deviceLocation table, which holds rows of position data tied to a device
 * imei.
 */
package com.ixvonia.sdk.db.data.location

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates mid when it is left null. Besides latitude and longitude with their time, the row
 * keeps bd09 and gcj02 pairs, a remote pair with remoteTime, and an address with its language.
 */
@Entity(tableName = "deviceLocation")
data class DeviceLocationBean(
    @PrimaryKey(autoGenerate = true) var mid: Int? = null,
    var imei: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var bd09Latitude: Double? = null,
    var bd09Longitude: Double? = null,
    var gcj02Latitude: Double? = null,
    var gcj02Longitude: Double? = null,
    var time: Long? = null,
    var locationInChina: Int? = null,
    var remoteLatitude: Double? = null,
    var remoteLongitude: Double? = null,
    var remoteTime: Long? = null,
    var addressName: String? = null,
    var addressLanguage: String? = null,
    var signalType: String? = null,
    var avatar: String? = null
)
