/*
 * Decodes the reply to an upload begin request: the parent init reads sta first, so blk and cnt
 * are the second and third ints, each 0 if bytes run out.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaPackUploadBegRsp(buf: IoBuffer?) : FotaUpgradeRsp(buf) {
    var blk: Int = 0     //块号

    var cnt: Int = 0

    init {
        if (buf != null) {
            blk = parseInt(buf)
            cnt = parseInt(buf)
        }
    }

    override fun toString(): String {
        return "FotaPackUploadBegRsp [STA=" + this.sta +
                ", BLK=" + this.blk +
                ", CNT=" + this.cnt +
                "]"
    }
}
