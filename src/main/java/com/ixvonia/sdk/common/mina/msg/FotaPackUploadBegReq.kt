/*
 * Builds the message that opens a package upload. It fixes cmd to CMD_REQ_PACK_UPLOAD_BEG and
 * appends its own fields after whatever FotaReq.write puts into the buffer.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaPackUploadBegReq : FotaReq() {
    var sid: String? = null
    var ver: String? = null
    var size: Int = 0

    init {
        cmd = FotaMsg.CMD_REQ_PACK_UPLOAD_BEG
    }

    /**
     * Each string is written as an int byte count followed by its bytes, and size comes last. sid
     * and ver must be set first, or !! throws.
     */
    override fun write(buf: IoBuffer) {
        super.write(buf)
        val sidBytes = sid!!.toByteArray()
        buf.putInt(sidBytes.size)
        buf.put(sidBytes)
        val verBytes = ver!!.toByteArray()
        buf.putInt(verBytes.size)
        buf.put(verBytes)
        buf.putInt(size)
    }

    override fun toString(): String {
        return "FotaPackUploadBegReq [cmd=" + cmd + ", SID=" + sid + ", VER=" + ver + ", SIZE=" + size + "]"
    }

}
