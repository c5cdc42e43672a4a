/*
 * Holds one row of the flow mall list: a type constant from 0 to 4, its payload, and belongTo,
 * which defaults to 1.
 */
package com.ixvonia.ui.main.flow

// 流量商城的bean
data class FlowMallBean(val type: Int, val data: Any, val belongTo: Int = 1) {
    companion object {
        // 类型-区域
        const val TYPE_REGION = 0
        // 类型-国家
        const val TYPE_COUNTRY = 1
        // 类型-标题
        const val TYPE_TITLE = 2
        // 类型-流量包
        const val TYPE_TRAFFIC_PACKAGE = 3
        // 类型-banner
        const val TYPE_BANNER = 4
    }
}
