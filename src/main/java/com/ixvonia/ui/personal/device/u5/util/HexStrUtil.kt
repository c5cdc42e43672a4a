/*
 * Turns strings into lowercase hex text built from their UTF-8 bytes, either for every character
 * or only for non-ASCII ones, looking up each nibble in a shared digit table.
 */
package com.ixvonia.ui.personal.device.u5.util

import okhttp3.internal.and

object HexStrUtil {

    // 全表现
    fun allStr2HexStr(input: String): String {
        val chars = "0123456789abcdef".toCharArray()
        val sb = StringBuilder("")
        val bs = input.toByteArray()
        var bit: Int
        for (i in bs.indices) {
            // The high nibble comes first, and the 0xf0 mask keeps the byte's sign out of the
            // index, so "A" (0x41) gives "4" then "1".
            bit = bs[i].and(0x0f0).shr(4)
            sb.append(chars[bit])
            bit = bs[i].and(0x0f)
            sb.append(chars[bit])
        }
        return sb.toString().trim { it <= ' ' }
    }

    // 特殊表现
    fun specialStr2HexStr(originalSsid :String?, showSsid: String): String {
        // A non-null original value is returned after this replacement, and showSsid is then
        // ignored.
        if (originalSsid != null) {
            return originalSsid.replace("x5c", "\\")
        }
        val chars = "0123456789abcdef".toCharArray()
        val sb = StringBuilder("")
        var bit: Int
        val strList = Regex("(?s).").findAll(showSsid).map { it.value }
        val pattern = Regex("^[\u0000-\u007f]$")
        // ASCII characters are copied as they are; any other character becomes its UTF-8 bytes,
        // each written as \x plus two digits, so "é" becomes "\xc3\xa9".
        for (s in strList) {
            if (!pattern.matches(s.toString())) {
                val textByte = s.toString().toByteArray()
                for (b in textByte) {
                    bit = b.and(0x0f0).shr(4)
                    sb.append("\\x" + chars[bit])
                    bit = b.and(0x0f)
                    sb.append(chars[bit])
                }
            } else {
                sb.append(s)
            }
        }
        return sb.toString().trim { it <= ' ' }
    }

}
