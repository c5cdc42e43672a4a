/*
 * Wraps the JSON response to a set-contact request without extra accessors.
 */
package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

class NTNSetContactRsp(json: JSONObject) : G2Rsp(json)
