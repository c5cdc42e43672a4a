/*
 * Base request: write puts the int cmd first, and subclasses append after it.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

open class FotaReq : ProtocolPackReq {
    var cmd: Int = 0

    override fun write(buf: IoBuffer) {
        buf.putInt(cmd)
    }
}
