/*
 * Keeps one last-user row: update replaces it, reads take the first row.
 */
package com.ixvonia.sdk.db.data.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface LastUserDao {

    @Insert
    fun insert(bean: LastUserBean)

    @Query("SELECT * FROM lastUser limit 1")
    fun queryLiveData(): LiveData<LastUserBean>

    @Query("SELECT * FROM lastUser limit 1")
    fun query(): LastUserBean?

    @Query("DELETE FROM lastUser")
    fun delete()

    @Transaction
    fun update(bean: LastUserBean) {
        delete()
        insert(bean)
    }
}

