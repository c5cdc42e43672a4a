/*
 * Room entity for the Goods table, written and read by GoodsDao_Impl, which stores the list, map
 * and object fields such as mccList, extendValVos, deductionInfo and cornerMark as text through
 * converters. Reads rebuild each row through the primary constructor, passing the lang, topFlag,
 * attrMap and actTags columns back in as iso, top, attr and acttags.
 */
package com.ixvonia.sdk.db.data.goods

import androidx.room.Entity
import androidx.room.Ignore
import com.ixvonia.sdk.client.bss.entity.response.AccumulatedFlow
import com.ixvonia.sdk.client.bss.entity.response.Attr
import com.ixvonia.sdk.client.bss.entity.response.Deduction
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos

/**
 * One row of the user's goods (packages) per relationId, language and device imei. The
 * constructor takes iso, top, attr and acttags, which are stored as lang, topFlag, attrMap and
 * actTags.
 */
@Entity(tableName = "Goods", primaryKeys = ["relationId", "lang", "imei"])
class GoodsBean @Ignore constructor(
    iso: String,
    var orderId: String?,
    var relationId: String,
    var customerId: String?,
    var customerName: String?,
    var goodsId: String?,
    var goodsName: String?,
    var unavailableType: String?,
    var status: String?,
    var mccList: List<String>?,
    var iso2List: List<String>?,
    var mccFlag: String?,
    var createTime: Long,
    var effectiveTime: Long?,
    var expiryTime: Long?,
    var extendValVos: List<ExtendValVos>?,
    var cancelFlag: String?,
    var price: Double?,
    var activeDeadline: Int?,
    var flowByte: Double?,
    var surplusFlowbyte: Double?,
    var accumulatedFlowList: List<AccumulatedFlow>?,
    var period: String?,
    var periodUnit: String?,
    top: String?,
    var categoryCode: String?,
    var goodsType: String?,
    attr: Attr?,
    var imei: String,
    var payAgreeFlag: String?,
    var deductionInfo: Deduction?,
    var cornerMark: Map<String, String>?,
    acttags: Map<String, String>?,
    var vip: Boolean?,
    var payIntegral: Boolean?,
    var amountIntegral: Double?
) {
    /**
     * Ordinary var properties initialised once from the constructor arguments; GoodsDao_Impl binds
     * them by these names at positions 1, 25, 28 and 33, so later changes to them are what insert
     * stores.
     */
    var lang: String = iso
    var topFlag: String? = top
    var attrMap: Attr? = attr
    var actTags: Map<String, String>? = acttags

    /**
     * Builds a bean with blank defaults: relationId, iso and imei empty, createTime 0, and every
     * nullable field null.
     */
    constructor() : this(
        iso = "", orderId = null, relationId = "", customerId = null, customerName = null,
        goodsId = null, goodsName = null, unavailableType = null, status = null, mccList = null,
        iso2List = null, mccFlag = null, createTime = 0L, effectiveTime = null, expiryTime = null,
        extendValVos = null, cancelFlag = null, price = null, activeDeadline = null, flowByte = null,
        surplusFlowbyte = null, accumulatedFlowList = null, period = null, periodUnit = null,
        top = null, categoryCode = null, goodsType = null, attr = null, imei = "",
        payAgreeFlag = null, deductionInfo = null, cornerMark = null, acttags = null, vip = null,
        payIntegral = null, amountIntegral = null
    )
}
