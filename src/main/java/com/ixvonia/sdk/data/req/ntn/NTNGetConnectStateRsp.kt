package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 获取连接星令状态
 *
 */
class NTNGetConnectStateRsp(json: JSONObject) : G2Rsp(json) {

    /**
     * 连接状态: 0 默认值, 由服务器推送connectionState消息来更新,1:未连接2: 已连接后台自动3: 连接中4: 断开中5: 已连接手动6: 开关未打开
     */
    val state: Int
        get() = getDataIntProperty("state")
}
