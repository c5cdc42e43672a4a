/*
 * Room entity for one search-history row. Room assigns mid when it is left at 0, and the DAO uses
 * mid to sort entries from newest to oldest.
 */
package com.ixvonia.ui.common.data.search_history

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_search_history")
@Keep
data class SearchHistoryBean(

    var iso2: String,
    var isRegion: Boolean = false,

    @PrimaryKey(autoGenerate = true)
    val mid: Int = 0,

    var searchKey: String? = null,

    var searchKeyType: String? = null, //区分是国家还是地区：COUNTRY、REGION

    var searchValue: String? = null //搜索历史内容，同一ISO2不会有重复

)
