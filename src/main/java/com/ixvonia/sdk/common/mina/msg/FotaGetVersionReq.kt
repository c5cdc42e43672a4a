/*
 * Version request whose command depends on the flag: true selects the HUME command and false
 * selects the FOTA one.
 */
package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.msg.FotaMsg.CMD_REQ_GET_VERSION_INFO_FOTA
import com.ixvonia.sdk.common.mina.msg.FotaMsg.CMD_REQ_GET_VERSION_INFO_HUME

class FotaGetVersionReq(isHume:Boolean) : FotaReq() {
    init {
        if(isHume)
            cmd = CMD_REQ_GET_VERSION_INFO_HUME
        else
            cmd = CMD_REQ_GET_VERSION_INFO_FOTA
    }
}
