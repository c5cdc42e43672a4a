/*
 * Room row of vpnQueryOrgPara: one optional value per paramCode key.
 */
package com.ixvonia.sdk.db.data.vpn

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vpnQueryOrgPara")
data class VPNQueryParaOrgBean(
    @PrimaryKey var paramCode: String,
    var paramValue: String? = null
)
