/*
 * Room and Parcelable row for one device, keyed by mid, which Room generates when a bean is
 * inserted with mid null. DeviceDao looks rows up by imei and type, moves the deviceSelect and
 * mallSelect flags between them, and keeps location, curMap and powerSaveSwitchState across its
 * updates.
 */
package com.ixvonia.sdk.db.data.device

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "device")
data class DeviceBean(
    @PrimaryKey(autoGenerate = true) var mid: Int? = null,
    var id: String? = null,
    var imei: String? = null,
    var nickname: String? = null,
    var online: Boolean? = null,
    var iso2: String? = null,
    var mcc: String? = null,
    var createTime: Long? = null,
    var type: String? = null,
    var realNameFlag: String? = null,
    var targetMarket: String? = null,
    var terminalType: String? = null,
    var displayType: String? = null,
    var deviceSelect: Boolean? = null,
    var mallSelect: Boolean? = null,
    var powerSaveSwitchState: Boolean? = null,
    var location: DeviceLocation? = null,
    var curMap: Int = 0,
    var sceneList: List<String>? = null,
    var shareGroupMemberFlag: String? = null
) : Parcelable
