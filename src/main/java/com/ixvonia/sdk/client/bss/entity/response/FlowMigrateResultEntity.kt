package com.ixvonia.sdk.client.bss.entity.response

/**
 * Outcome of a package migration: the account/device it came from and the one it went to
 * (createTime in milliseconds).
 */
data class FlowMigrateResultEntity(
    var beforeInfo: MigrateInfo? = null,
    var afterInfo: MigrateInfo? = null
) {
    data class MigrateInfo(
        var username: String? = null,
        var imei: String? = null,
        var nickName: String? = null,
        var displayType: String? = null,
        var createTime: Long? = null
    )
}
