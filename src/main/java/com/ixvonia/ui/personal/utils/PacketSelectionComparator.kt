package com.ixvonia.ui.personal.utils

import com.ixvonia.sdk.client.bss.entity.GoodsData

/**
 * Orders a device's packages for the packet list: the package in use first, then the packages of
 * the type in use ([firstType], null when none is in use), then the rest. Within each group the
 * incoming order is kept (the sort is stable).
 */
class PacketSelectionComparator(private val firstType: String?) : Comparator<GoodsData> {

    override fun compare(o1: GoodsData, o2: GoodsData): Int = rank(o1).compareTo(rank(o2))

    private fun rank(goods: GoodsData): Int = when {
        goods.realUsing -> 0
        firstType != null && goods.goodsType == firstType -> 1
        else -> 2
    }
}
