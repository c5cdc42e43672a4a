package com.ixvonia.sdk.db.data.global

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "Global")
data class GlobalBean(
    @PrimaryKey var location: String,
    var sensorsMap: Map<String, String>? = null,
    var section_id: String? = null,
    var streamNo: String? = null
) {
    // Localized name filled in by the view models; not a column.
    @Ignore
    var countryName: String? = null
}
