package com.ixvonia.sdk.data.req

/**
 * 控制应急上网
 *
 */
class DevEmergencyInternetReq(action: Int) : G2Req(MsgCode.CMD_EMERGENCY_INTERNET_REQ, "DevEmergencyInternetReq") {
    init {
        putDataField("action", action)
    }
}
