package com.ixvonia.sdk.service.bss.entity.response.coupon

import com.ixvonia.sdk.client.bss.entity.response.coupon.CouponData

/**
 * Result of queryPromotionInst (the user's coupons): one page of them in dataList.
 */
class CouponEntity(
    // value not given by the tree: the page's list key, as in the other paged answers (dataList).
    var dataList: List<CouponData>? = null
)
