package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 取消连接星令
 *
 */
class NTNDisconnectRsp(json: JSONObject) : G2Rsp(json)
