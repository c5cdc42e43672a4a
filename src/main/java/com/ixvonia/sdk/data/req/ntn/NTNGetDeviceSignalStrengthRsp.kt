package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 获取信号强度
 *
 */
class NTNGetDeviceSignalStrengthRsp(json: JSONObject) : G2Rsp(json) {
    /**
     * 设备信号强度数值	signalStrength	int (number)
     */
    val signalStrength: Int
        get() = getDataIntProperty("signalStrength")
}
