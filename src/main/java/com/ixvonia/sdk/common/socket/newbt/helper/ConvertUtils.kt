package com.ixvonia.sdk.common.socket.newbt.helper

/**
 * Byte order helpers for the BLE packet head. HL / Big: high byte first.
 */
object ConvertUtils {

    /** Two bytes from [offset], high byte first, as a Short. */
    @JvmStatic
    fun bytesToShort_HL(bytes: ByteArray, offset: Int): Short {
        return (((bytes[offset].toInt() and 0xFF) shl 8) or (bytes[offset + 1].toInt() and 0xFF)).toShort()
    }

    /** A single byte as a one-byte array. */
    @JvmStatic
    fun byteToBytes_LH(value: Byte): ByteArray = byteArrayOf(value)

    /** A Short as two bytes, high byte first. */
    @JvmStatic
    fun shortToByteBig(value: Short): ByteArray {
        val v = value.toInt()
        return byteArrayOf(((v shr 8) and 0xFF).toByte(), (v and 0xFF).toByte())
    }
}
