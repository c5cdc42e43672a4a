/*
 * Room access to the message table: inserts that overwrite rows on a key clash, updates, deletes,
 * and reads mostly scoped to one customerId and the isDelete flag, newest createTime first. Reads
 * return lists, a paging DataSource.Factory or LiveData that Room re-emits when the table changes;
 * flags are set by token or by customer, and two bulk deletes prune rows by token list or by age.
 */
package com.ixvonia.sdk.db.data.message

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MessageDao {

    /**
     * REPLACE deletes any row that clashes on a key and inserts the new one; the result is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(message: MessageBean): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessageList(messageList: List<MessageBean>): List<Long>

    @Delete
    fun deleteMessage(message: MessageBean): Int

    @Update
    fun updateMessage(message: MessageBean)

    /**
     * A null customerId matches no row, because = NULL is never true in SQL; the same holds for
     * every nullable parameter here.
     */
    @Query("SELECT * FROM message WHERE customerId = :customerId")
    fun queryAllMessage(customerId: String?): List<MessageBean>

    @Query("SELECT * FROM message WHERE customerId = :customerId AND isDelete = :isDelete ORDER BY createTime DESC")
    fun queryAllMessageDataSource(customerId: String?, isDelete: Boolean): DataSource.Factory<Int, MessageBean>

    @Query("SELECT * FROM message WHERE isDelete = :isDelete AND isRead = :isRead ORDER BY createTime DESC")
    fun queryAllMessages(isDelete: Boolean, isRead: Boolean): LiveData<List<MessageBean>>

    /**
     * Returns at most limited rows, newest first; in SQLite a negative LIMIT means no limit.
     */
    @Query("SELECT * FROM message WHERE customerId = :customerId AND isDelete = :isDelete ORDER BY createTime DESC LIMIT :limited ")
    fun queryNewMessages(isDelete: Boolean, customerId: String?, limited: Int): LiveData<List<MessageBean>>

    @Query("SELECT * FROM message WHERE customerId = :customerId AND token = :token")
    fun obsMessage(token: String?, customerId: String?): LiveData<MessageBean>

    @Query("SELECT * FROM message WHERE customerId = :customerId AND token = :token")
    fun queryMessage(token: String?, customerId: String?): MessageBean?

    @Query("SELECT COUNT(*) From message WHERE customerId = :customId AND isRead = 0 AND isDelete = :isDelete")
    fun queryUnReadMessageCount(customId: String?, isDelete: Boolean): LiveData<Int>

    @Query("SELECT * FROM message WHERE token =:token AND customerId = :customId AND isDelete = :isDelete")
    fun queryMessageList(token: String?, customId: String?, isDelete: Boolean = false): List<MessageBean>

    @Query("SELECT * FROM message WHERE customerId = :customId AND isDelete = :isDelete")
    fun queryMessageList(customId: String?, isDelete: Boolean): List<MessageBean>

    @Query("SELECT * FROM message WHERE customerId = :customId AND isDelete = :isDelete AND messageType = :messageType")
    fun queryMessageListByMessageType(customId: String?, messageType: Int, isDelete: Boolean): List<MessageBean>

    /**
     * Keeps only the customer's rows whose token is in msgIdList and deletes the rest; returns the
     * number of rows removed.
     */
    @Query("Delete FROM message WHERE customerId = :customId AND token NOT IN (:msgIdList)")
    fun deleteInvalidMessageList(customId: String?, msgIdList: List<String>): Int

    /**
     * With targetTime 1500 a row at 1000 is removed and one at 1500 stays; a null createTime is
     * never below it, so such rows stay.
     */
    @Query("Delete FROM message WHERE customerId = :customId AND createTime < :targetTime")
    fun deleteInvalidTimeMessage(customId: String?, targetTime: Long): Int

    /**
     * Matches on token alone, so rows of every customer with that token change.
     */
    @Query("UPDATE message SET isRead = :isRead WHERE token = :messageId")
    fun updateMessageToRead(messageId: String?, isRead: Boolean = true)

    @Query("UPDATE message SET isRead = :isRead WHERE customerId = :customId")
    fun updateAllMessageToRead(customId: String?, isRead: Boolean)

    @Query("UPDATE message SET isDelete = :isDelete WHERE token = :messageId")
    fun updateMessageToDelete(messageId: String?, isDelete: Boolean = true)
}

