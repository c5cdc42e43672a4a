/*
 * Reply to the progress request: status, then dur as a second int, 0 when missing.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaUpdateProgressRsp(buf: IoBuffer?) : FotaUpgradeRsp(buf) {
    var dur: Int = 0      //请求用时

    init {
        if (buf != null) {
            dur = parseInt(buf)
        }
    }
}
