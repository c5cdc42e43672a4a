package com.ixvonia.sdk.client.bss.entity.response

/**
 * @property tagKey unlimited:无限流量套餐,recommend:推荐的商品,day_trip:72H商品,region:区域商品
特殊：first_buy 首次购买专用套餐
 * @property tagType VALUE,RANGE(此字段获取列表后处理)
 */
data class ServiceCategory(
    val extendValueMap : Map<String,String>,
    val tagKey : String,
    val tagName : String,
    val tagType : String
)
