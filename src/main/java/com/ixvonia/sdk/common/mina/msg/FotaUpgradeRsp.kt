/*
 * Base reply parser and dispatcher: the constructor reads the leading status int, and because the
 * parent init runs first, subclasses read their fields after it. getFactory wraps raw bytes in a
 * buffer, picks the reply type by cmd, lets its constructor consume the buffer, then frees it.
 * parseInt and parseString are the shared readers and return a default instead of throwing when
 * bytes run short.
 */
package com.ixvonia.sdk.common.mina.msg

import org.apache.mina.core.buffer.IoBuffer

open class FotaUpgradeRsp(buf: IoBuffer?) {
    var sta: Int = 0

    init {
        if (buf != null) {
            sta = parseInt(buf)
        }
    }

    /**
     * Only status 100 counts as success; any other value, including the 0 left by a short buffer,
     * is a failure.
     */
    val isSuccess: Boolean
        get() = 100 == sta

    companion object {

        fun parseString(buf: IoBuffer?): String? {
            if (buf != null && buf.remaining() >= 4) {
                val size = buf.getInt()
                // A negative length, or one beyond the remaining bytes, returns null; the length
                // int has already been consumed.
                if (size < 0 || size > buf.remaining()) {
                    return null
                }
                val data = ByteArray(size)
                buf.get(data, 0, size)
                val str: String = String(data, Charsets.UTF_8)

                //trim characters <= ' ' from both ends
                var start = 0
                var end = str.length - 1
                var startTrim = false
                while (start <= end) {
                    val c = if (startTrim) str[end] else str[start]
                    if (c <= ' ') {
                        if (!startTrim) {
                            start++
                        } else {
                            end--
                        }
                    } else {
                        if (!startTrim) {
                            startTrim = true
                        } else {
                            break
                        }
                    }
                }
                return str.substring(start, end + 1)
            }
            return null
        }

        fun parseInt(buf: IoBuffer?): Int {
            if (buf != null && buf.remaining() >= 4) {
                return buf.getInt()
            }
            return 0
        }

        fun getFactory(cmd: Int, data: ByteArray): FotaUpgradeRsp {
            val buf = IoBuffer.wrap(data)
            val result: FotaUpgradeRsp

            if (cmd == FotaMsg.CMD_RSP_GET_VERSION_INFO_FOTA||cmd == FotaMsg.CMD_RSP_GET_VERSION_INFO_HUME) {
                result = FotaGetVersionRsp(buf)

            } else if (cmd == FotaMsg.CMD_RSP_PACK_UPLOAD_BEG) {
                result = FotaPackUploadBegRsp(buf)

            } else if (cmd == FotaMsg.CMD_RSP_PACK_UPLOAD_DAT) {
                result = FotaPackUploadDatRsp(buf)

            } else if (cmd == FotaMsg.CMD_RSP_PACK_UPLOAD_END) {
                result = FotaPackUploadEndRsp(buf)

            } else if (cmd == FotaMsg.CMD_RSP_UPDATE_PROGRESS) {
                result = FotaUpdateProgressRsp(buf)

            } else if (cmd == FotaMsg.CMD_RSP_CONNECTED_NUM) {
                result = FotaConnectedNumRsp(buf)

            } else if (cmd == FotaMsg.CMD_RSP_HALT_DEVICE) {
                result = FotaHaltDeviceRsp(buf)

            } else if (cmd == FotaMsg.CMD_RSP_WIFI_MODIFY) {
                result = FotaWifiModifyRsp(buf)

            } else if (cmd == FotaMsg.CMD_RSP_GET_BATTERY) {
                result = FotaGetBatteryRsp(buf)

            } else {
                result = FotaUpgradeRsp(buf)
            }
            buf.free()
            return result
        }
    }
}
