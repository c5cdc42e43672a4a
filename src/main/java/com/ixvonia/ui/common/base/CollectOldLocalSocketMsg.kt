/*
 * Passes non-null messages from the old local socket flow to a callback.
 */
package com.ixvonia.ui.common.base

import com.ixvonia.ui.common.socket.SocketClientWrap

suspend fun collectOldLocalSocketMsg(processor: suspend (Any) -> Unit){
    SocketClientWrap.getMsgTransmitterFromOldLocalSocket().collect(OldLocalSocketCollector(processor))
}
