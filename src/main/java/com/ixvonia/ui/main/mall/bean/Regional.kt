/*
 * Immutable pair of nullable region code and display name.
 */
package com.ixvonia.ui.main.mall.bean

data class Regional(
    val regionCode: String?,
    val regionName: String?
)
