/*
 * Reply to adding a blacklist entry; it declares nothing beyond G2Rsp.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2AddBlackListRsp(json: JSONObject) : G2Rsp(json)
