/*
 * Describes one friend link between mac and friendMac with display fields; every field has a
 * default, so unset values read as null or 0.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class FriendInfo(
    val id: Long = 0L,
    val avatar: String? = null,
    val callType: Int = 0,
    val deleted: Int = 0,
    val friendMac: String? = null,
    val friendType: Int = 0,
    val mac: String? = null,
    val nickname: String? = null,
    val petName: String? = null,
)
