/*
 * Describes a device position with the same coordinate string pairs as DeviceLocation, plus a
 * locationInChina flag, location type, stream number, count, type and subType.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

/**
 * Every property is a var with a default, so an empty instance can be built and then filled field
 * by field; time and locationInChina default to 0, not null.
 */
data class DevicePosition(
    var address: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var bd09Latitude: String? = null,
    var bd09Longitude: String? = null,
    var wsg84Latitude: String? = null,
    var wsg84Longitude: String? = null,
    var gcj02Latitude: String? = null,
    var gcj02Longitude: String? = null,
    var locationInChina: Int = 0,//对应位置坐标在国内或国外
    var time: Long = 0,
    var locationType: String? = null,
    var locationStreamNo: String? = null,
    var locationCount: String? = null,
    var type: String? = null,
    var subType: String? = null
)
