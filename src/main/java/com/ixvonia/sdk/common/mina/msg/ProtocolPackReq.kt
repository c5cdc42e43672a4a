/*
 * Contract for requests that serialize themselves into an Apache MINA IoBuffer.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

interface ProtocolPackReq {
    fun write(buf: IoBuffer)
}
