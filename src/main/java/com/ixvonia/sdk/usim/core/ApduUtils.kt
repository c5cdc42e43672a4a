/*
 * Helpers for APDU response bytes. One checks whether an array starts with the status word 90 00.
 * One strips the trailing two status bytes once a caller-supplied predicate accepts the response.
 * One turns the first three bytes into hex strings for a one-byte type and a two-byte length.
 * ApduUtils and TlvParser only forward to these extension functions.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.util.ConvertUtils

fun ByteArray.isSuccessSw(): Boolean {
    return size >= 2 && this[0] == 0x90.toByte() && this[1] == 0x00.toByte()
}

/**
 * Returns null when block rejects the array. Otherwise it returns all but the last two bytes, so
 * [01 02 90 00] gives [01 02], and a two-byte array comes back unchanged. block must reject arrays
 * shorter than two bytes, because copyOfRange with a negative end throws.
 */
fun ByteArray.trimStatusWordIf(block: (ByteArray) -> Boolean): ByteArray? {
    if (block(this)) {
        if (this.size != 2 && this.size != this.size - 2) {
            return this.copyOfRange(0, this.size - 2)  // 数据部分
        }

        return this  //长度为2或等于总长度就是没有数据返回
    }
    return null
}



object ApduUtils {
    fun filterResponse(bytes: ByteArray, block: (ByteArray) -> Boolean): ByteArray? = bytes.trimStatusWordIf(block)

    fun isSuccess(bytes: ByteArray): Boolean = bytes.isSuccessSw()

    fun trimStatusWordIf(bytes: ByteArray, block: (ByteArray) -> Boolean): ByteArray? = bytes.trimStatusWordIf(block)
}

/**
 * Status-word checks for trimStatusWordIf.
 */
object StatusWords {
    /** The response ends with the success status word 90 00. */
    val ENDING_SUCCESS_SW1SW2: (ByteArray) -> Boolean =
        { it.size >= 2 && it[it.size - 2] == 0x90.toByte() && it[it.size - 1] == 0x00.toByte() }
}

object TlvParser {
    fun splitTlvHeader(bytes: ByteArray): Pair<String, String>? = bytes.splitTlvHeader()
}

/**
 * Arrays under three bytes give null. Otherwise byte 0 becomes the type and bytes 1 and 2 become
 * the length, both as hex text from ConvertUtils.bytes2HexString.
 */
fun ByteArray.splitTlvHeader(): Pair<String, String>? {
    if (size == 0) return null
    if (size < 2) return null
    if (size < 3) return null
    val type = if (size > 2) ConvertUtils.bytes2HexString(take(1).toByteArray()) else ""
    // The range 1..2 is inclusive, so exactly two bytes form the length.
    val lengthBytes = sliceArray(1..2)
    val length = ConvertUtils.bytes2HexString(lengthBytes)

    return type to length
}
