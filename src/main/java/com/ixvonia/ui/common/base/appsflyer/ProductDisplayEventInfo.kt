package com.ixvonia.ui.common.base.appsflyer

/**
 * Same as PayConfirmEventInfo except that fieldName replaces bindDevice; all fields nullable.
 */
data class ProductDisplayEventInfo(
    var productName: String?,//产品名称，(plans内的名称和价格)
    var price: Double?,//金额
    var contentId: String?,//sku
    var currency: String?,// 如美元 USD、 CHY
    var fieldName: String?
)
