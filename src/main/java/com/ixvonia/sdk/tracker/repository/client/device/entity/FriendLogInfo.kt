/*
 * Records one friend-log entry with creation and update timestamps; no field is nullable or
 * defaulted, so each must be supplied.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

import java.io.Serializable

data class FriendLogInfo(
    val createTimestamp: Long,
    val friendAvatar: String,
    val friendMac: String,
    val friendPetName: String,
    val fromSide: Int,
    val id: Int,
    val status: Int,
    val updateTimestamp: Long
) : Serializable
