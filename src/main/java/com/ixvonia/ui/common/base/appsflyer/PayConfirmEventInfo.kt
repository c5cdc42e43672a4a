package com.ixvonia.ui.common.base.appsflyer

/**
 * Every field is nullable, and price is a Double rather than a String.
 */
data class PayConfirmEventInfo(
    var productName: String?,//产品名称，(plans内的名称和价格)
    var price: Double?,//金额
    var contentId: String?,// Sku
    var currency: String?,// 如美元 USD、 CHY
    var bindDevice: String?//绑定设备名称
)
