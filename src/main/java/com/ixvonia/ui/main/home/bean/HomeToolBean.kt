package com.ixvonia.ui.main.home.bean

import com.ixvonia.sdk.db.data.banner.BannerBean

/**
 * Tool module: the small banner entries shown as tools.
 */
class HomeToolBean(type: Int) : HomeBean(type) {
    var bannerToolList: List<BannerBean>? = null
}
