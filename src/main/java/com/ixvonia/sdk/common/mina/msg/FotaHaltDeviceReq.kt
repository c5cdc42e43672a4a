/*
 * Request whose only setting is the command CMD_REQ_HALT_DEVICE.
 */
package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.msg.FotaMsg.CMD_REQ_HALT_DEVICE

class FotaHaltDeviceReq() : FotaReq() {
    init { cmd = CMD_REQ_HALT_DEVICE }
}
