/*
 * Reads SIM state from a G2Rsp's data on every access; dataChannel, sim1Cfg and sim2Cfg use the
 * keys G2SimCardSetReq writes, and the imsi values may be null.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2SimCardStateRsp(json: JSONObject) : G2Rsp(json) {
    val dataChannel: Int
    get() = getDataIntProperty("dataChannel")

    val sim1Cfg: Int
    get() = getDataIntProperty("sim1Cfg")

    val sim2Cfg: Int
    get() = getDataIntProperty("sim2Cfg")

    val sim1Exist: Int
    get() = getDataIntProperty("sim1Exist")

    val sim2Exist: Int
    get() = getDataIntProperty("sim2Exist")

    val imsi1: String?
    get() = getDataStringProperty("imsi1")

    val imsi2: String?
    get() = getDataStringProperty("imsi2")
}
