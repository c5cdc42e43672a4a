package com.ixvonia.sdk.client.bss.entity.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One offer (goods item, gifts included) of an order, as listed in OrderData.offerList.
 */
@Parcelize
data class OfferData(
    var goodsId: String? = null,
    var goodsCode: String? = null,
    var goodsName: String? = null,
    var goodsType: String? = null,
    var categoryCode: String? = null,
    var goodsPrice: Double? = null,
    var currencyType: String? = null,
    var quantity: Int? = null,
    var flowByte: Double? = null,
    var period: String? = null,
    var periodUnit: String? = null,
    var attrMap: Attr? = null,
    var extendValVos: List<ExtendValVos>? = null,
    var billingInfos: List<BillingInfos>? = null
) : Parcelable
