/*
 * Reads a logout result from a G2Rsp: status and errorCode are data integers fetched on each
 * access, and the companion names values of status.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2LogoutRsp(json: JSONObject) : G2Rsp(json) {
    val status: Int
    get() = getDataIntProperty("status")

    val errorCode: Int
    get() = getDataIntProperty("errorCode")

    override fun toString(): String {
        return "G2LogoutRsp [status=" + status + ", errorCode=" + errorCode + "]"
    }

    companion object {
        val STATUS_ACCEPTED = 1
        val STATUS_SUCCESS = 2
        val STATUS_FAILURE = 3
    }
}
