package com.ixvonia.sdk.client.bss.entity.response.coupon

/**
 * One coupon of the user's coupon list. Every field may be missing. ifAvailableState is not sent
 * by the server: the list screens set it to group the rows; currencyType is filled in from the user.
 */
data class CouponData(
    var id: String? = null,
    var customerId: String? = null,
    var promotionId: String? = null,
    var promotionInstId: String? = null,
    var promotionCode: String? = null,
    var promotionInstType: String? = null,
    var promotionMode: String? = null,
    var promotionName: Map<String, String>? = null,
    var promotionTitle: Map<String, String>? = null,
    var promotionRemark: Map<String, String>? = null,
    var quota: Double? = null,
    var fullCut: Double? = null,
    var currencyType: String? = null,
    var goodsList: List<String>? = null,
    var status: String? = null,
    var effectiveDate: Long? = null,
    var expiryDate: Long? = null,
    var useDate: Long? = null,
    var createDate: Long? = null,
    var orderId: String? = null,
    var orderSN: String? = null,
    var channelType: String? = null,
    var terminalType: String? = null,
    var remark: String? = null,
    var ifAvailableState: Int? = null
)
