/*
 * Carries the total goods count, a 5G zone flag defaulting to false, and the tag values.
 */
package com.ixvonia.ui.main.mall.goods

import com.ixvonia.sdk.client.bss.entity.response.OfferTag

import java.util.ArrayList

data class RefreshOfferCompleteBean(
    val goodsCount: Int, //商品总数
    val hasZone5G: Boolean = false,
    val tagValue : ArrayList<OfferTag.TagValue>
)
