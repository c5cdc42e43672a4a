package com.ixvonia.ui.common.base.appsflyer

/**
 * Unlike the other event classes, price and revenue are Strings, not Doubles.
 */
data class PurchaseSuccessEventInfo(
    var contentId: String?,//sku
    var productName: String?,//产品名称，（plans内的名称和价格）
    var price: String?,//金额
    var revenue: String?,//金额
    var orderId: String?,//订单号
    var paymentMethodType: String?,//支付方式，(balance or online)
    var currency: String?,//如美元 USD、 CHY
    var bindDevice: String?//绑定设备名称
)
