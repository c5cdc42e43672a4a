/*
 * Wraps the reply to a power-save setting; the three getters read powerSaveState,
 * powerSaveSwitchState and powerSaveMode from the JSON data on each access, the same keys
 * DevPowerSaveStateRsp and DevQuickPowerSaveRsp read.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class DevPowerSaveRsp(json: JSONObject) : G2Rsp(json) {

    val powerSaveState: Int
        get() = getDataIntProperty(KEY_POWER_SAVE_STATE)

    val powerSaveSwitchState: Int
        get() = getDataIntProperty(KEY_POWER_SAVE_SWITCH_STATE)

    val powerSaveMode: Int
        get() = getDataIntProperty(KEY_POWER_SAVE_MODE)

    companion object {
        private const val KEY_POWER_SAVE_STATE = "powerSaveState"
        private const val KEY_POWER_SAVE_SWITCH_STATE = "powerSaveSwitchState"
        private const val KEY_POWER_SAVE_MODE = "powerSaveMode"
    }
}
