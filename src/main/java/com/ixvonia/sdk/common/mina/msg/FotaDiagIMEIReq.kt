/*
 * Request whose only setting is the command CMD_REQ_SECOND_IMEI.
 */
package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.msg.FotaMsg.CMD_REQ_SECOND_IMEI

class FotaDiagIMEIReq() : FotaReq() {
    init { cmd = CMD_REQ_SECOND_IMEI }
}
