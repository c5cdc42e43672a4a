/*
 * Reads the state integer from the reply data on each access.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2TrafficProtectStateRsp(json: JSONObject) : G2Rsp(json) {

    var state: Int = 0
        get() = getDataIntProperty("state")
}
