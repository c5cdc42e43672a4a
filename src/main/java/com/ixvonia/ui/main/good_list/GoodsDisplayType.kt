/*
 * Integer codes from 0 to 5 naming which goods listing is shown: search results, single-country
 * local or global plans, all global roaming, a region category, or all VIP.
 */
package com.ixvonia.ui.main.good_list

object GoodsDisplayType {
    /**
     * 搜索地区展示流量包列表
     */
    const val DISPLAY_TYPE_SEARCH = 0

    /**
     * 搜索单个国家展示单国套餐
     */
    const val DISPLAY_TYPE_SINGLE_COUNTRY_LOCAL_SERVICE = 1

    /**
     * 搜索单个国家展示全球漫游
     */
    const val DISPLAY_TYPE_SINGLE_COUNTRY_GLOBAL_SERVICE = 2

    /**
     * 全部全球漫游
     */
    const val DISPLAY_TYPE_GLOBAL_SERVICE = 3

    /**
     * 地区分类
     */
    const val DISPLAY_TYPE_REGION = 4

    /**
     * 全部VIP
     */
    const val DISPLAY_TYPE_VIP = 5
}
