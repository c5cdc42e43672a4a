/*
 * Request whose only setting is the command CMD_REQ_LOCATION_INFO.
 */
package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.msg.FotaMsg.CMD_REQ_LOCATION_INFO

class FotaDiagLocationReq() : FotaReq() {
    init { cmd = CMD_REQ_LOCATION_INFO }
}
