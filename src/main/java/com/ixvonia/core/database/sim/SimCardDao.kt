/*
 * Room data-access interface for sim_card_table, with default methods that sync the table with a
 * new list of cards matched by iccid. The list insert ignores conflicts, while insertOrUpdate
 * replaces them.
 */
package com.ixvonia.core.database.sim

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvonia.log.ULog

/**
 * Sim 数据
 *
 */
@Dao
interface SimCardDao {

    /**
     * 查询
     */
    @Query("SELECT * FROM sim_card_table")
    fun queryAll(): List<SimCardBean>?

    /**
     * 查询
     */
    @Query("SELECT * FROM sim_card_table")
    fun queryLiveData(): LiveData<List<SimCardBean>>

    /**
     * 查询
     */
    @Query("SELECT * FROM sim_card_table WHERE iccid = :iccid limit 0,1")
    fun queryByIccid(iccid: String): SimCardBean?

    /**
     * 插入或替换数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SimCardBean?)

    /**
     * 插入或替换数据
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: List<SimCardBean>)

    /**
     * 删除指定数据
     */
    @Delete
    fun delete(data: SimCardBean?)

    /**
     * 删除指定数据
     */
    @Delete
    fun deleteAll(data: List<SimCardBean>)

    /**
     * 删除所有数据
     */
    @Query("DELETE FROM sim_card_table")
    fun deleteAllTable()

    /**
     * 根据iccid删除指定项
     */
    @Query("DELETE FROM sim_card_table WHERE iccid = :iccid")
    fun deleteByIccid(iccid: String)

    /**
     * 删除指定数据
     */
    @Delete
    fun deleteAllSimCard (users: List<SimCardBean?>?)

    /**
     * 删除所有数据
     */
    fun deleteAll() {
        // Deletes row by row through @Delete, which matches on the mid primary key. A null result
        // from queryAll deletes nothing.
        val queryAll = queryAll()
        queryAll?.let {
            ULog.d("deleteAll simCard data = $it")
            deleteAll(it)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(data: List<SimCardBean>)


    fun updateAll(dataList: List<SimCardBean>) {
        ULog.d("updateAll simCardList = $dataList")
        val bean = queryAll()
        val delete: MutableList<SimCardBean> = ArrayList()

        // 已有记录沿用本地的 mid，新数据中没有的记录收集起来待删除
        bean?.forEach { item1 ->
            var flag = false
            dataList.forEach { item2 ->
                if (item1.iccid == item2.iccid) {
                    // Reusing the local mid lets the REPLACE insert overwrite that row instead of
                    // adding a second row for the same iccid. If several local rows share an
                    // iccid, the last match wins.
                    item2.mid = item1.mid
                    flag = true
                }
            }
            if (!flag) {
                delete.add(item1)
            }
        }

        // Example: local rows A (mid 1) and B (mid 2) with a new list of A and C leave A
        // overwritten as mid 1, C inserted with a new mid and B deleted. An empty table goes
        // straight to the ignoring insert.
        if (bean != null && bean.isNotEmpty()) {
            insertOrUpdate(dataList)
            // 删除本地有但新数据中没有的记录
            if (delete.isNotEmpty()) {
                deleteAllSimCard(delete)
            }
            return
        }
        insert(dataList)
    }

    fun deleteAllAndInsert(values: List<SimCardBean>) {
        // The table is empty after this, so the ignoring insert skips only rows that clash with
        // each other on mid.
        deleteAllTable()
        insert(values)
    }
}
