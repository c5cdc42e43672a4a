/*
 * Low-price region module; regionList holds the regions shown there.
 */
package com.ixvonia.ui.main.home.bean

import com.ixvonia.sdk.db.data.low_price.RecommendLowPriceBean

/**
 * Low-price region module.
 */
class HomeRegionBean(type: Int) : HomeBean(type) {
    var regionList: List<RecommendLowPriceBean>? = null
}
