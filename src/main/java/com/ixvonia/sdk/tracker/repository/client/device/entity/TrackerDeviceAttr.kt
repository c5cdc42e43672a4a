/*
 * Describes one device attribute as a code, name and value, with every field defaulting to null.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class TrackerDeviceAttr(
    val code: String? = null,
    val createTimestamp: Long? = null,
    val deleted: Int? = null,
    val id: Long? = null,
    val name: String? = null,
    val updateTimestamp: Long? = null,
    val value: String? = null
)
