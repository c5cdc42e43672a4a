package com.ixvonia.ui.personal.flow_migrate

/**
 * A device offered as the target of a package migration (createTime in milliseconds).
 * transferFlag "0" means the device can take the package, "1" that it cannot.
 */
data class FlowMigrateDevice(
    var imei: String?,
    var nickName: String?,
    var type: String?,
    var displayType: String?,
    var createTime: Long?,
    var terminalType: String?,
    var transferFlag: String?
)
