/*
 * Holds the mifi table; update deletes every row and then inserts bean as two separate writes,
 * leaving that one bean.
 */
package com.ixvonia.sdk.db.data.device

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface MifiInfoDao {

    @Insert
    fun insert(data: MifiInfoBean)

    fun update(bean: MifiInfoBean) {
        delete()
        insert(bean)
    }

    @Query("SELECT * FROM mifi LIMIT 1")
    fun queryLiveData(): LiveData<MifiInfoBean>

    @Query("SELECT * FROM mifi LIMIT 1")
    fun query(): MifiInfoBean?

    @Query("DELETE FROM mifi")
    fun delete()
}

