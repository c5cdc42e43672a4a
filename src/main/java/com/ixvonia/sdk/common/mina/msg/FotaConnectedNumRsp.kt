/*
 * Reply to the connected-number request, where num reads the inherited sta value.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaConnectedNumRsp(buf: IoBuffer) : FotaUpgradeRsp(buf) {
    val num: Int
        get() = sta
}
