package com.ixvonia.ui.main.mall.goods

/**
 * One row of the store list. viewModelType: 0 banner (data = banners), 1 network tag
 * (data = GoodsNetBean), 2 goods of the tag tagValueKey (data = SalesBean, or null for an empty
 * tag), 3 no-data row. imei is the device the goods are for ("all" for none in particular).
 * Rows without a tag carry an empty tagValueKey.
 */
class GoodsBean(
    val viewModelType: Int,
    tagValueKey: String?,
    val data: Any?,
    val imei: String? = null
) {
    val tagValueKey: String = tagValueKey ?: ""
}
