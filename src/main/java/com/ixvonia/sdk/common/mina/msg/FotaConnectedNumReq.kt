/*
 * Request whose only setting is the command CMD_REQ_CONNECTED_NUM.
 */
package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.msg.FotaMsg.CMD_REQ_CONNECTED_NUM

class FotaConnectedNumReq() : FotaReq() {
    init { cmd = CMD_REQ_CONNECTED_NUM }
}
