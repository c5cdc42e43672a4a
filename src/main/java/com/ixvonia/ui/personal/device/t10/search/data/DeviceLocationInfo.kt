/*
 * Holds one device's identity, optional position and update time, and mutable list display state
 * such as selection and loading.
 */
package com.ixvonia.ui.personal.device.t10.search.data

/**
 * All fields are var, so the generated equals and hashCode results change when any field is
 * reassigned.
 */
data class DeviceLocationInfo(
    var imei: String,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var updateTime: Long? = null,
    var isSelected: Boolean,
    var name: String,
    var deviceType: String,
    var address: String,
    var loading: Boolean,
    var displayType: Int = 2,
    var isOnline:Boolean?=null,
    var avatar:String?=null,
    var hasSceneDeviceInfo:Boolean? = false,
    var shareGroupMemberFlag:String?=null
)
