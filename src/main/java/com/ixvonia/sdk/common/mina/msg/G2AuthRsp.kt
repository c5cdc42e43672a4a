/*
 * Reads the authentication reply: status, token and curMac are pulled from the JSON data on each
 * access, and status is returned as a raw Int with no mapping to the companion's codes.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2AuthRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * 状态
     */
    val status: Int
        get() = getDataIntProperty(KEY_TYPE)

    /**
     * 认证token
     */
    val token: String
        get() = getDataStringProperty(KEY_TOKEN)

    val curMac: String
        get() = getDataStringProperty(KEY_CLIENT_MAC)

    /**
     * curMac is left out of this text, and the token is included as it stands.
     */
    override fun toString(): String {
        return "G2AuthRsp [status=$status, token=$token]"
    }

    companion object {

        private const val KEY_TOKEN = "token"
        private const val KEY_TYPE = "status"
        /**
         * Public, unlike the other keys, so code outside this class can use the clientMac field
         * name.
         */
        const val KEY_CLIENT_MAC = "clientMac"

        // 拒绝
        val STATUS_REJECTED = 1
        // 成功
        val STATUS_SUCCESS = 2
        // 失败
        val STATUS_FAILURE = 3
    }
}
