/*
 * Encodes a Wi-Fi change request as cmd followed by UTF-8 text of NUL-terminated key=value pairs.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

class FotaWifiModifyReq(private val SSID: String?, private val PWD: String?) : FotaReq() {
    init {
        this.cmd = FotaMsg.CMD_REQ_WIFI_MODIFY
    }

    override fun write(buf: IoBuffer) {
        super.write(buf)
        val str = StringBuilder()
        if (SSID != null) {
            str.append("SSID=").append(SSID).append('\u0000')
        }
        if (PWD != null) {
            str.append("PWD=").append(PWD).append('\u0000')
        }
        buf.put(str.toString().toByteArray(Charsets.UTF_8))
    }
}
