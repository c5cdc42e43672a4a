/*
 * result holds the chunks to send. onCallBack is declared in the body, so equals ignores it.
 */
package com.ixvonia.sdk.common.socket.newbt.handler

import com.ixvonia.sdk.common.socket.Callbacks

data class BleRequestData(
    val version: Byte = -1,
    val commandId: Short = -1,
    val rawData: String? = null,
    val result: List<ByteArray>? = null
) {
    var onCallBack: Callbacks? = null
}
