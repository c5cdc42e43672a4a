/*
 * Reads the supportFeatures data string on each access; it may be null.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2SupportFerturesRsp(json: JSONObject) : G2Rsp(json) {
    val supportFertures: String?
    get() = getDataStringProperty("supportFeatures")
}
