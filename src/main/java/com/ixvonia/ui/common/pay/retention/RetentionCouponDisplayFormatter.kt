/*
 * Turns a coupon description into the two texts of a retention card, or returns null. It splits
 * the description on "|", looks for a type marker, and fills tip1Text and tip2Text from the fields
 * that follow the marker.
 */
package com.ixvonia.ui.common.pay.retention

import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.R

/**
 * 挽留优惠券卡片展示 formatter。
 *
 * 把优惠券描述按 `|` 拆成卡片展示所需的两段文本。
 * 当前支持两种描述：`rate` 表示百分比折扣，`amount` 表示金额抵扣。
 */
object RetentionCouponDisplayFormatter {

    private const val DESCRIPTION_SEPARATOR = "|"
    const val TYPE_AMOUNT = "amount"
    const val TYPE_RATE = "rate"

    fun fromDescription(description: String?): RetentionCouponDisplayData? {
        if (description.isNullOrEmpty()) {
            return null
        }

        val fields = description.split(DESCRIPTION_SEPARATOR)
        // A description with fewer than three fields is rejected before any marker is looked up,
        // so "rate|20" returns null.
        if (fields.size < 3) {
            return null
        }

        return when {
            // rate is tested first, so it wins when both markers are present, and only the first
            // occurrence counts. For example, "rate|20|x" gives tip1 "20%" plus the localized
            // discount label.
            fields.contains(TYPE_RATE) -> {
                val rateValueIndex = fields.indexOf(TYPE_RATE) + 1
                if (rateValueIndex >= fields.size) {
                    return null
                }
                RetentionCouponDisplayData(
                    tip1Text = "${fields[rateValueIndex]}%",
                    tip2Text = MyApplication.instance.getString(R.string.ui_common_retention_discount)
                )
            }

            fields.contains(TYPE_AMOUNT) -> {
                val amountTypeIndex = fields.indexOf(TYPE_AMOUNT)
                // The two fields after the marker are used as they are. For example,
                // "x|amount|10|off" gives "10" and "off"; a marker with fewer than two fields
                // after it returns null.
                val amountTip2Index = amountTypeIndex + 2
                if (amountTip2Index >= fields.size) {
                    return null
                }
                RetentionCouponDisplayData(
                    tip1Text = fields[amountTypeIndex + 1],
                    tip2Text = fields[amountTip2Index]
                )
            }

            else -> null
        }
    }
}
