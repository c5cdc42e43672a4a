/*
 * Exposes three string fields of a G2Rsp reply, looked up again through getDataStringProperty on
 * every read.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class StaticDeviceInfoRsp(json: JSONObject) : G2Rsp(json){
    /**
     * The property is called deviceIMEI, but it reads the JSON key localImei.
     */
    val deviceIMEI get() = getDataStringProperty("localImei")
    val model get() = getDataStringProperty("model")
    val systemVersion get() = getDataStringProperty("systemVersion")
}
