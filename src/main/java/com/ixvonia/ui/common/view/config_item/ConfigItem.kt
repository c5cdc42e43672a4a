/*
 * Holds one grid entry: icon by URL or resource, title, badge count.
 */
package com.ixvonia.ui.common.view.config_item

data class ConfigItem(
    val iconUrl: String = "",
    val iconRes: Int = -1,
    val title: String,
    val badgeCount: Int = 0,
    val ext: Any? = null
)
