package com.ixvonia.sdk.client.bss.entity.response

/**
 * One reward granted for joining an activity; type 1 = mobile package coupon, 2 = account
 * coupon, 3 = balance.
 */
data class JoinInActivityResVo(
    val type: Int? = null
)
