/*
 * Room row keyed by type, holding a list of LangBean entries in one column.
 */
package com.ixvonia.sdk.db.data.apptype

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixvonia.sdk.db.data.LangBean

@Entity(tableName = "networkControlTypeBean")
data class NetworkControlTypeBean(
    @PrimaryKey var type: String,
    var lang: List<LangBean>? = null
)
