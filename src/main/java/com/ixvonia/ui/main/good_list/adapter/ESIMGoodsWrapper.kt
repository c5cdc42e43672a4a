/*
 * Wraps one eSIM list row so that title rows and goods rows can share a single list.
 */
package com.ixvonia.ui.main.good_list.adapter

/**
 * @Description 被封装的ESIM套餐实体类
 */
data class ESIMGoodsWrapper(
        val type: Int,
        val regionType: Int,
        val data: Any
) {

    /**
     * type tells title rows from goods rows, and regionType separates local, regional and global
     * packages.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_GOODS = 2
        const val REGION_TYPE_LOCAL = 0
        const val REGION_TYPE_REGION = 1
        const val REGION_TYPE_GLOBAL = 2
    }

}
