/*
 * Response type that passes its JSONObject unchanged to G2Rsp and adds no accessors of its own.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class VPNOpenRsp : G2Rsp {

    constructor(json: JSONObject) : super(json) {
    }

}
