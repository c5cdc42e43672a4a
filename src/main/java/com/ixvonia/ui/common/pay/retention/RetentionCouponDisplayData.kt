package com.ixvonia.ui.common.pay.retention

/**
 * 挽留优惠券卡片展示数据。
 *
 * [tip1Text] 表示优惠大字模块，[tip2Text] 表示优惠文案模块。
 * 该实体由优惠券 `description` 解析得到。
 */
data class RetentionCouponDisplayData(
    val tip1Text: String,
    val tip2Text: String
)
