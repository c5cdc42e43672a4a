/*
 * Keeps the stored user, read as the first row or LiveData of it, null when the table is empty.
 */
package com.ixvonia.sdk.db.data.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {

    @Insert
    fun insert(bean: UserBean)

    @Update
    fun update(bean: UserBean)

    /**
     * Clears all rows, then inserts bean, so only it remains.
     */
    fun updateWithDelete(bean: UserBean) {
        delete()
        insert(bean)
    }

    @Query("SELECT * FROM user LIMIT 1")
    fun queryLiveData(): LiveData<UserBean?>

    @Query("SELECT * FROM user LIMIT 1")
    fun query(): UserBean?

    @Query("DELETE FROM user")
    fun delete()
}

