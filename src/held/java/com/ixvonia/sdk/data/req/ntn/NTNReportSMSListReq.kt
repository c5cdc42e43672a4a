package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONArray
import com.ixvonia.sdk.data.req.G2Req
import com.ixvonia.sdk.data.req.MsgCode

/**
 * 上报短信列表
 *
 */
class NTNReportSMSListReq(
    smsIdList: List<Map<String, String>>,
) : G2Req(MsgCode.CMD_NTN_REPORT_SMS_LIST_REQ, "NTNReportSMSListReq") {

    init {
        // Each map is sent as one array element whose values are strings.
        putDataField("smsIdList", JSONArray(smsIdList))
    }

}
