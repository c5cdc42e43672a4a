package com.ixvonia.ui.main.coupon

import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder

/**
 * The coupons usable for an order (with their group headers) and the user's currency.
 */
data class CouponsBean(
    val coupons: ArrayList<CouponByOrder.Companion.VO>,
    val currencyType: String?
)
