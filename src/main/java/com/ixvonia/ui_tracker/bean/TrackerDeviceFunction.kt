/*
 * Describes one list entry whose itemType picks a title, function or banner layout, with optional
 * icons for the loading and checked states.
 */
package com.ixvonia.ui_tracker.bean

data class TrackerDeviceFunction(
    val type: Int? = null,
    val name: Int,
    val iconRes: Int? = null,
    var showStatus: Int = STATUS_NORMAL,
    val loadingIconRes: Int? = null,
    val checkedIconRes: Int? = null,
    val itemType: Int = ITEM_TYPE_FUNCTION
) {
    companion object {

        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_FUNCTION = 1
        const val ITEM_TYPE_BANNER = 2

        /**
         * Values for showStatus, the only mutable field; it starts at STATUS_NORMAL.
         */
        const val STATUS_NORMAL = 0
        const val STATUS_LOADING = 1
        const val STATUS_CHECKED = 2
    }
}
