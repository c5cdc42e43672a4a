/*
 * Content areas of the home page, the mall and the data-plan mall, each holding a Chinese label in
 * eventValue.
 */
package com.ixvonia.ui.common.base.appsflyer

enum class FieldType(var eventValue: String) {
    HOME_HOT_RECOMMEND("首页-热门推荐"),
    HOME_GUESS_LIKE("首页-猜你喜欢"),
    MALL_HOT_RECOMMEND("商城-热门推荐流量"),
    MALL_ESIM("商城-eSIM专区"),
    FLOW_MALL_LOCAL("流量商城-本地流量包"),
    FLOW_MALL_REGION("流量商城-区域服务"),
    FLOW_MALL_GLOBAL("流量商城-全球服务")
}
