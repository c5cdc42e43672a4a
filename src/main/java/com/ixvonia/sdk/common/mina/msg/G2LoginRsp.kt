/*
 * Reads a login result from a G2Rsp: status and errorCode are data integers fetched on each
 * access, and the companion constants name their values.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2LoginRsp(json: JSONObject) : G2Rsp(json) {
    val status: Int
    get() = getDataIntProperty("status")

    val errorCode: Int
    get() = getDataIntProperty("errorCode")

    override fun toString(): String {
        return "G2LoginRsp [status=" + status + ", errorCode=" +
                errorCode + ", " + "json=" + json!! + "]"
    }

    companion object {

        /**
         * Values that status can be compared with; the ERROR_CODE_ values below apply to
         * errorCode.
         */
        val STATUS_ACCEPTED = 1
        val STATUS_SUCCESS = 2
        val STATUS_FAILURE = 3

        val ERROR_CODE_USERNAME_ERR = 1
        val ERROR_CODE_PASSWD_ERR = 2
        val ERROR_CODE_ACCOUNT_OWE_FEE_ERR = 7
        val ERROR_CODE_UNKOWN_ERR = 13
    }

}
