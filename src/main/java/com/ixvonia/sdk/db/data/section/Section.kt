/*
 * A string value stored under a unique key.
 */
package com.ixvonia.sdk.db.data.section

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "section")
data class Section(
    @PrimaryKey var key: String,
    var value: String? = null
)
