/*
 * Keeps the stored payment address: updateWithDelete replaces the table's content with one bean,
 * and reads take the first row or the one for a user and country.
 */
package com.ixvonia.sdk.db.data.pay.cyspay

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface CysPayDao {

    @Insert
    fun insert(bean: CysPayBean)

    @Update
    fun update(bean: CysPayBean)

    /**
     * Clears every row before inserting, so afterwards only bean remains.
     */
    fun updateWithDelete(bean: CysPayBean) {
        delete()
        insert(bean)
    }

    @Query("SELECT * FROM CysPayParams LIMIT 1")
    fun queryLiveData(): LiveData<CysPayBean>

    @Query("SELECT * FROM CysPayParams LIMIT 1")
    fun query(): CysPayBean?

    @Query("SELECT * FROM CysPayParams WHERE userId = :userId And addressCountry = :addressCountry LIMIT 1")
    fun queryById(userId: String?, addressCountry: String?): CysPayBean?

    @Query("DELETE FROM CysPayParams")
    fun delete()
}

