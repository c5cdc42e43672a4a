package com.ixvonia.sdk.client.bss.entity.response.search

/**
 * One goods-search filter tag: its key, its display name and the values that can be picked.
 */
data class SearchGoodTagEntity(
    val tagKey: String?,
    val tagName: String?,
    val tagValueList: List<TagValue>?
)
