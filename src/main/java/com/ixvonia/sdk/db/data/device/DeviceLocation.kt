package com.ixvonia.sdk.db.data.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Last known position of a device, kept on its DeviceBean row (stored as text by
 * DeviceLocationConverters).
 */
@Parcelize
data class DeviceLocation(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var time: Long? = null,
    var remoteLatitude: Double? = null,
    var remoteLongitude: Double? = null,
    var remoteTime: Long? = null,
    var addressName: String? = null,
    var addressLanguage: String? = null,
    var address: String? = null,
) : Parcelable
