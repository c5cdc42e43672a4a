/*
 * Room entity for the RecommendLowPrice table, holding a group's lowPrice and currencyType, with
 * one row per groupDicKey and lang.
 */
package com.ixvonia.sdk.db.data.low_price

import androidx.room.Entity

@Entity(tableName = "RecommendLowPrice", primaryKeys = ["groupDicKey", "lang"])
data class RecommendLowPriceBean(
    var lang: String,
    var groupDicKey: String,
    var groupKeyName: String? = null,
    var lowPrice: Double? = null,
    var currencyType: String? = null,
    var groupType: String? = null
)
