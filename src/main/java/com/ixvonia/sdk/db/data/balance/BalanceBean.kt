/*
 * Holds one balance sub-item of an account, with up to three amounts, currency, status and
 * lifecycle times; every field but _id may be null.
 */
package com.ixvonia.sdk.db.data.balance

data class BalanceBean(
    val _id: Long,
    val balanceName: String?,
    val balanceType: String?,
    val accountId: String?, //所属账户
    val balance: Double?,   //余额
    val secondBalance: Double?,//第二项余额
    val thirdBalance: Double?, //第三项余额
    val currencyType: String?, //货币类型
    val status: String?,
    val createTime: Long?,    //余额账户(子项)创建时间
    val effectTime: Long?,//生效时间
    val expireTime: Long?,//失效时间
    val preGrantAmout: Double?,//预授权创建的额度
)
