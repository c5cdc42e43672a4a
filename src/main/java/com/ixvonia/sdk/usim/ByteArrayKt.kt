/*
 * Helpers for card response bytes: uppercase two-digit hex rendering, a 90 00 status check that
 * delegates to SimCommandUtil, and dropping the trailing two status bytes once a predicate accepts
 * the array.
 */
package com.ixvonia.sdk.usim

fun ByteArray.trimTrailingIf(block: (ByteArray)->Boolean): ByteArray? {
    if (!block(this)) return null
    val trimLength = 2
    // A two-byte array is returned as is, not emptied.
    if (size != 2) {
        val bytes = ByteArray(size - trimLength)
        for (i in bytes.indices) {
            bytes[i] = this[i]
        }
        return bytes
    }
    return this
}


fun byte2Hex(bytes: ByteArray?): String {
    if (bytes == null) return ""
    var sb :StringBuilder = StringBuilder()
    var tmp :String
    for (b in bytes){
        tmp = (b.toInt() and 0xFF).toString(16).uppercase()
        if (tmp.length == 1){
            sb.append("0")
        }
        sb.append(tmp)
    }
    return sb.toString()
}

fun ByteArray.isSuccessStatus(): Boolean  = SimCommandUtil.isSuccessStatus(this)
