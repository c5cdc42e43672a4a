package com.ixvonia.sdk.client.device.entity

/**
 * Last known position of a device as the server reports it, with the coordinates in each of the
 * map systems (bd09, wgs84, gcj02). The JSON keys match DevicePosition, so one can be converted
 * into the other through Gson.
 */
data class DevicePostion(
    var address: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var bd09Latitude: String? = null,
    var bd09Longitude: String? = null,
    var wsg84Latitude: String? = null,
    var wsg84Longitude: String? = null,
    var gcj02Latitude: String? = null,
    var gcj02Longitude: String? = null,
    var locationInChina: Int? = null,//对应位置坐标在国内或国外
    var time: Long = 0,
    var locationType: String? = null,
    var locationStreamNo: String? = null,
    var locationCount: String? = null,
    var type: String? = null,
    var subType: String? = null,
    var signalType: String? = null
)
