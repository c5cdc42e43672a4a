/*
 * Room row of vpnQueryDevicePara: one optional value per paramCode key.
 */
package com.ixvonia.sdk.db.data.vpn

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vpnQueryDevicePara")
data class VPNQueryParaDeviceBean(
    @PrimaryKey var paramCode: String,
    var paramValue: String? = null
)
