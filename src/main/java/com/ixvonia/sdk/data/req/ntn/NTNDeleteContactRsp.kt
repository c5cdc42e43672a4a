package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 删除紧急联系人
 *
 */
class NTNDeleteContactRsp(json: JSONObject) : G2Rsp(json)
