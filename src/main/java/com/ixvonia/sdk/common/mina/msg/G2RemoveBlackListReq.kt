/*
 * Builds a CMD_WIFI_REMOVE_BLACKLIST_REQ request whose data carries the given mac.
 */
package com.ixvonia.sdk.common.mina.msg

class G2RemoveBlackListReq(mac: String) : G2Req(MsgCode.CMD_WIFI_REMOVE_BLACKLIST_REQ, "G2RemoveBlackListReq") {
    init {
        putDataField("mac", mac)
    }
}
