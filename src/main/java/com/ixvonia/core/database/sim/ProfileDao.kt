/*
 * Room data-access interface for ota_profile_table. Its inserts replace any row with the same
 * primary key, and its queries and deletes match rows either by iccid or by the whole entity.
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
interface ProfileDao {
    /**
     * 插入或替换数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ProfileBean?)

    /**
     * 插入或替换数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<ProfileBean?>?)


    /**
     * 查询
     */
    @Query("SELECT * FROM ota_profile_table")
    fun queryAll(): List<ProfileBean?>?

    /**
     * 查询
     */
    @Query("SELECT * FROM ota_profile_table")
    fun queryLiveData(): LiveData<List<ProfileBean>>

    /**
     * 查询
     */
    @Query("SELECT * FROM ota_profile_table WHERE iccid = :iccid")
    fun queryByIccid(iccid: String?): List<ProfileBean?>?

    /**
     * 删除指定数据
     */
    @Delete
    fun delete(data: ProfileBean?)

    /**
     * 删除指定数据
     */
    @Delete
    fun deleteAll(data: List<ProfileBean?>?)

    /**
     * 删除指定数据
     */
    @Query("DELETE FROM ota_profile_table WHERE iccid = :iccid")
    fun deleteByIccid(iccid: String?)

    /**
     * 删除所有数据
     */
    @Query("DELETE FROM ota_profile_table")
    fun deleteAllTable()

    /**
     * 更新数据
     */
    @Transaction
    fun updateAllByIccid(
        iccid: String,
        dataList: List<ProfileBean>
    ) {
        ULog.d("updateAll profileList = $dataList")
        // Runs inside one @Transaction, so removing every row with this iccid and inserting
        // dataList either both take effect or neither does. Inserted rows keep their own iccid
        // values, and rows whose mid is null get a new one.
        deleteByIccid(iccid)
        insert(dataList)
    }
}
