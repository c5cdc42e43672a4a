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
    var isDelete: Boolean? = false
) {
    /** A message of the push list: [messageId] is stored as the token, [userId] as the customer id. */
    constructor(
        title: String = "",
        message: String = "",
        time: Long,
        messageId: String,
        messageType: Int = 0,
        ext: String = "",
        userId: String,
        url: String? = null
    ) : this(title = title, content = message, createTime = time, token = messageId,
        messageType = messageType, ext = ext, customerId = userId, url = url)

    /** The id of the pushed message (the token column). */
    val messageId: String
        get() = token

    /** Whether the message is marked deleted (the isDelete column). */
    var delete: Boolean
        get() = isDelete == true
        set(value) { isDelete = value }
}
