/*
 * Request to add one device to the Wi-Fi blacklist, sending its mac in the data payload.
 */
package com.ixvonia.sdk.common.mina.msg

class G2AddBlackListReq internal constructor(mac: String) :
    G2Req(MsgCode.CMD_WIFI_ADD_BLACKLIST_REQ, "G2AddBlackListReq") {

    init {
        putDataField(KEY_MAC, mac)
    }

    companion object {
        private const val KEY_MAC = "mac"
    }
}
