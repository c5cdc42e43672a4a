/*
 * Pet and owner details of a device within a scene.
 */
package com.ixvonia.sdk.db.data.scene

import androidx.room.Entity

/**
 * Keyed by imei plus scene, so one device has a row for each scene it is in.
 */
@Entity(tableName = "scene_device", primaryKeys = ["imei", "scene"])
data class SceneDeviceBean(
    var age: Int? = null,
    var avatar: String? = null,
    var breed: String? = null,
    var createTime: Long? = null,
    var deviceId: Long? = null,
    var petId: Long? = null,
    var petName: String? = null,
    var sex: String? = null,
    var userId: Long? = null,
    var weight: String? = null,
    var imei: String,
    var scene: String,
    var breedType: String? = null,
    var birthTimestamp: Long? = null
)
