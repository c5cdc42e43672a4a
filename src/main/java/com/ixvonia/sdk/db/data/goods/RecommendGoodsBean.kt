package com.ixvonia.sdk.db.data.goods

import androidx.room.Entity
import androidx.room.Ignore
import com.ixvonia.sdk.client.bss.entity.response.Attr
import com.ixvonia.sdk.client.bss.entity.response.BillingInfos
import com.ixvonia.sdk.client.bss.entity.response.Deduction
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.db.data.sales.SalesBean

@Entity(tableName = "RecommendGoods", primaryKeys = ["goodsId", "lang"])
data class RecommendGoodsBean(
    var lang: String,
    var goodsId: String,
    var goodsCode: String? = null,
    var goodsName: String? = null,
    var goodsPrice: Double? = null,
    var mccList: List<String>? = null,
    var iso2List: List<String>? = null,
    var mccFlag: String? = null,
    var createTime: Long? = null,
    var flowByte: Double? = null,
    var period: String? = null,
    var periodUnit: String? = null,
    var goodsType: String? = null,
    var currencyType: String? = null,
    var categoryCode: String? = null,
    var terminalType: String? = null,
    var attrMap: Attr? = null,
    var promotionFlag: Boolean? = null,
    var promotionActivityCode: String? = null,
    var discountPrice: Double? = null,
    var payAgreeFlag: String? = null,
    var deductionInfo: Deduction? = null,
    var cornerMark: Map<String, String>? = null,
    var actTags: Map<String, String>? = null,
    var vipAct: String? = null,
    var billingInfos: List<BillingInfos>? = null,
    var iconInfos: List<IconInfos>? = null
) {
    /** Row kind given by a list screen (0 a group's title row); not a column, so it lives only in memory. */
    @Ignore
    var type: Int? = null

    /** The title a group's title row shows; not a column, so it lives only in memory. */
    @Ignore
    var title: String? = null

    // Same mapping as ExclusiveGoodsBean.toSalesBean (arguments by SalesBean's position).
    fun toSalesBean() = SalesBean(
        goodsId, lang, "null", goodsCode, goodsName, goodsPrice, mccList, iso2List, mccFlag, createTime,
        flowByte, period, null, periodUnit, goodsType, currencyType, categoryCode, attrMap, promotionFlag,
        promotionActivityCode, discountPrice, null, terminalType, payAgreeFlag, deductionInfo, cornerMark,
        actTags, vipAct, billingInfos, iconInfos, null
    )
}
