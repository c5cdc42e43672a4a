/*
 * Enumerates tracked pages, each constant carrying its page-name string.
 */
package com.ixvonia.ui.common.base.appsflyer

/**
 * description 页面跟踪
 **/
enum class Pages(val pageName: String) {
    ESIM_STANDARD("eSIM_Standard"),
}
