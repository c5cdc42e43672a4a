/*
 * Custom event parameter keys, all prefixed "gc_", that AFEventManager places alongside the SDK's
 * built-in AFInAppEventParameterName keys.
 */
package com.ixvonia.ui.common.base.appsflyer

class LansatraInAppEventParameterName {

    /**
     * The constants sit in a companion object, so callers read them through the class name without
     * creating an instance.
     */
    companion object {
        // 注册国家
        const val REGISTRATION_COUNTRY = "gc_registration_country"
        // 搜索关键词
        const val SEARCH_WORDS = "gc_search_words"
        // 产品名称
        const val CONTENT_NAME = "gc_content_name"
        // 绑定设备
        const val BIND_DEVICE = "gc_bind_device"
        // 详情页/内容页 field_name
        const val FIELD_NAME = "gc_field_name"
        // 支付方式
        const val PAYMENT_METHOD_TYPE = "gc_payment_method_type"
        // 页面名称
        const val PAGE_NAME = "gc_page_name"
    }

}
