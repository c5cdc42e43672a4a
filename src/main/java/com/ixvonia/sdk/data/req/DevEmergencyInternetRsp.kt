package com.ixvonia.sdk.data.req

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 控制应急上网
 *
 */
class DevEmergencyInternetRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * 应急上网状态, 1 开启, 0 关闭
     */
    val emergencyState: Int?
        get() = getDataIntPropertyWithNull("emergencyState")

    /**
     * 设备当前互联网连接状态
     */
    val dataState: Int?
        get() = getDataIntPropertyWithNull("dataState")

    /**
     * 提示码
     */
    val tipCode: Int?
        get() = getDataIntPropertyWithNull("tipCode")

    val progress: Int?
        get() = getDataIntPropertyWithNull("progress")

    val rspCode: Int?
        get() = getDataIntPropertyWithNull("rspCode")

    companion object {
        // Same numbering as the login states of the device info reply.
        val LOGIN_STATUS_UNLOGGING = 3
    }
}
