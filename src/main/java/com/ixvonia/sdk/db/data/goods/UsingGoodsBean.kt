/*
 * Holds the details of each goods item in use, one row per goodsCode and lang: its status, times,
 * amounts and lists.
 */
package com.ixvonia.sdk.db.data.goods

import androidx.room.Entity
import com.ixvonia.sdk.client.bss.entity.response.AccumulatedFlow
import com.ixvonia.sdk.client.bss.entity.response.Attr

/**
 * The composite key lets the same goodsCode appear once for each lang. Only lang and goodsCode are
 * non-null, and every other column may be left empty.
 */
@Entity(tableName = "UsingGoods", primaryKeys = ["goodsCode", "lang"])
data class UsingGoodsBean(
    var lang: String,
    var useCode: String? = null,
    var goodsCode: String,
    var surplusFlowbyte: Double? = null,
    var goodsName: String? = null,
    var status: String? = null,
    var mccList: List<String>? = null,
    var iso2List: List<String>? = null,
    var mccFlag: String? = null,
    var createTime: Long? = null,
    var effectiveTime: Long? = null,
    var expiryTime: Long? = null,
    var categoryCode: String? = null,
    var goodsType: String? = null,
    var attrMap: Attr? = null,
    var balance: Double? = null,
    var price: Double? = null,
    var currencyType: String? = null,
    var accumulatedFlowList: List<AccumulatedFlow>? = null,
    var terminalType: String? = null,
    var accumulatedUseTime: Long? = null,
    var remainder: Long? = null,
    var emergencyFlag: Boolean? = null
)
