package com.ixvonia.sdk.client.device.entity

/**
 * Functions a tracker device supports, its service type ("0" basic) and the scenes it can switch to.
 */
data class FunctionListEntity(
    val functionList: List<String>? = null,
    val serviceType: String? = null,
    val sceneList: List<String>? = null
)
