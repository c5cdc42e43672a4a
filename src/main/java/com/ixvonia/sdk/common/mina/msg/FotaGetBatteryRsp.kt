/*
 * Battery reply, where battery reads the inherited sta value.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaGetBatteryRsp(buf: IoBuffer) : FotaUpgradeRsp(buf) {
    val battery: Int
        get() = sta
}
