package com.ixvonia.sdk.data.req

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 提取VPN日志
 *
 */
class VPNLogRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * 0 失败, 1 成功
     */
    val result: Int
        get() = getDataIntProperty("result")
}
