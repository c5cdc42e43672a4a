/*
 * Custom event names that AFEventManager sends for search results and purchase success, next to
 * the SDK's built-in event types.
 */
package com.ixvonia.ui.common.base.appsflyer

class LansatraInAppEventType {

    companion object {
        // 自定义事件：搜索
        const val SEARCH_RESULT = "search_result"

        // 自定义事件：支付成功
        const val PURCHASE_SUCCESS = "gc_purchase_success"
    }

}
