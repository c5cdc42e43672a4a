package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class VPNStatusRsp : G2Rsp {

    constructor(json: JSONObject) : super(json) {
    }

    /**
     * Reads the "status", "errorCode" and "errorDesc" data fields; state is an integer code.
     */
    fun getState(): Int {
        return getDataIntProperty("status")
    }

    fun getErrorCode(): Int {
        return getDataIntProperty("errorCode")
    }

    fun getErrorDesc(): String {
        return getDataStringProperty("errorDesc")
    }

}
