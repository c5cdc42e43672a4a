/*
 * Turns a Double amount into display text: for the "Rp" currency both methods drop the fraction
 * and group thousands, and for any other currency they defer to the keep…Position extension
 * helpers, picking the Auto variant when autoMode is set.
 */
package com.ixvonia.ui.common.util

import com.ixvonia.log.ULog
import com.ixvonia.sdk.extension.keepBalanceTwoPosition
import com.ixvonia.sdk.extension.keepBalanceTwoPositionAuto
import com.ixvonia.sdk.extension.keepTwoPosition
import com.ixvonia.sdk.extension.keepTwoPositionAuto
import java.text.DecimalFormat
import java.text.NumberFormat

object PriceUtil {

    fun formatPrice(price: Double, currencyType: String? = null, autoMode: Boolean = false): String {
        // For example, 1234567.89 truncates to 1234567 and formats as 1,234,567 in an English
        // default locale; a failure is logged and the raw Double text is returned.
        if (currencyType == "Rp") {
            val numberFormat = NumberFormat.getInstance()
            return try {
                val df = DecimalFormat("#,###")
                val parse = numberFormat.parse(price.toLong().toString())
                df.format(parse)
            } catch (e: Exception) {
                ULog.e(e)
                price.toString()
            }
        }
        return if (autoMode) keepTwoPositionAuto(price) else keepTwoPosition(price)
    }

    fun formatBalance(price: Double, currencyType: String? = null, autoMode: Boolean = false): String {
        if (currencyType == "Rp") {
            val numberFormat = NumberFormat.getInstance()
            return try {
                val df = DecimalFormat("#,###")
                val parse = numberFormat.parse(price.toLong().toString())
                df.format(parse)
            } catch (e: Exception) {
                ULog.e(e)
                price.toString()
            }
        }
        return if (autoMode) keepBalanceTwoPositionAuto(price) else keepBalanceTwoPosition(price)
    }

    /**
     * Exposed as a static for Java callers, who must pass all three arguments because the defaults
     * produce no overloads.
     */
    @JvmStatic
    fun formatPriceStatic(price: Double, currencyType: String? = null, autoMode: Boolean = false): String {
        return formatPrice(price, currencyType, autoMode)
    }
}
