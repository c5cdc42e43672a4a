package com.ixvonia.sdk.usim.core.util

import com.ixvonia.sdk.usim.byte2Hex

object ConvertUtils {

    /**
     * Two uppercase hex digits per byte, e.g. [0x6A, 0x82] gives "6A82". Null gives "".
     */
    @JvmStatic
    fun bytes2HexString(bytes: ByteArray?): String = byte2Hex(bytes)
}
