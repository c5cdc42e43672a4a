/*
 * Asks the device to turn emergency internet on or off, sending the given action in its data.
 */
package com.ixvonia.sdk.data.req

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 控制应急上网
 *
 */
class DevEmergencyInternetReq(action: Int) : G2Req(MsgCode.CMD_EMERGENCY_INTERNET_REQ, "DevEmergencyInternetReq") {
    init {
        putDataField("action", action)
    }
}
