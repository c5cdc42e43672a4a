package com.ixvonia.sdk.usim.core.bean

/**
 * Every field is a nullable var, so any may be absent or reassigned later.
 */
data class ActivateSimBean(

    var iccid: String?,
    var relationId: String?,
    var orderCode: String?,
    var simRoute: Int?,
    var otaChannel: Int?,

    //cloudsim core //返回的不为空，落地 没有暂时砍掉
    var esimIccid: String?,
    //cloudsim core //返回的不为空，落地 没有暂时砍掉
    var simInfo: String?,
    //返回的不为空，落地 没有暂时砍掉
    var transactionId: String?,
    //卡有效期
    var expireTime: Long?,
)
