/*
 * Formats prices and balances by currency. For "Rp", the amount is truncated to a whole number and
 * shown with thousands grouping and no decimals. Any other currency, including null, goes to
 * keep-two-position extension functions, chosen by autoMode. formatBalance differs from
 * formatPrice only in calling the balance variants of those extensions. formatPriceStatic forwards
 * to formatPrice for Java callers, who must pass all three arguments because it has no
 * @JvmOverloads.
 */
package com.ixvonia.sdk.common.utils

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.extension.keepBalanceTwoPosition
import com.ixvonia.sdk.common.extension.keepBalanceTwoPositionAuto
import com.ixvonia.sdk.common.extension.keepTwoPosition
import com.ixvonia.sdk.common.extension.keepTwoPositionAuto

import java.text.DecimalFormat
import java.text.NumberFormat

object PriceUtil {

    /**
     * 格式化价格
     * 根据币种类型分别进行格式化
     * @param price 原始价格
     * @param currencyType 币种类型
     * @param autoMode 是否自动保留两位小数
     * @return 格式化后的价格
     */
    fun formatPrice(price: Double, currencyType: String? = null, autoMode:Boolean = false): String {
        // 如果是印尼币(Rp)，使用千位分隔符格式化,没有小数点
        if (currencyType == "Rp") {
            val format = NumberFormat.getInstance()
            return try {
                // toLong drops the fraction toward zero, so 1234567.8 becomes 1234567. This is
                // shown as "1,234,567" under a US default locale, since both the parser and the
                // grouping separator follow the default locale.
                val number = format.parse(price.toLong().toString())
                DecimalFormat("#,###").format(number)
            }catch (e: Exception) {
                // If parsing fails, the error is logged and the raw Double text, such as
                // "1234567.8", is returned instead of a grouped value.
                ULog.e(e)
                price.toString()
            }
        }

        // Reached for every currency other than "Rp", including null.
        return if (autoMode) {
            price.keepTwoPositionAuto()
        } else {
            price.keepTwoPosition()
        }

    }

    /**
     * 格式化余额
     * 根据币种类型分别进行格式化
     * @param price 原始价格
     * @param currencyType 币种类型
     * @param autoMode 是否自动保留两位小数
     * @return 格式化后的价格
     */
    fun formatBalance(price: Double, currencyType: String? = null, autoMode:Boolean = false): String {
        // 如果是印尼币(Rp)，使用千位分隔符格式化,没有小数点
        if (currencyType == "Rp") {
            val format = NumberFormat.getInstance()
            return try {
                // Follows the same truncate, parse and group steps as formatPrice, with the same
                // fallback on failure.
                val number = format.parse(price.toLong().toString())
                DecimalFormat("#,###").format(number)
            }catch (e: Exception) {
                ULog.e(e)
                price.toString()
            }
        }

        // Only this non-Rp branch differs from formatPrice, by calling the balance variants.
        return if (autoMode) {
            price.keepBalanceTwoPositionAuto()
        } else {
            price.keepBalanceTwoPosition()
        }

    }

    /**
     * 静态调用入口，同formatPrice
     */
    @JvmStatic
    fun formatPriceStatic(price: Double, currencyType: String? = null, autoMode:Boolean = false): String = formatPrice(price, currencyType, autoMode)
}
