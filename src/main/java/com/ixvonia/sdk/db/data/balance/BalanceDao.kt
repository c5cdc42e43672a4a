/*
 * Holds the balance table, which update leaves with exactly one row: @Transaction joins the delete
 * of every row and the insert of the new bean, so both happen or neither does.
 */
package com.ixvonia.sdk.db.data.balance

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface BalanceDao {

    @Insert
    fun insert(data: BalanceBean)

    @Transaction
    fun update(bean: BalanceBean) {
        delete()
        insert(bean)
    }

    @Query("SELECT * FROM balance LIMIT 1")
    fun queryLiveData(): LiveData<BalanceBean>

    @Query("SELECT * FROM balance LIMIT 1")
    fun query(): BalanceBean?

    @Query("DELETE FROM balance")
    fun delete()
}

