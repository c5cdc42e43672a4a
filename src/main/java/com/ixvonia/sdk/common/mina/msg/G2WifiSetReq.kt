/*
 * Builds a CMD_WIFI_SET_REQ request whose data carries the given ssid and password.
 */
package com.ixvonia.sdk.common.mina.msg

class G2WifiSetReq(ssid:String, password:String) : G2Req(MsgCode.CMD_WIFI_SET_REQ, "G2WifiSetReq") {
    init {
        putDataField("ssid", ssid)
        putDataField("password", password)
    }
}
