/*
 * Int codes 1 to 6 that name which goods view the detail screen shows.
 */
package com.ixvonia.ui.personal.device.base.detail.type

object GoodsType {
    const val SHOW_PRICE = 1
    const val SHOW_LIMIT = 2
    const val SHOW_PACKAGE = 3
    const val SHOW_BASIC = 4
    const val SHOW_INIT = 5
    const val SHOW_DEFAULT = 6
}
