package com.ixvonia.sdk.service.bss.entity.response

/**
 * The account a package is migrated to, and the devices on it (createTime in milliseconds,
 * transferFlag "0" = the device can take the package).
 */
data class DevicesOnMainAccountEntity(
    var customerId: String? = null,
    var imeiList: List<Device>? = null
) {
    data class Device(
        var imei: String? = null,
        var nickName: String? = null,
        var type: String? = null,
        var displayType: String? = null,
        var createTime: Long? = null,
        var terminalType: String? = null,
        var transferFlag: String? = null
    )
}
