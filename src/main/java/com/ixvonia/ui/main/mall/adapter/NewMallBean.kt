/*
 * Pairs a row type code with its payload for NewMallAdapter; data-class equality drives its
 * diffing.
 */
package com.ixvonia.ui.main.mall.adapter

data class NewMallBean(val type: Int, val data: Any) {
    companion object {
        const val TYPE_FAST_WINDOW = 0
        const val TYPE_PRODUCT_MALL = 1
        const val TYPE_TITLE = 2
        const val TYPE_TRAFFIC_PACKAGE = 3
        const val TYPE_BANNER = 4
        const val TYPE_E_SIM_PACKAGE = 5
    }
}
