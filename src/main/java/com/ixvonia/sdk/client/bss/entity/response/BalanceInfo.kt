/*
 * Plain data class whose every field is nullable, so absent values arrive as null; unlike AttrMap
 * it implements no Parcelable support.
 */
package com.ixvonia.sdk.client.bss.entity.response

data class BalanceInfo(
    val balanceName: String?,
    val balanceType: String?,
    val accountId: String?,
    val balance: Double?,
    val secondBalance: Double?,
    val thirdBalance: Double?,
    val currencyType: String?,
    val status: String?,
    val createTime: Long?,
    val effectTime: Long?,
    val expireTime: Long?,
    val preGrantAmout: Double?
)
