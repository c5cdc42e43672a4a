package com.ixvonia.sdk.service.sim.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An OTA SIM as the device reports it: its ICCID and EID, expiry, STK SIM type and in-use state,
 * and the Bluetooth name, PIN and root key used to reach it.
 */
@Parcelize
data class OtaSimBean(
    var iccid: String?,
    var expireTime: Long?,
    var expired: Boolean?,
    var stkSimType: Int?,
    var eid: String?,
    var stkInUseStatus: Int?,
    var btName: String?,
    var pin: String?,
    var rootKey: String?
) : Parcelable
