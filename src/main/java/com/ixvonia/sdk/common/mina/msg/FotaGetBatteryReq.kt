/*
 * Request whose only setting is the command CMD_REQ_GET_BATTERY.
 */
package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.msg.FotaMsg.CMD_REQ_GET_BATTERY

class FotaGetBatteryReq() : FotaReq() {
    init { cmd = CMD_REQ_GET_BATTERY }
}
