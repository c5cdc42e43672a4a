package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

/**
 * Wraps the restart reply JSON, adding nothing beyond G2Rsp itself.
 */
class G2RestartDeviceRsp(json: JSONObject) : G2Rsp(json)
