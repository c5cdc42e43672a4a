/*
 * Room data access for the sl_profile table. It reads profiles sorted by ICCID as a list or as
 * LiveData, writes them with replace-on-conflict, and deletes them one at a time, per ICCID or all
 * together. updateAllByIccid replaces every profile of one ICCID in a single transaction.
 */
package com.ixvonia.sdk.usim.core.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvonia.sdk.usim.core.db.table.ProfileBean

@Dao
interface ProfileDao {

    @Query("select * from sl_profile ORDER  BY ICCID")
    fun queryAll(): MutableList<ProfileBean>

    @Query("select * from sl_profile ORDER  BY ICCID")
    fun queryLiveData(): LiveData<MutableList<ProfileBean>>

    /**
     * REPLACE removes any existing row with the same primary key before inserting, so re-inserting
     * a profile overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: MutableList<ProfileBean>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ProfileBean)

    /**
     * A null iccid is bound as SQL NULL, and "= NULL" matches no row, so the result is an empty
     * list.
     */
    @Query("SELECT * FROM sl_profile WHERE ICCID =:iccid ORDER  BY ICCID")
    fun queryByIccid(iccid: String?): MutableList<ProfileBean>

    @Delete
    fun delete(data: ProfileBean)

    @Delete
    fun deleteAll(data: MutableList<ProfileBean>)

    @Transaction
    fun updateAllByIccid(iccid: String, dataList: MutableList<ProfileBean>) {
        // Deleting first removes profiles of this ICCID that are missing from dataList. The
        // transaction keeps readers from seeing the gap between delete and insert.
        deleteByIccid(iccid)
        insert(dataList)
    }

    @Query("delete from sl_profile")
    fun deleteAllTable()

    @Query("DELETE FROM sl_profile WHERE ICCID =:iccid")
    fun deleteByIccid(iccid: String)

}
