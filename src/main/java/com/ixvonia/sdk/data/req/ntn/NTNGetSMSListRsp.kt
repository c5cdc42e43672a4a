/*
 * Reads the SMS-list response: getSmsList parses the smsList array in the data object into SMSInfo
 * items, and flag reads the data's flag as an Int.
 */
package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 获取短信列表
 *
 */
class NTNGetSMSListRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * Gives null if json or its data object is missing; otherwise the key's value is read as a
     * string and parsed by fastjson.
     */
    fun getSMSListProperty(key: String): List<SMSInfo>? {
        val data = json?.getJSONObject("data")
        return if (data != null) {
            JSON.parseArray(data.getString(key), SMSInfo::class.java)
        } else null
    }

    /**
     * 获取短信列表标志
     */
    val flag: Int
        get() = getDataIntProperty("flag")

    fun getSmsList(): List<SMSInfo>? = getSMSListProperty("smsList")
}
