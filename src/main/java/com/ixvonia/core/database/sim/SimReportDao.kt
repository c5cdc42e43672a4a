/*
 * Room data access for the simReport table. It reads rows as a plain list or as observable
 * LiveData, inserts rows that replace rows with the same key, and deletes rows singly, in bulk, or
 * by eSIM and activation type. updateAll clears the table and inserts the new list inside one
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
import com.ixvonia.log.ULog

@Dao
interface SimReportDao {

    @Query("select * from simReport")
    fun queryLiveData(): LiveData<List<SimReportBean>>

    @Query("select * from simReport")
    fun queryAll(): List<SimReportBean>

    /**
     * A row whose mid matches an existing row overwrites it, and a null mid gets a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<SimReportBean>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SimReportBean)

    @Delete
    fun delete(data: SimReportBean)

    @Query("delete from simReport")
    fun deleteAllTable()

    @Delete
    fun deleteAll(data: List<SimReportBean>)

    /**
     * Rows whose activateType is NULL never match, because SQL equality with NULL is not true.
     */
    @Query("DELETE FROM simReport WHERE esimIccid = :esimIccid AND activateType = :activateType")
    fun deleteByEsimIccid(esimIccid: String, activateType: Int)

    fun deleteAll(){
        val simReport = queryAll()
        if (simReport != null) {
            ULog.d("deleteAll simPacket data = $simReport")
            deleteAll(simReport);
        }
    }
    /**
     * 先删除后重置数据---将简报表全部数据清空后，重新将整理后的数据插入
     */
    @Transaction
    fun updateAll(dataList: List<SimReportBean>) {
        ULog.d("updateAll simReportList = $dataList")
        // Because of @Transaction, this delete and the insert below commit together. If the insert
        // fails, the cleared rows are restored.
        deleteAll()
        insert(dataList)
    }

}
