package com.ixvonia.sdk.client.bss.entity.response

/**
 * One service package the user holds for a device.
 */
data class UserServiceEntity(
    val goodsName: String? = null,
    val relationId: String? = null,
    val goodsCode: String? = null,
    val goodsType: String? = null,
    val terminalType: String? = null,
    val attrMap: Map<String, Any?>? = null,
    val expiryTime: Long = 0
)
