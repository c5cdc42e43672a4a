package com.ixvonia.sdk.service.device.entity

import com.ixvonia.sdk.client.device.entity.QueryServiceExpiryBean
import com.ixvonia.sdk.client.device.entity.QueryUsingGoodsInfoBean

/**
 * 设备列表分组响应
 */
data class TerminalGroupVO(
    var id: String?,
    var imei: String,
    var nickName: String?=null,
    var online: Boolean = false,
    var iso2: String?=null,
    var mcc: String?=null,
    var createTime: Long?=null,
    var type: String?=null,
    var realNameFlag: String?=null,
    var targetMarket: String?=null,
    var terminalType: String?=null,
    var displayType: String?=null,
    var sceneList: List<String>?=null,
    var queryServiceExpiryVO: QueryServiceExpiryBean?=null,
    var queryUsingGoodsInfoVO: QueryUsingGoodsInfoBean?=null
)
