/*
 * Encodes the end of a package upload: cmd, then size, blk and cnt as ints, then the two CRC byte
 * arrays.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaPackUploadEndReq : FotaReq() {
    var size: Int = 0    //文件大小
    var blk: Int = 0     //块数
    var cnt: Int = 0     //count
    var crC1: ByteArray? = null   // crc1
    var crC2: ByteArray? = null   //crc2

    init {
        this.cmd = FotaMsg.CMD_REQ_PACK_UPLOAD_END
    }

    override fun write(buf: IoBuffer) {
        super.write(buf)
        buf.putInt(size)
        buf.putInt(blk)
        buf.putInt(cnt)
        // Each CRC array is appended only if non-null and has no length prefix, so a null crC1
        // puts crC2's bytes straight after cnt.
        val crC1 = this.crC1
        if (crC1 != null) {
            buf.put(crC1)
        }
        val crC2 = this.crC2
        if (crC2 != null) {
            buf.put(crC2)
        }
    }
}
