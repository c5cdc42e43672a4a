package com.ixvonia.sdk.db.data.message

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "message", primaryKeys = ["token", "customerId"])
data class MessageBean(
    @ColumnInfo(defaultValue = "") var title: String = "",
    @ColumnInfo(defaultValue = "") var content: String = "",
    var createTime: Long = 0,
    var token: String,
    var messageType: Int = 0,
    @ColumnInfo(defaultValue = "") var ext: String = "",
    var isRead: Boolean = false,
    var customerId: String,
    var url: String? = null,
    var isDelete: Boolean? = null
)
