/*
 * Carries one OTA SIM sales record, with every field nullable so absent values stay null.
 */
package com.ixvonia.sdk.usim.core.bean

/**
 * Only isCloudSIM is a var; other fields are fixed once constructed.
 */
data class QueryOtaSimSalesVO(
    val customerId: String?,
    val goodsId: String?,
    val goodsName: String?,
    val status: String?,
    val createTime: Long?,
    val effectiveTime: Long?,
    val expiryTime: Long?,
    val iccid: String?,
    val relationId: String?,
    val esimIccid: String?,
    val simRoute: String?,
    var isCloudSIM: String?,
    val orderSN: String?,
    val iso2List: String?,
    val period: Int?,
    val packageFlow: Long?
)
