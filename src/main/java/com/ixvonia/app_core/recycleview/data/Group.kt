package com.ixvonia.app_core.recycleview.data

/**
 * One group of a grouped list: an optional header (the title) and its child items. When
 * isShowItems is false the group is collapsed and shows no children.
 */
class Group<T>(
    var items: List<T>,
    var isShowItems: Boolean = true,
    var title: Any? = null,
    var hasFooter: Boolean = false
) {
    val header: Any?
        get() = title

    val hasHeader: Boolean
        get() = title != null

    val list: List<T>
        get() = if (isShowItems) items else emptyList()
}
