/*
 * Holds one promotion coupon as a data class whose twelve properties are all nullable and mutable,
 * so equality and copy cover every field.
 */
package com.ixvonia.ui.personal.data

data class CouponBean(
        var promotionId: String?,
        var effectiveDate: Long?,
        var expiryDate: Long?,
        var fullCut: Double?,
        var goodsList: List<String>?,
        var promotionMode: String?,
        var promotionName: String?,
        var promotionRemark: String?,
        var promotionTitle: String?,
        var quota: Double?,
        var status: String?,
        var currencyType: String?
)
