package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 连接星令
 *
 */
class NTNConnectRsp(json: JSONObject) : G2Rsp(json)
