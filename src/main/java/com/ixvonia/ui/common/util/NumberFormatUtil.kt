/*
 * Turns numbers into display strings. Money and battery values are formatted to four decimals in
 * US style, then cut, not rounded, by slicing past the decimal point that firstIndexOf finds.
 * Sizes in MB switch to GB from 1000 up and are truncated to two decimals, and text can be split
 * into spaced groups. No state is kept, and each call builds its own formatter.
 */
package com.ixvonia.ui.common.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object NumberFormatUtil {

    /**
     * @description ***剩余流量,需要保留两位小数，所有的流量显示，保留两位小数***
     * @param money 钱数
     * @return String
     */
    fun moneyFormat(money: Double): String {
        // The US locale keeps "." as the separator that the slice searches for, and four fixed
        // decimals keep the slice in range, so 1.23996 becomes "1.2400" and then "1.24".
        val number: NumberFormat = NumberFormat.getNumberInstance(Locale("en", "US"))
        val df = number as DecimalFormat
        df.applyPattern("0.0000")
        // 1.2345  s是1.2345
        val s = df.format(money)
        // 1.2345  s是1.23
        return s.substring(0, firstIndexOf(s, ".") + 3)
    }

    /**
     * @description 保留两位小数，自动去掉.00
     * @return String
     */
    fun moneyFormatAuto(money: Double): String {
        val number: NumberFormat = NumberFormat.getNumberInstance(Locale("en", "US"))
        val df = number as DecimalFormat
        df.applyPattern("0.0000")
        // 1.2345  s是1.2345
        val s = df.format(money)
        // For 3.0, "3.0000" is cut to "3.00", whose decimals are "00", so "3" is returned; 3.1
        // gives "3.10".
        val firstIndexOf = firstIndexOf(s, ".")
        // 1.2345  s是1.23
        val s1 = s.substring(0, firstIndexOf + 3)
        // .23
        val substring = s1.substring(firstIndexOf + 1, firstIndexOf + 3)
        // 如果 s1 是1.00 就只返回1
        return if (substring == "00")
            s.substring(0, firstIndexOf)
        else
            s1

    }


    /**
     * 获取字符出现位置，未找到返回-1
     *
     * @param str
     * @param pattern
     */
    private fun firstIndexOf(str: String, pattern: String): Int {
        val sourceLen = str.length
        val patterCount = pattern.length
        // Tries each start index and returns the first one where every pattern character matches.
        for (index in 0 until sourceLen - patterCount) {
            var position = 0
            while (position < patterCount && str[index + position] == pattern[position]) {
                position++
            }
            if (position == patterCount) {
                return index
            }
        }
        return -1
    }
    /**
     * 流量不小于1000M时按GB显示（保留两位小数，舍去多余位），否则取整按MB显示
     */
    fun flowFormat(flowSize: Double): String {
        // 1536 / 1024 = 1.5 shows "1.5GB"; 1000 gives 0.9765625, cut down to 0.97, so it shows
        // "0.97GB"; below the threshold 999.9 truncates to "999MB".
        return if (flowSize >= 1000) {
            killZero(BigDecimal.valueOf(flowSize.div((1024 * 1).toDouble())).setScale(2, BigDecimal.ROUND_DOWN).toDouble()) + "GB"
        } else {
            "${flowSize.toInt()}MB"
        }
    }

    fun flowFormatKMG(flowSize: Double): String {

        // Unlike flowFormat, sizes under 1.0, zero and negatives included, show as "1MB".
        return if (flowSize >= 1000) {
            killZero(BigDecimal.valueOf(flowSize.div((1024 * 1).toDouble())).setScale(2, BigDecimal.ROUND_DOWN).toDouble()) + "GB"
        } else if (flowSize < 1.0) {
            "1MB"
        } else {
            "${flowSize.toInt()}MB"
        }
    }

    fun getFlowUnit(flowSize: Double): String{
        val flowUnit = if (flowSize >= 1000) {
            "GB"
        } else {
            "MB"
        }
        return flowUnit
    }

    fun getFlowSize(flowSize: Double): Double{
        // Uses the same 1000 threshold as getFlowUnit, so 2048 yields 2.0 and 500.7 yields 500.0.
        val flowSizeAfterFormat = if (flowSize >= 1000) {
            (flowSize.div((1024 * 1).toDouble())).toDouble()
        } else {
            flowSize.toInt().toDouble()
        }
        return BigDecimal.valueOf(flowSizeAfterFormat).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
    }

    /** 去掉小数点后的0 */
    fun killZero(flowSize: Double) : String{
        // The US instance groups thousands and drops trailing zeros, so 1234.5 shows "1,234.5" and
        // 2.0 shows "2".
        val numberFormat = NumberFormat.getInstance(Locale.US)
        return numberFormat.format(flowSize)
    }

    /**
     * 每隔spaceCount个字符插入一个空格
     */
    fun addSpaceToText(spaceCount: Int = 4, inputText: String): String {
        // Spaces go before indices spaceCount, 2*spaceCount and so on, so "12345678" with 4
        // becomes "1234 5678"; a spaceCount of zero adds one leading space only.
        val stringBuilder = StringBuilder()
        var tempSpaceCount = spaceCount
        for (index in inputText.indices) {
            if (index == tempSpaceCount) {
                stringBuilder.append(" ")
                tempSpaceCount += spaceCount
            }
            stringBuilder.append(inputText[index])
        }
        return stringBuilder.toString()
    }

    fun batteryLifeTimeFormatToFloat(time: Double): String {
        val  number: NumberFormat = NumberFormat.getNumberInstance(Locale("en", "US"))
        val  df = number as DecimalFormat
        df.applyPattern("0.0000")
        // 1.2345  s是1.2345
        val s = df.format(time)
        // Truncates to one decimal, so 2.56 becomes "2.5600" and then "2.5".
        val firstIndexOf = firstIndexOf(s, ".")
        // 1.2345  s1是1.2
        val s1 = s.substring(0, firstIndexOf + 2)
        // .2
        val substring = s1.substring(firstIndexOf + 1, firstIndexOf + 2)
        return if (substring == "00")
            s.substring(0, firstIndexOf)
        else
            s1
    }


}
