/*
 * Request whose only setting is the command CMD_REQ_SERVICE_STATUS.
 */
package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.msg.FotaMsg.CMD_REQ_SERVICE_STATUS

class FotaDiagServiceReq() : FotaReq() {
    init { cmd = CMD_REQ_SERVICE_STATUS }
}
