/*
 * Pairs a goods list with one in-use goods record; both stay null until a caller assigns them.
 */
package com.ixvonia.ui.personal.data

import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean

class MyPacketData {
    var userGoodsList : List<GoodsData>? = null
    var usingGoods : UsingGoodsBean? = null
}
