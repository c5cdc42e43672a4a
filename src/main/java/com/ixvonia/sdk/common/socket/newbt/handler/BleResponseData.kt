/*
 * Old-format frames fill rawData and oldResult; new-format frames fill version, commandId and
 * result.
 */
package com.ixvonia.sdk.common.socket.newbt.handler

import com.ixvonia.sdk.common.mina.msg.G2Rsp

data class BleResponseData(
    val version: Byte = -1,
    val commandId: Short = -1,
    val rawData: String? = null,
    val oldResult: G2Rsp? = null,
    val result: Any? = null
)
