/*
 * Parcelable goods entry that pairs an optional sales package with optional transfer goods, tagged
 * by a kind flag and carrying its selected count.
 */
package com.ixvonia.ui.common.pay.adapter

import android.os.Parcelable
import com.ixvonia.sdk.client.bss.entity.response.TransferGoods
import com.ixvonia.sdk.db.data.sales.SalesBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayEasyBuyGoodsBean(
    val salesBean: SalesBean?, // 所属套餐
    val transferGoods: TransferGoods?, // 商品对象
    val type: Int = 1, // 0: 推荐的套餐 1: 转移的商品
    var extendedPropertiesMap: Map<String, String>? = null, // 扩展属性

    var selectGoodsCount:Int = 0 //商品已选择数量



): Parcelable {

    companion object {

        /**
         * Values for type; the constructor defaults to TYPE_TRANSFER_GOODS.
         */
        const val TYPE_SENSOR_RECOMMEND = 0 // 推荐的套餐
        const val TYPE_TRANSFER_GOODS = 1 // 转移的商品
    }
}
