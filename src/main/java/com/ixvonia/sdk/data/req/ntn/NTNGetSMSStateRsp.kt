package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 获取星令发送短信状态
 *
 */
class NTNGetSMSStateRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * 短信状态	code	int	0:未发送1:短信发送成功2:短信发送失败3:发送中, 缺失时为-1
     */
    val code: Int
        get() = getDataIntPropertyWithNull("code") ?: -1

    /**
     * 短信ID	smsId	string
     */
    val smsId: String?
        get() = getDataStringProperty("smsId")


}
