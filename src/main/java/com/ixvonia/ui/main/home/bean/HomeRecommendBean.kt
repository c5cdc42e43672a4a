/*
 * Recommended goods module; recommendList holds the goods shown there.
 */
package com.ixvonia.ui.main.home.bean

import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean

/**
 * Recommended goods module.
 */
class HomeRecommendBean(type: Int) : HomeBean(type) {
    var recommendList: List<RecommendGoodsBean>? = null
}
