/*
 * Holds a goods state code and a goods-in-use record, both initially null.
 */
package com.ixvonia.ui.common.view.device_card.bean

import com.ixvonia.sdk.client.device.entity.QueryUsingGoodsInfoBean

data class MifiInfo(
    var goodsState:Int?=null,
    var usingGoodsBean: QueryUsingGoodsInfoBean?=null,
)
