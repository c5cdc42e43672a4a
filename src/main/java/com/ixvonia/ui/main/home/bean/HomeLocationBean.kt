package com.ixvonia.ui.main.home.bean

import com.ixvonia.sdk.db.data.sales.SalesBean

/**
 * Goods of the country the user is located in.
 */
class HomeLocationBean(type: Int) : HomeBean(type) {
    var iso2: String? = null
    var displayCountry: String? = null
    var salesList: List<SalesBean>? = null
}
