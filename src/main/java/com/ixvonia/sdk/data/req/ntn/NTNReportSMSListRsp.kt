/*
 * Reads the report response by parsing the smsList array in its data object into SMSInfo items.
 */
package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 上报短信列表
 *
 */
class NTNReportSMSListRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * Gives null when json or its data object is absent.
     */
    fun getSmsList(): List<SMSInfo>? {
        val data = json?.getJSONObject("data")
        return if (data != null) {
            JSON.parseArray(data.getString("smsList"), SMSInfo::class.java)
        } else null
    }


}
