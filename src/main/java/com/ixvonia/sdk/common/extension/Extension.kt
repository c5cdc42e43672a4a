/*
 * Rounds a Double to two decimals, then formats it with NumberFormatUtil; the plain pair rounds
 * half up, and the balance pair rounds toward negative infinity.
 */
package com.ixvonia.sdk.common.extension

import com.ixvonia.sdk.common.utils.NumberFormatUtil
import java.math.BigDecimal

/**
 * BigDecimal(this) takes the exact binary value, so 1.005, stored slightly below, rounds to 1.00.
 */
fun Double.keepTwoPosition() =  NumberFormatUtil.moneyFormat(BigDecimal(this).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())


fun Double.keepTwoPositionAuto() = NumberFormatUtil.moneyFormatAuto(BigDecimal(this).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())


fun Double.keepBalanceTwoPosition() = NumberFormatUtil.moneyFormat(BigDecimal.valueOf(this).setScale(2, BigDecimal.ROUND_FLOOR).toDouble())

fun Double.keepBalanceTwoPositionAuto() = NumberFormatUtil.moneyFormatAuto(BigDecimal.valueOf(this).setScale(2, BigDecimal.ROUND_FLOOR).toDouble())
