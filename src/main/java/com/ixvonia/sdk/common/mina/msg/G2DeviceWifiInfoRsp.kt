/*
 * Exposes the ssid and password from a G2Rsp's data; each getter reads the data anew, and a null
 * lookup becomes the text "null".
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2DeviceWifiInfoRsp(json: JSONObject) : G2Rsp(json) {

    var ssid: String = ""
        get() = getDataStringProperty("ssid").toString()

    var password: String = ""
        get() = getDataStringProperty("password").toString()

    override fun toString(): String {
        return "G2DeviceWifiInfoRsp{" +
                "ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                '}'
    }
}
