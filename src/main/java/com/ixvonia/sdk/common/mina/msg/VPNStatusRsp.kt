/*
 * Response built from a JSONObject that reads the status, errorCode and errorDesc data values
 * through base-class helpers.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class VPNStatusRsp : G2Rsp {

    constructor(json: JSONObject) : super(json) {
    }

    /**
     * This is a custom getter, so the value is read again from the data on every access.
     */
    val state: Int
        get() = getDataIntProperty("status")

    val errorCode: Int
        get() = getDataIntProperty("errorCode")

    fun getErrorDesc(): String {
        return getDataStringProperty("errorDesc")
    }

}
