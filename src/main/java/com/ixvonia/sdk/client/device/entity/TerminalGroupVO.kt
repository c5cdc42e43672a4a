/*
 * Carries one terminal's listing data, including nested service-expiry and goods-info beans, as a
 * mutable data class.
 */
package com.ixvonia.sdk.client.device.entity

/**
 * Only imei must be non-null; id must be passed but may be null, and the rest default to null,
 * except online, which defaults to false.
 */
data class TerminalGroupVO(
    var id: String?,
    var imei: String,
    var nickName: String? = null,
    var online: Boolean = false,
    var iso2: String? = null,
    var mcc: String? = null,
    var createTime: Long? = null,
    var type: String? = null,
    var realNameFlag: String? = null,
    var targetMarket: String? = null,
    var terminalType: String? = null,
    var displayType: String? = null,
    var sceneList: List<String>? = null,
    var queryServiceExpiryVO: QueryServiceExpiryBean? = null,
    var queryUsingGoodsInfoVO: QueryUsingGoodsInfoBean? = null,
    var shareGroupMemberFlag: String? = null
)
