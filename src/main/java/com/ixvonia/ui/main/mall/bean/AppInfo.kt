/*
 * Holds a platform name and version, both nullable.
 */
package com.ixvonia.ui.main.mall.bean

data class AppInfo (
    val platform : String?,
    val version : String?
)
