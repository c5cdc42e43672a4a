/*
 * Holds one goods record, with its price, promotion, region lists, billing, icon and deduction
 * data, and turns it into a SalesBean. An instance is built either through the primary constructor
 * or through the secondary one, which leaves type and title null. toSalesBean then copies the
 * fields across by position, adding fixed null values in the slots this record has no data for.
 * Only lang, type and title can change after construction. Changing them also changes what equals
 * and hashCode return.
 */
package com.ixvonia.sdk.db.data.goods

import com.ixvonia.sdk.client.bss.entity.response.Attr
import com.ixvonia.sdk.client.bss.entity.response.BillingInfos
import com.ixvonia.sdk.client.bss.entity.response.Deduction
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.db.data.sales.SalesBean

/**
 * Only lang and goodsId are non-null. Because type and title sit between other required
 * parameters, their defaults of 0 and "" apply only when callers use named arguments. A positional
 * call must pass them explicitly. As a data class, equality, hashing and copy cover every primary
 * parameter, including the mutable lang, type and title.
 */
data class ExclusiveGoodsBean(
        var lang: String,
        val goodsId: String,
        val goodsCode: String?,
        val goodsName: String?,
        val goodsPrice: Double?,
        val mccList: List<String>?,
        val iso2List: List<String>?,
        val mccFlag: String?,
        val createTime: Long?,
        val flowByte: Double?,
        val period: String?,
        val periodUnit: String?,
        val goodsType: String?,
        val currencyType: String?,
        val categoryCode: String?,
        val terminalType: String?,
        val attrMap: Attr?,
        val promotionFlag: Boolean?,
        val promotionActivityCode: String?,
        val discountPrice: Double?,
        var type: Int? = 0,
        var title: String? = "",

        val payAgreeFlag:String?,
        val deductionInfo:Deduction?,
        val cornerMark:Map<String, String>?,
        val actTags:Map<String,String>?,
        val vipAct:String?,
        val billingInfos:List<BillingInfos>?,
        val iconInfos:List<IconInfos>?
) {
    // Without type and title: both are left null here
    constructor(lang: String,
                goodsId: String,
                goodsCode: String?,
                goodsName: String?,
                goodsPrice: Double?,
                mccList: List<String>?,
                iso2List: List<String>?,
                mccFlag: String?,
                createTime: Long?,
                flowByte: Double?,
                period: String?,
                periodUnit: String?,
                goodsType: String?,
                currencyType: String?,
                categoryCode: String?,
                terminalType: String?,
                attrMap: Attr?,
                promotionFlag: Boolean?,
                promotionActivityCode: String?,
                discountPrice: Double?,
                payAgreeFlag:String?,
                deductionInfo:Deduction?,
                cornerMark:Map<String, String>?,
                actTags:Map<String, String>?,
                vipAct:String?,
                billingInfos:List<BillingInfos>?,
                iconInfos:List<IconInfos>?)
            : this( lang, goodsId,  goodsCode,  goodsName, goodsPrice,  mccList,  iso2List,  mccFlag,  createTime,  flowByte,  period,  periodUnit,  goodsType,  currencyType,  categoryCode,  terminalType,  attrMap, promotionFlag, promotionActivityCode,  discountPrice,null,null,payAgreeFlag,deductionInfo,cornerMark,actTags,vipAct,billingInfos,iconInfos)

    /**
     * SalesBean is filled by position, so this list must follow its parameter order exactly.
     * goodsId comes before lang, and terminalType is placed after the null that follows
     * discountPrice. The third argument is the four-character string "null", not a null reference.
     * type and title are not passed on.
     */
    fun toSalesBean() = SalesBean(
            goodsId,
            lang,
            "null",
            goodsCode,
            goodsName,
            goodsPrice,
            mccList,
            iso2List,
            mccFlag,
            createTime,
            flowByte,
            period,
            null,
            periodUnit,
            goodsType,
            currencyType,
            categoryCode,
            attrMap,
            promotionFlag,
            promotionActivityCode,
            discountPrice,
            null,
            terminalType,
            payAgreeFlag,
            deductionInfo,
            cornerMark,
            actTags,
            vipAct,
            billingInfos,
            iconInfos,
            null

    )
}
