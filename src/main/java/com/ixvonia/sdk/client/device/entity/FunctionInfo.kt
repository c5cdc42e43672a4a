package com.ixvonia.sdk.client.device.entity

/**
 * Functions offered for a device; showESIM "1" = the eSIM entry is shown.
 */
data class FunctionInfo(
    val showESIM: String? = null
)
