/*
 * Builds an SMS-list report request by wrapping the given list of string maps in a fastjson
 * JSONArray stored under smsIdList.
 */
package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONArray
import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 上报短信列表
 *
 */
class NTNReportSMSListReq(
    smsIdList: List<Map<String, String>>,
) : G2Req(MsgCode.CMD_NTN_REPORT_SMS_LIST_REQ, "NTNReportSMSListReq") {

    init {
        putDataField("smsIdList", JSONArray(smsIdList))
    }

}
