package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 获取NTN基本信息
 *
 */
class NTNGetInfoRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * 连接状态	state	int (number)	0 默认值, 由服务器推送connectionState消息来更新,1:未连接2: 已连接后台自动3: 连接中4: 断开中5: 已连接手动6: 开关未打开
     */
    val state: Int
        get() = getDataIntProperty("state")

    /**
     * 经度	longitude	double (number)
     */
    val longitude: Double?
        get() = getDataDoubleProperty("longitude")

    /**
     * 纬度	latitude	double (number)
     */
    val latitude: Double?
        get() = getDataDoubleProperty("latitude")

    /**
     * 设备信号强度	signalStrength	int (number)
     */
    val signalStrength: Int
        get() = getDataIntProperty("signalStrength")

    /**
     * 短信剩余额度	smsRemainingCount	int (number)
     */
    val smsRemainingCount: Int
        get() = getDataIntProperty("smsRemainingCount")

    /**
     * 错误消息	msg	string
     */
    val msg: String?
        get() = getDataStringProperty("msg")

    /**
     * 错误码	errCode	int (number)
     */
    val errCode: Int
        get() = getDataIntProperty("errCode")

}
