/*
 * Reply wrapper exposing openRingtone, which is read from the JSON data each time it is accessed.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class DevOpenRingtoneRsp(json: JSONObject) : G2Rsp(json) {

    val openRingtone: Int
        get() = getDataIntProperty(KEY_OPEN_RINGTONE)

    companion object {
        private const val KEY_OPEN_RINGTONE = "openRingtone"
    }
}
