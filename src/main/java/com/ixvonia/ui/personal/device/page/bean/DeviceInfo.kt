/*
 * Holds one device's identity and live state. Connection, online, selection, scene list and share
 * flag can change, while identity fields stay fixed.
 */
package com.ixvonia.ui.personal.device.page.bean

data class DeviceInfo (
        val displayType:Int = DeviceDisplayType.TYPE_MIFI_TITLE,
        val imei:String? = null,
        val type:String? = null,
        var isConnected: Boolean = false,
        var isOnline: Boolean = false,
        val deviceName:String? = null,
        var sceneList:MutableList<String>? = null,
        var shareGroupMemberFlag:String? = null,
        var isSelected: Boolean = false
)
