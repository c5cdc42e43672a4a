package com.ixvonia.sdk.client.bss.entity

/**
 * Unlike the counts' meaning, dataList is non-null, so an empty page needs an empty list.
 */
data class GoodsEntity(
        val perPageCount: Int,// 每页条目数
        val currentPage: Int,// 当前页码
        val totalCount: Int,// 总条目数
        val totalPageCount: Int,// 总页数
        val dataList: List<GoodsData> //流量包等商品
)
