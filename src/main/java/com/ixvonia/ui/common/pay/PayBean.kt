package com.ixvonia.ui.common.pay

import com.ixvonia.sdk.client.bss.entity.response.MktInfo
import com.ixvonia.sdk.client.bss.entity.response.calc_order.Goods

/**
 * What the pay page shows: goods name and quantity text, prices in minor units (cents) and the
 * pre-calculated discounts. givenAmount is the top-up bonus; upgradeParam may carry
 * "upgradeAmount".
 */
class PayBean {
    var name: String? = null
    var unit: String? = null
    var currencyType: String? = null
    var originalPrice: Double? = null
    var realPrice: Double? = null
    var givenAmount: Double? = null
    var discount: List<Goods>? = null
    var orderMktList: List<MktInfo>? = null
    var upgradeParam: Map<String, Any>? = null
}
