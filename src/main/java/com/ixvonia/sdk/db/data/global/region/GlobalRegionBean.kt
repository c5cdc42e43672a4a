/*
 * Room row keyed by location, with an optional regionName.
 */
package com.ixvonia.sdk.db.data.global.region

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "GlobalRegion")
data class GlobalRegionBean(
    @PrimaryKey var location: String,
    var regionName: String? = null
)
