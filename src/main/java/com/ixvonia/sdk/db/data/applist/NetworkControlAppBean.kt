/*
 * Room table networkControlAppBean, one row per appId. The lang list needs a type converter to be
 * stored.
 */
package com.ixvonia.sdk.db.data.applist

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixvonia.sdk.db.data.LangBean

@Entity(tableName = "networkControlAppBean")
data class NetworkControlAppBean(
    @PrimaryKey var appId: String,
    var tag: String? = null,
    var type: String? = null,
    var imageUrl: String? = null,
    var lang: List<LangBean>? = null
)
