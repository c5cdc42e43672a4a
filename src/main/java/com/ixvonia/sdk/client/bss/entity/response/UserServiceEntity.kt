package com.ixvonia.sdk.client.bss.entity.response

/**
 * One service package the user holds for a device.
 */
data class UserServiceEntity(
    val goodsName: String? = null
)
