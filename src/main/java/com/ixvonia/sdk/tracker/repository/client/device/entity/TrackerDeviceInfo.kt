/*
 * Describes a pet linked to a device and a user, and implements Serializable so instances can go
 * through Java serialization.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

import java.io.Serializable

/**
 * Numeric fields default to 0, while the text fields and birthTimestamp default to null.
 */
data class TrackerDeviceInfo(
    var age: Int = 0,
    var avatar: String? = null,
    var breed: String? = null, // 品种
    var createTime: Long = 0,
    var deviceId: Long = 0,
    var petId: Long = 0,
    var petName: String? = null, // 昵称
    var sex: String? = null,
    var userId: Long = 0,
    var weight: String? = null,
    val breedType: String? = null, // 猫狗
    val birthTimestamp: Long? = null, // 出生日期
) : Serializable
