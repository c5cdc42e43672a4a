/*
 * Room data access for the third_party_esim table, covering reads as LiveData or a plain list,
 * inserts, deletes, and single-column updates that match rows by esim_iccid. updateAll swaps the
 * whole table contents by deleting every row and then inserting the new list inside one
 * transaction.
 */
package com.ixvonia.core.database.sim

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.ixvonia.log.ULog

@Dao
interface ThirdPartyEsimDao {
    @Transaction
    @Query("SELECT * FROM third_party_esim")
    fun queryLiveData(): LiveData<List<ThirdPartyEsimBean>>

    @Transaction
    @Query("SELECT * FROM third_party_esim")
    fun queryAll(): List<ThirdPartyEsimBean>

    @Transaction
    @Query("SELECT * FROM third_party_esim where esim_iccid = :esimIccid")
    fun queryByEsimIccid(esimIccid: String): List<ThirdPartyEsimBean>

    /**
     * REPLACE means a row that clashes on the primary key or a unique column is overwritten
     * instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<ThirdPartyEsimBean>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ThirdPartyEsimBean)

    @Delete
    fun deleteAll(data: List<ThirdPartyEsimBean>)

    @Delete
    fun delete(data: ThirdPartyEsimBean)

    @Query("DELETE FROM third_party_esim")
    fun deleteAllTable()

    fun deleteAll(){
        val thirdPartyEsim = queryAll()
        thirdPartyEsim?.run {
            ULog.d("deleteAll thirdPartyEsim data = $thirdPartyEsim")
            deleteAll(thirdPartyEsim)
        }
    }

    @Query("DELETE FROM third_party_esim where esim_iccid = :esimIccid")
    fun deleteByEsimIccid(esimIccid: String)

    /**
     * Delete and insert run in one transaction, so a failing insert also rolls back the deletion;
     * an empty dataList leaves the table empty.
     */
    @Transaction
    fun updateAll(dataList: List<ThirdPartyEsimBean>) {
        ULog.d("updateAll thirdPartyEsimList = $dataList")
        deleteAll()
        insert(dataList)
    }

    /**
     * No row changes when esimIccid matches nothing; a null isReport writes NULL.
     */
    @Query("UPDATE third_party_esim set is_report = :isReport where esim_iccid = :esimIccid")
    fun updateReport(esimIccid: String, isReport: Int?)

    @Query("UPDATE third_party_esim set enable_time = :enableTime where esim_iccid = :esimIccid")
    fun updateEnableTime(esimIccid: String, enableTime: Long?)

    @Query("UPDATE third_party_esim set esim_name = :esimName where esim_iccid = :esimIccid")
    fun updateEsimName(esimIccid: String, esimName: String)
}
