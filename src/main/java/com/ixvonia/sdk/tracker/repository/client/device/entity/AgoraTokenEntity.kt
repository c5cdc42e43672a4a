/*
 * Immutable holder of seven required strings; generated equality compares every one of them.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class AgoraTokenEntity(
    val appId: String,
    val channelName: String,
    val license: String,
    val terminalToken: String,
    val terminalUserId: String,
    val token: String,
    val userId: String
) {
}
