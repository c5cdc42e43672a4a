/*
 * Turns Doubles into display strings: money amounts, traffic sizes, battery time and digit groups.
 * The money and battery formatters first render four decimals with a US pattern. They then cut the
 * string after a fixed number of characters past the dot, which firstIndexOf locates. The flow
 * helpers share a 1000 threshold and a 1024 divisor. getFlowSize and getFlowUnit return the number
 * and unit separately, and killZero trims trailing zeros for display.
 */
package com.ixvonia.sdk.common.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object NumberFormatUtil {

    fun moneyFormat(money: Double): String {
        val decimalFormat = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        // DecimalFormat rounds at the fourth decimal (HALF_EVEN by default), and the substring
        // then keeps two. For example, 12.3456 gives "12.3456" and then "12.34", while 1.99999
        // gives "2.0000" and then "2.00".
        decimalFormat.applyPattern("0.0000")
        val head = decimalFormat.format(money)
        val index2 = firstIndexOf(head, ".")
        val end = index2 + 3
        val format = head.substring(0, end) //截掉不需要的位数  不响应四舍五入
        return format
    }

    fun moneyFormatAuto(money: Double): String {
        val decimalFormat = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        decimalFormat.applyPattern("0.0000")
        val head = decimalFormat.format(money)
        val dotIndex = firstIndexOf(head, ".")
        val end = dotIndex + 3
        val format = head.substring(0, end) //截掉不需要的位数  不响应四舍五入

        val decimal = format.substring(dotIndex + 1, end)
        // For example, 5.004 becomes "5.00" and returns "5", while 5.1 becomes "5.10" and is
        // returned as is.
        if (decimal == "00") {
            return head.substring(0, dotIndex)
        }
        return format
    }

    /**
     * Returns the first start index of c in str, or -1 if it is absent. Only start positions from
     * 0 up to, but not including, str.length - c.length are tried.
     */
    private fun firstIndexOf(str: String, c: String): Int {
        // 遍历
        for (i in 0 until str.length - c.length) {
            var j = 0
            while (j < c.length) {
                if (str[i + j] != c[j]) {
                    break
                }
                j++
            }
            if (j == c.length) {
                return i
            }
        }
        return -1
    }

    /**
     * The switch happens at 1000 but the divisor is 1024. So 1000 gives 0.9765625, cut down to
     * 0.97, shown as "0.97GB". 2048 gives "2GB", and 999.9 is truncated to "999MB".
     */
    fun flowFormat(flowSize: Double): String = //根据流量大小 单位不同显示格式 完整
        if (flowSize >= 1000) {
            val gb = flowSize / (1024 * 1L)
            val gbString = killZero(BigDecimal.valueOf(gb).setScale(2, BigDecimal.ROUND_DOWN).toDouble())
            "${gbString}GB"
        } else {
            "${flowSize.toInt()}MB"
        }


    //根据流量大小 单位不同显示格式 自动省略小数点
    fun flowFormatKMG(flowSize: Double): String {
        if (flowSize >= 1000) {
            val gb = flowSize / (1024 * 1L)
            val gbString = killZero(BigDecimal.valueOf(gb).setScale(2, BigDecimal.ROUND_DOWN).toDouble())
            return "${gbString}GB"
        } else {
            // Any value below 1, including zero and negatives, is shown as "1MB".
            if (flowSize < 1) {
                return "1MB"
            } else {
                return "${flowSize.toInt()}MB"
            }
        }
    }

    // 返回实际数值
    fun getFlowSize(flowSize: Double): Double {
        // Produces the same number flowFormat shows but as a Double, for use with getFlowUnit. For
        // example, 1536 gives 1.5 with unit "GB", and 512.7 gives 512.0 with unit "MB".
        return  BigDecimal.valueOf(
            if (flowSize >= 1000) {
                flowSize / (1024 * 1L)
            } else {
                flowSize.toInt().toDouble()
            }
        ).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
    }

    fun getFlowUnit(flowSize: Double): String {
        return if (flowSize >= 1000) "GB" else "MB"
    }

    /**
     * 功能描述：格式化输出
     *
     * @param num
     */
    fun killZero(num: Double): String {
        // The US instance adds comma grouping and keeps at most three fraction digits, so 1234.5
        // gives "1,234.5" and 2.0 gives "2".
        val nf = NumberFormat.getInstance(Locale.US)
        return nf.format(num)
    }

    /**
     * 每隔spaceCount个字符插入一个空格
     * default space count: 4
     */
    fun addSpaceToText(spaceCount: Int = 4, inputText: String): String {
        val stringBuilder = StringBuilder()
        var index = spaceCount

        for (i in 0 until inputText.length) {
            // A space goes in only before a character, so "12345678" with 4 becomes "1234 5678"
            // with no trailing space. A spaceCount of 0 yields one leading space, and a negative
            // count yields none. Kotlin callers can use the default only by naming inputText.
            if (i == index) {
                stringBuilder.append(" ")
                index += spaceCount
            }
            stringBuilder.append(inputText[i])
        }
        return stringBuilder.toString()
    }

    fun batteryLifeTimeFormatToFloat(time: Double): String {
        val decimalFormat = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        decimalFormat.applyPattern("0.0000")
        val head = decimalFormat.format(time)
        val index2 = firstIndexOf(head, ".")
        // Keeps one decimal digit, so 3.76 becomes "3.7600" and then "3.7".
        val end = index2 + 2
        val format = head.substring(0, end) //截掉不需要的位数  不响应四舍五入
        val decimal = format.substring(index2 + 1, end)
        if (decimal == "00") {
            return head.substring(0, index2)
        }
        return format
    }
}
