/*
 * Blacklist query request; it sends only its command code and name.
 */
package com.ixvonia.sdk.common.mina.msg

class G2BlackDeviceReq internal constructor() :
    G2Req(MsgCode.CMD_WIFI_BLACKLIST_REQ, "G2BlackDeviceReq")
