/*
 * Wraps a JSON response and exposes its code, msg and smsId data fields.
 */
package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

class NTNSendSMSRsp(json: JSONObject) : G2Rsp(json) {
    // 提供便捷的访问方法
    fun getCode(): Int = getDataIntPropertyWithNull("code") ?: -1
    fun getMsg(): String? = getDataStringProperty("msg")
    fun getSmsId(): String? = getDataStringProperty("smsId")
}
