package com.ixvonia.sdk.service.bss.entity.response

/**
 * Whether the package may be migrated to another account; transferFlag "0" means it may.
 */
data class FlowMigrateSupportEntity(
    var transferFlag: String? = null
)
