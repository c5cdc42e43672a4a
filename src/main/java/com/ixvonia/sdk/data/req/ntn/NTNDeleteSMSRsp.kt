package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 删除短信
 *
 */
class NTNDeleteSMSRsp(json: JSONObject) : G2Rsp(json)
