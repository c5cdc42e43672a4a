/*
 * Models one page of offers: dataList holds GoodsVo entries, each an offer with its price,
 * coverage, period, attributes, auto-renewal terms, billing cycles, icons and extended attributes.
 * Every property is nullable with a null default, so an empty page or a partial offer can be built
 * from any subset of values.
 */
package com.ixvonia.sdk.client.bss.entity.response

/**
 * One page of offers (goods) as the BSS server returns it.
 */
data class SalesList(
    val dataList: List<GoodsVo>? = null
) {
    /**
     * As a data class, GoodsVo compares all thirty properties for equality; a missing value such
     * as discountPrice stays null rather than becoming zero.
     */
    companion object {
        /**
         * One offer. goodsPrice in yuan, discountPrice in cents; terminalType 1 esim, 2 sim.
         */
        data class GoodsVo(
            val goodsId: String? = null,
            val goodsCode: String? = null,
            val goodsName: String? = null,
            val goodsPrice: Double? = null,
            val mccList: List<String>? = null,
            val iso2List: List<String>? = null,
            val mccFlag: String? = null,
            val createTime: Long? = null,
            val flowByte: Double? = null,
            val period: String? = null,
            val cancelFlag: String? = null,
            val periodUnit: String? = null,
            val goodsType: String? = null,
            val currencyType: String? = null,
            val categoryCode: String? = null,
            val attrMap: Attr? = null,
            val promotionFlag: Boolean? = null,
            val promotionActivityCode: String? = null,
            val discountPrice: Double? = null,
            val consecutive: String? = null,
            val terminalType: String? = null,
            val payAgreeFlag: String? = null,
            val deductionInfo: Deduction? = null,
            val cornerMark: Map<String, String>? = null,
            val actTags: Map<String, String>? = null,
            val vipAct: String? = null,
            val billingInfos: List<BillingInfos>? = null,
            val iconInfos: List<IconInfos>? = null,
            val extendValVos: List<ExtendValVos>? = null,
            val sensorsMap: Map<String, String>? = null
        )
    }
}
