/*
 * Encodes one data block of a package upload: cmd, then idx and len as ints, then the raw bytes of
 * dat.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaPackUploadDatReq : FotaReq() {
    var idx: Int = 0    //包序号
    var len: Int = 0    //长度
    var dat: ByteArray? = null  //数据块的字节数组

    init {
        this.cmd = FotaMsg.CMD_REQ_PACK_UPLOAD_DAT
    }

    override fun write(buf: IoBuffer) {
        super.write(buf)
        buf.putInt(idx)
        buf.putInt(len)
        buf.put(dat)
    }
}
