package com.ixvonia.ui.main.home.bean

import com.ixvonia.sdk.db.data.sales.SalesBean

/**
 * Best-selling goods of the register country.
 */
class HomeSalesBean(type: Int) : HomeBean(type) {
    var iso2: String? = null
    var displayCountry: String? = null
    var salesList: List<SalesBean>? = null
}
