/*
 * Turns a traffic amount given in bytes, KB or MB into a number string and a unit of "MB" or "GB",
 * handed to the caller through a callback instead of being returned. Both format functions start
 * the divisor at one MB in the input unit. Below 1000 MB they show MB truncated to a whole number;
 * otherwise they divide by a further 1024 and show GB truncated to two decimals. An unknown type
 * makes them return without calling the callback.
 */
package com.ixvonia.ui.common.util

import java.math.BigDecimal

object FlowUtil {
    const val TYPE_BYTES = 0
    const val TYPE_KB = 1
    const val TYPE_MB = 2

    fun format(flow: Double, type: Int, format: (String, String) -> Unit) {
        val array = arrayOf("MB", "GB")
        val unit: Double? = when (type) {
            TYPE_BYTES -> 1024.0 * 1024.0
            TYPE_KB -> 1024.0
            TYPE_MB -> 1.0
            else -> null
        }

        unit?.let {
            var divisor = it
            for (i in 0..1) {
                // Example with TYPE_MB and flow 1500: 1500 is not below 1000, so the divisor
                // becomes 1024 and the second pass gives 1500 / 1024 = 1.4648, cut down to "1.46"
                // GB. The i == 1 test forces output on the last pass.
                if (flow < divisor * 1000 || i == 1) {
                    val value = flow / divisor
                    val max2DecimalPlaces = if (i == 0) {
                        BigDecimal(value).setScale(0, BigDecimal.ROUND_DOWN)
                    } else {
                        BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_DOWN)
                    }
                    format(doubleFormat(max2DecimalPlaces.toDouble()).toString(), array[i])
                    break
                }
                divisor *= 1024
            }
        }
    }

    /**
     * FlowManagerFragment的流量展示到MB单位
     */
    fun formatOnlyFlowManager(flow: Double, type: Int, format: (String, String) -> Unit) {
        val array = arrayOf("MB", "GB")
        val unit = when (type) {
            TYPE_BYTES -> 1024.0 * 1024.0
            TYPE_KB -> 1024.0
            TYPE_MB -> 1.0
            else -> null
        }

        unit?.let {
            var divisor = it
            for (i in 0..1) {
                if (flow < divisor * 1000 || i == 1) {
                    // Amounts under 1 MB keep their fractions here, so 0.5 MB shows as "0.5"
                    // instead of being cut down to "0".
                    if (flow < 1 && type == TYPE_MB) {
                        format(doubleFormat(flow).toString(), array[i])
                        break
                    }
                    val value = flow / divisor
                    val max2DecimalPlaces = if (i == 0) {
                        BigDecimal(value).setScale(0, BigDecimal.ROUND_DOWN)
                    } else {
                        BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_DOWN)
                    }
                    format(doubleFormat(max2DecimalPlaces.toDouble()).toString(), array[i])
                    break
                }
                divisor *= 1024
            }
        }
    }

    fun doubleFormat(number: Double): Any {
        // Whole values come back as Int so that 5.0 prints as "5"; any other value keeps its
        // Double form.
        return if (Math.round(number) - number == 0.0) {
            number.toInt()
        } else {
            number
        }
    }
}
