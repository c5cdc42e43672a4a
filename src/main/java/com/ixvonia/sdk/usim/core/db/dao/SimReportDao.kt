/*
 * Room data access for the usim_report table. Most reads and the bulk deleteAll() cover only rows
 * with a non-null ICCID and PORT_ID 0. deleteAllTable clears the whole table, and
 * deleteByEsimIccid removes one ICCID on a given port.
 */
package com.ixvonia.sdk.usim.core.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvonia.sdk.usim.core.db.table.SimReportBean

@Dao
interface SimReportDao {
    /**
     * Rows with a null ICCID or with PORT_ID other than 0 never appear here.
     */
    @Query("select * from usim_report WHERE ICCID IS NOT NULL AND PORT_ID =0")
    fun queryAll(): MutableList<SimReportBean>?

    @Query("select * from usim_report  WHERE ICCID IS NOT NULL AND PORT_ID =0")
    fun queryLiveData(): LiveData<MutableList<SimReportBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: MutableList<SimReportBean>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SimReportBean)

    @Delete
    fun delete(data: SimReportBean)

    @Delete
    fun deleteAll(data: MutableList<SimReportBean>)

    @Transaction
    fun updateAll(dataList: MutableList<SimReportBean>) {
        // Replaces only the PORT_ID 0 rows that have an ICCID. Other reports survive, and the
        // transaction makes the delete and insert atomic.
        deleteAll()
        insert(dataList)
    }

    fun deleteAll() {
        val list = queryAll()
        list?.let {
            deleteAll(list)
        }
    }

    @Query("delete from usim_report")
    fun deleteAllTable()

    /**
     * activateType is matched against PORT_ID. A null esimIccid compares with "=", so no row is
     * deleted.
     */
    @Query("delete from usim_report where ICCID = :esimIccid AND PORT_ID = :activateType")
    fun deleteByEsimIccid(esimIccid:String?,activateType:Int)
}
