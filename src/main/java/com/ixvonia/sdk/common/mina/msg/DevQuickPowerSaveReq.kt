/*
 * Quick power-save setting request: the constructor writes open under isQuickPowerSave, autoMode
 * under autoMode and ssid under ssid into the data payload.
 */
package com.ixvonia.sdk.common.mina.msg

/**
 *
 * 快速省电设置
 */
class DevQuickPowerSaveReq internal constructor(
    open: Int,
    autoMode: Int,
    ssid: String?,
    delayTime: Int
) : G2Req(MsgCode.CMD_SET_QUICK_POWER_SAVE_STATE_REQ, "DevQuickPowerSaveReq") {

    init {
        putDataField(KEY_IS_QUICK_POWER_SAVE, open)
        putDataField(KEY_AUTO_MODE, autoMode)
        // A null ssid is replaced by an empty string, so the ssid key is written in every case.
        putDataField(KEY_SSID, if (ssid == null) "" else ssid)
    }

    companion object {
        private const val KEY_IS_QUICK_POWER_SAVE = "isQuickPowerSave"
        private const val KEY_SSID = "ssid"
        private const val KEY_AUTO_MODE = "autoMode"
    }
}
