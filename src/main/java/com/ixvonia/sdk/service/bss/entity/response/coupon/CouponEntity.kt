package com.ixvonia.sdk.service.bss.entity.response.coupon

/**
 * Result of queryPromotionInst (the user's coupons). Callers only pass it on; none of its fields
 * are read.
 */
class CouponEntity
