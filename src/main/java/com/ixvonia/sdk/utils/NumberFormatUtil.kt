/*
 * Turns amounts, data sizes and card-like strings into display text. The money and battery methods
 * format with the US pattern "0.0000", find the dot with firstIndexOf and cut the string, so
 * digits after the kept ones are dropped, not rounded. The flow methods treat 1000 MB and above as
 * GB, divide by 1024 and truncate to two decimals.
 */
package com.ixvonia.sdk.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object NumberFormatUtil {


    /**
     * 截取到小数点后两位
     * 80.000  -->  80.00
     * 78.930  -->  78.93
     */
    fun moneyFormat(money: Double): String {
        // The US locale keeps the separator a dot whatever the device locale, and the pattern has
        // no grouping.
        val nf = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        nf.applyPattern("0.0000")
        val moneyStr = nf.format(money)
        val point = firstIndexOf(moneyStr, ".")
        // Keeps two digits after the dot: "78.9300" has its dot at index 2, so substring(0, 5)
        // gives "78.93", and 1.239 gives "1.23".
        return moneyStr.substring(0, point + 3)
    }

    /**
     * 80.000  -->  80
     * 78.100  -->  78.10
     * 78.930  -->  78.93
     */
    fun moneyFormatAuto(money: Double): String {
        val nf = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        nf.applyPattern("0.0000")
        val moneyStr = nf.format(money)
        val point = firstIndexOf(moneyStr, ".")
        val ret = moneyStr.substring(0, point + 3)
        val preLess = ret.substring(point + 1, ret.length)
        // The fraction is dropped only when both kept digits are zero: "80.0000" gives "80", but
        // "78.1000" keeps "78.10".
        if (preLess == "00") {
            return moneyStr.substring(0, point)
        }
        return ret
    }

    /**
     * Returns the first index where the pattern matches character by character, or -1 if there is
     * none.
     */
    private fun firstIndexOf(str: String, pattern: String): Int {
        val len = str.length - pattern.length
        for (i in 0 until len) {
            var j = 0
            while (j < pattern.length) {
                if (str[i + j] == pattern[j]) {
                    j++
                    continue
                }
                break
            }
            if (j == pattern.length) {
                return i
            }
        }
        return -1
    }

    fun flowFormat(flowSize: Double): String {
        // 2048 gives 2.0 and prints "2GB"; 1000 gives 0.9765625, which is truncated to "0.97GB";
        // 999.9 prints "999MB".
        if (flowSize >= 1000) {
            val gigabytes = (flowSize / 1024)
            val roundedGigabytes = BigDecimal.valueOf(gigabytes).setScale(2, RoundingMode.DOWN).toDouble()
            return killZero(roundedGigabytes) + "GB"
        } else {
            return flowSize.toInt().toString() + "MB"
        }
    }

    /**
     * 1000M以上是GB，否则是MB,
     */
    fun flowFormatKMG(flowSize: Double): String {
        //1GB=1024MB
        val unitK = 1024L

        // Works like flowFormat, except that values below 1, including zero and negatives, show as
        // "1MB".
        return if (flowSize >= 1000) {
            killZero(BigDecimal.valueOf(flowSize / unitK).setScale(2, RoundingMode.DOWN).toDouble()) + "GB"
        } else if (flowSize < 1) {
            "1MB"
        } else {
            flowSize.toInt().toString() + "MB"
        }
    }

    /**
     * 1000M以上是G，否则是M
     */
    fun getFlowSize(flowSize: Double): Double {
        //1GB=1024MB
        val unitK = 1024L
        // Gives the number that goes with getFlowUnit: 1536 gives 1.5 (GB) and 512.7 gives 512.0
        // (MB).
        val flowsize = if (flowSize >= 1000) flowSize / unitK else flowSize.toInt().toDouble()
        return BigDecimal.valueOf(flowsize).setScale(2, RoundingMode.DOWN).toDouble()
    }

    /**
     * 1000M以上是GB，否则是MB
     */
    fun getFlowUnit(flowSize: Double): String {
        return if (flowSize >= 1000) "GB" else "MB"
    }

    //去除小数点后多余的0
    fun killZero(flowSize: Double):String{
        // The default US instance groups thousands and keeps at most three decimals, so 2.0 gives
        // "2" and 1234.5 gives "1,234.5".
        return NumberFormat.getInstance(Locale.US).format(flowSize)
    }

    fun addSpaceToText(spaceCount : Int = 4, inputText : String) : String{
        val stringBuilder = StringBuilder()
        var newSpaceCount = spaceCount
        for (j in inputText.indices){
            // A space goes before every spaceCount-th character and never at the end, so
            // "12345678" becomes "1234 5678".
            if (j == newSpaceCount){
                stringBuilder.append(" ")
                newSpaceCount += spaceCount
            }
            stringBuilder.append(inputText[j])
        }
        return stringBuilder.toString()
    }

    /**
     * @param maxCount 最多显示的字符
     * @param showCount 收尾显示的字符个数
     */
    fun addSpaceToText(spaceCount : Int = 4, maxCount : Int = 8, showCount: Int = 4, inputText : String, isHide :Boolean = true): String{
        val stringBuilder = StringBuilder()
        var newSpaceCount = spaceCount
        // Only the last maxCount characters are shown. With the defaults, "6225881234567890" keeps
        // "34567890" and prints "**** 7890".
        val lastTen = inputText.takeLast(maxCount)
        val hideText = StringBuilder()
        if (isHide){
            // When the kept text is shorter than showCount, the count is negative, repeat runs
            // zero times and nothing is masked.
            repeat(lastTen.length - showCount) {
                hideText.append("*")
            }
            hideText.append(lastTen.takeLast(showCount))
        }else{
            hideText.append(lastTen)
        }
        for (j in hideText.indices){
            if (j == newSpaceCount){
                stringBuilder.append(" ")
                newSpaceCount += spaceCount
            }
            stringBuilder.append(hideText[j])
        }
        return stringBuilder.toString()
    }

    fun batteryLifeTimeFormatToFloat(time: Double): String {
        val nf = NumberFormat.getNumberInstance(Locale("en", "US")) as DecimalFormat
        nf.applyPattern("0.0000")
        val timeStr = nf.format(time)
        val point = firstIndexOf(timeStr, ".")
        // Keeps one digit after the dot: 3.46 formats to "3.4600" and returns "3.4".
        val ret = timeStr.substring(0, point + 2)
        val preLess = ret.substring(point + 1, ret.length)
        if (preLess == "00") {
            return timeStr.substring(0, point)
        }
        return ret
    }
}
