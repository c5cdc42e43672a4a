/*
 * Keeps the payment method list, replaced as a whole and read as a list or LiveData.
 */
package com.ixvonia.sdk.db.data.param_info.pay

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PayTypeDao {

    @Insert
    fun insert(data: List<PayTypeBean>)

    @Delete
    fun delete(data: List<PayTypeBean>)

    /**
     * Deletes every stored row, then inserts data, so the table ends as exactly that list.
     */
    fun update(data: List<PayTypeBean>) {
        delete(query())
        insert(data)
    }

    @Query("SELECT * FROM payType")
    fun queryToData(): LiveData<List<PayTypeBean>>

    @Query("SELECT * FROM payType")
    fun query(): List<PayTypeBean>
}

