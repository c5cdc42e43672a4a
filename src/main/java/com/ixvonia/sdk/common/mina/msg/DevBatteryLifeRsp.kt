/*
 * Reads the battery-life reply: time and psTime are each fetched from the JSON data object on
 * every access rather than copied when the object is built.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class DevBatteryLifeRsp(json: JSONObject) : G2Rsp(json) {
    val time: Int
        get() = getDataIntProperty(KEY_TIME)
    val psTime: Int
        get() = getDataIntProperty(KEY_PS_TIME)

    companion object {
        private const val KEY_TIME = "time"
        private const val KEY_PS_TIME = "psTime"
    }
}
