/*
 * Wraps a parsed JSON reply; openRingtone is read from its data on every access, not stored at
 * construction.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class AppOpenRingtoneRsp(json: JSONObject) : G2Rsp(json) {

    val openRingtone: Int
        get() = getDataIntProperty(KEY_OPEN_RINGTONE)

    companion object {
        private const val KEY_OPEN_RINGTONE = "openRingtone"
    }
}
