/*
 * Requests update progress for a version string, sent as cmd, UTF-8 byte length, then the bytes.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaUpdateProgressReq : FotaReq() {
    var ver: String? = null

    init {
        this.cmd = FotaMsg.CMD_REQ_UPDATE_PROGRESS
    }

    override fun write(buf: IoBuffer) {
        super.write(buf)
        // ver must be set before write, or the !! throws a NullPointerException.
        val data = ver!!.toByteArray(Charsets.UTF_8)
        buf.putInt(data.size)
        buf.put(data)
    }
}
