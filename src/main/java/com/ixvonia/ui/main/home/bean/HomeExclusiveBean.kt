/*
 * Exclusive offers module; the page shows exclusivelst as its goods.
 */
package com.ixvonia.ui.main.home.bean

import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsBean

/**
 * Exclusive offers module.
 */
class HomeExclusiveBean(type: Int) : HomeBean(type) {
    var exclusivelst: List<ExclusiveGoodsBean>? = null
}
