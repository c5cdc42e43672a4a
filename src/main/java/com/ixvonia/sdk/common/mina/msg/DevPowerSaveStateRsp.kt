/*
 * Reply to the power-save status query: each getter pulls powerSaveState, powerSaveSwitchState or
 * powerSaveMode from the JSON data when it is called, so every read reflects the wrapped object at
 * that moment.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class DevPowerSaveStateRsp(json: JSONObject) : G2Rsp(json) {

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
