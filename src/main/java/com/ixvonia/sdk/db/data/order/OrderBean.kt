/*
 * Room row for one order: amounts, times, status, payment and delivery details, and its offers and
 * items.
 */
package com.ixvonia.sdk.db.data.order

import androidx.room.Entity
import com.ixvonia.sdk.client.bss.entity.request.DeliveryInfo
import com.ixvonia.sdk.client.bss.entity.response.OfferData
import com.ixvonia.sdk.client.bss.entity.response.OrderItem
import com.ixvonia.sdk.client.bss.entity.response.PayInfo

/**
 * The key is orderId plus langType, so one order can be stored once per language. Room stores the
 * object and list fields (deliveryInfo, offerList, orderItems, payInfo) only through type
 * converters. The table name order is a SQL keyword, so queries quote it as OrderDao does.
 */
@Entity(tableName = "order", primaryKeys = ["orderId", "langType"])
data class OrderBean(
    var amount: Int? = null,
    var cancelTime: Long? = null,
    var channelType: String? = null,
    var createTime: Long? = null,
    var currencyType: String? = null,
    var deliveryInfo: DeliveryInfo? = null,
    var discountAmount: Int? = null,
    var giveAmount: Double? = null,
    var invoiceStatus: String? = null,
    var offerList: List<OfferData>? = null,
    var orderId: String,
    var orderItems: List<OrderItem>? = null,
    var orderSN: String? = null,
    var orderStatus: String? = null,
    var orderType: String? = null,
    var originalAmount: Int? = null,
    var payInfo: PayInfo? = null,
    var payMethod: String? = null,
    var payTime: Long? = null,
    var promotionCode: String? = null,
    var promotionName: String? = null,
    var refundTime: Long? = null,
    var thirdSn: String? = null,
    var topupAmount: Double? = null,
    var langType: String
)
