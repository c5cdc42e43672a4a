package com.ixvonia.sdk.service.bss.entity.response.personal_info

import com.ixvonia.sdk.client.bss.entity.GoodAttrs

/**
 * One VPN sale of the user (queryUserSales), as the server sends it; the VPN screens keep it as
 * a UserVPNBean.
 */
class UserVpnBeans(
    val imei: String? = null, val relationId: String? = null, val customerId: String? = null,
    val customerName: String? = null, val goodsId: String? = null, val goodsName: String? = null,
    val goodsCode: String? = null, val status: String? = null, val createTime: Long? = null,
    val mccFlag: String? = null, val mccList: List<String>? = null, val iso2List: List<String>? = null,
    val effectiveTime: Long? = null, val expiryTime: Long? = null, val period: Int? = null,
    val periodUnit: String? = null, val goodsType: String? = null, val categoryCode: String? = null,
    val orderId: String? = null, val terminalType: String? = null, val cancelFlag: Boolean? = null,
    val activeDeadline: Int? = null, val customerType: String? = null, val goodAttrs: GoodAttrs? = null
)
