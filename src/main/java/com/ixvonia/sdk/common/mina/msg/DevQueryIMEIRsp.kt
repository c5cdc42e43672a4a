/*
 * Reply to the IMEI query; the imei getter reads the data key localImei, not a key named imei.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class DevQueryIMEIRsp(json: JSONObject) : G2Rsp(json) {

    val imei: String
        get() = getDataStringProperty(KEY_LOCAL_IMEI)

    companion object {

        private const val KEY_LOCAL_IMEI = "localImei"
    }
}
