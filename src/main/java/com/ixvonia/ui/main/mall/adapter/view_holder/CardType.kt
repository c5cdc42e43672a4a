/*
 * Source-retained marker annotation whose companion constants give the integer codes for mall card
 * types; an Int tagged with it should hold one of these codes.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

@Retention(AnnotationRetention.SOURCE)
annotation class CardType {
    companion object {
        const val TYPE_USAGE_SCENE = 1 // 使用场景
        const val TYPE_VIP = 2 // VIP
        const val TYPE_MY_ORDER = 3 // 我的订单
        const val TYPE_TRAFFIC_MALL = 4   // 流量商城
        const val TYPE_SIM_MALL = 5   // SIM商城
        const val TYPE_DEVICE_MALL = 6 // 设备商城
        const val TYPE_SERVICE_MALL = 7 // 服务商城
    }
}
