package com.ixvonia.ui.main.mall.goods

/**
 * The network filter row of the goods list (GoodsAdapter TYPE_NET): shown when the goods of the
 * page have 5G goods (hasZone5G) or a network other than "All" is chosen (curNetType).
 */
data class GoodsNetBean(
    val netName: String,
    val hasZone5G: Boolean,
    val curNetType: String = "All"
)
