/*
 * Carries the total goods count and a 5G zone flag that defaults to false.
 */
package com.ixvonia.ui.main.mall.goods

data class RefreshOfferBean(
    val goodsSize: Int, //商品总数
    val hasZone5G: Boolean = false,
)
