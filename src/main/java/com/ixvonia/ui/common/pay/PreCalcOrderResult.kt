/*
 * Merges a precalculated order into the pay view model's current PayBean. It trims the order's
 * goods to discounted items matching the selected sales item, copies prices, currency and
 * marketing data, and reposts the bean. It then ends loading and signals payState.
 */
package com.ixvonia.ui.common.pay

import com.ixvonia.sdk.client.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.sdk.client.bss.entity.response.calc_order.Goods
import com.ixvonia.sdk.db.data.sales.SalesBean

fun applyPreCalcOrder(order: CalcOrder?, model: PayViewModel) {
    if (order != null) {
        // The existing bean is changed in place and reposted; when it is null, only the activity
        // code below is posted.
        val preCalcOrderTemp: PayBean? = model.payInfoData.value as PayBean?
        val preCalcDiscount =
            order.goodsList as java.util.ArrayList<Goods>
        if (preCalcDiscount.size != 0) {
            // keep only goods with marketing info that match the current sales goods
            val each: MutableIterator<Goods> = preCalcDiscount.iterator() as MutableIterator<Goods>
            while (each.hasNext()) {
                val goods = each.next()
                if (goods.mktInfo != null && model.salesBean?.goodsId == goods.goodsId) {
                    continue
                } else {
                    each.remove()
                }
            }
        }
        preCalcOrderTemp?.discount = preCalcDiscount
        // A null currency from the order keeps the bean's current currency.
        if (order.payCurrencyType != null && preCalcOrderTemp != null) {
            preCalcOrderTemp.currencyType = order.payCurrencyType
        }
        preCalcOrderTemp?.originalPrice = order.originalPrice
        preCalcOrderTemp?.realPrice = order.payPrice
        preCalcOrderTemp?.orderMktList = order.orderMktList
        preCalcOrderTemp?.upgradeParam = order.upgradeParam
        preCalcOrderTemp?.let {
            model.payInfoData.postValue(it)
        }
        // This is the list filtered above, so the first item is a matching discounted good.
        if ((order.goodsList).isNotEmpty()) {
            model.preCalActCode.postValue(order.goodsList[0].mktInfo?.actCode)
        }
    }
    // Runs even when order is null, so loading always ends.
    model.dismissLoading()
    model.payState.postValue(true)
}
