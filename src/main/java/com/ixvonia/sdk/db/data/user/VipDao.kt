/*
 * Room access to the vipInfo table, whose queries each read at most one row of VIP state.
 */
package com.ixvonia.sdk.db.data.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface VipDao {

    @Insert
    fun insert(bean: VipBean)

    @Update
    fun update(bean: VipBean)

    /**
     * Deletes every row first and then inserts, so the table ends with bean as its only row.
     */
    fun updateWithDelete(bean: VipBean) {
        delete()
        insert(bean)
    }

    @Query("SELECT * FROM vipInfo LIMIT 1")
    fun queryLiveData(): LiveData<VipBean>

    @Query("SELECT * FROM vipInfo LIMIT 1")
    fun query(): VipBean?

    @Query("DELETE FROM vipInfo")
    fun delete()
}

