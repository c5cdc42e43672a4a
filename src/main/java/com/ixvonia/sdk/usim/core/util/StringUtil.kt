/*
 * Replaces a fixed span of a string with a mask character and returns shorter strings unchanged.
 */
package com.ixvonia.sdk.usim.core.util

object StringUtil {
    fun maskRange(text: String): String = text.maskRange()

    fun String.maskRange(start: Int = 11, end: Int = 26, maskChar: Char = '@'): String {
        if (this.isEmpty() || this.length < end) {
            return this
        }

        // 将[start, end)范围替换为maskChar
        val sb = StringBuilder()
        sb.append(this.substring(0, start))
        for (i in start until end) {
            sb.append(maskChar)
        }
        sb.append(this.substring(end))
        return sb.toString()
    }
}
