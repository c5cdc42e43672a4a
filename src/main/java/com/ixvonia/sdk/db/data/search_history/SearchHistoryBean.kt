/*
 * One search history entry for a country iso2 or a searched value.
 */
package com.ixvonia.sdk.db.data.search_history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SearchHistory")
data class SearchHistoryBean(
    var iso2: String,
    @ColumnInfo(defaultValue = "0") var isRegion: Boolean = false,
    @PrimaryKey(autoGenerate = true) var mid: Int = 0,
    var searchKey: String? = null,
    var searchKeyType: String? = null,
    var searchValue: String? = null
)
