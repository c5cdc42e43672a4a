package com.ixvonia.sdk.client.bss.entity.response.tracker

/**
 * The free package activity a device can join: its code, details, the count given and whether it
 * was joined ("1") or not ("0").
 */
data class PreJoinActEntity(
    var actCode: String? = null,
    var actdetailList: List<ActivityResEntity>? = null,
    var isJoin: String? = null,
    var joinCount: Int? = null
)
