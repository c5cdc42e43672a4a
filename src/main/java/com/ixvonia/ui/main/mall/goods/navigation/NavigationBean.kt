package com.ixvonia.ui.main.mall.goods.navigation

/**
 * One entry of the mall's tag navigation: the tag key, its shown name and whether it is selected.
 */
data class NavigationBean(
    val tagValueKey: String,
    val content: String,
    var select: Boolean = false
)
