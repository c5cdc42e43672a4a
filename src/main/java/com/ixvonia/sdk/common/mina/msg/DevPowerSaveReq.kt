/*
 * Power-save setting request: the constructor writes open under powerSaveSwitch, mode under
 * powerSaveMode and noDeviceDelayTime under its own name into the data payload, and G2Req takes
 * the command code and name.
 */
package com.ixvonia.sdk.common.mina.msg

/**
 *
 * 普通省电请求
 */
class DevPowerSaveReq internal constructor(
    open: Int,
    mode: Int,
    noDeviceDelayTime: Int
) : G2Req(MsgCode.CMD_SET_POWER_SAVE_STATE_REQ, "DevPowerSaveReq") {

    init {
        putDataField(KEY_POWER_SAVE_SWITCH, open)
        putDataField(KEY_POWER_SAVE_MODE, mode)
        putDataField(KEY_NDD_TIME, noDeviceDelayTime)
    }

    companion object {
        private const val KEY_POWER_SAVE_SWITCH = "powerSaveSwitch"
        private const val KEY_POWER_SAVE_MODE = "powerSaveMode"
        private const val KEY_NDD_TIME = "noDeviceDelayTime"
    }
}
