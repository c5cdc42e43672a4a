/*
 * Reads and writes sim_card_table rows through Room, and builds updateAll and deleteAll on top of
 * the generated queries. updateAll brings the table in line with a new list matched by iccid: it
 * reuses stored mids, writes the list with REPLACE, then removes stored rows that the list no
 * longer contains.
 */
package com.ixvonia.ui.common.data.sim

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixvonia.log.ULog

@Dao
interface SimCardDao {

    @Query("SELECT * from sim_card_table ORDER BY mid ASC")
    fun queryAll(): List<SimCardBean>?

    @Query("SELECT * from sim_card_table ORDER BY mid ASC")
    fun queryLiveData(): LiveData<List<SimCardBean>>

    @Delete
    fun delete(data: SimCardBean)

    @Delete
    fun deleteAllSimCard(users: List<SimCardBean>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SimCardBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<SimCardBean>)

    /**
     * Example: stored rows are A (mid 1) and B (mid 2), and the new list is A and C. A gets mid 1
     * and replaces its row, C keeps a null mid and gets a fresh key, and B is deleted. The passed
     * beans are changed in place, and two null iccids count as a match.
     */
    fun updateAll(dataList: List<SimCardBean>) {
        // only the iccids are logged, the beans carry pin and rootKey
        ULog.d("updateAll simCardList = ${dataList.map { it.iccid }}")
        val oldSimCardList: List<SimCardBean>? = queryAll()
        val deleteSimCardList = ArrayList<SimCardBean>()
        oldSimCardList?.forEach { oldSimCard ->
            var isDelete = true
            dataList.forEach { newSimCard ->
                if (oldSimCard.iccid == newSimCard.iccid) {
                    // The REPLACE insert finds rows by the primary key mid, so this copy is what points
                    // the write at the stored row. If two stored rows share an iccid, the later one's
                    // mid wins.
                    newSimCard.mid = oldSimCard.mid
                    isDelete = false
                }
            }
            if (isDelete) {
                deleteSimCardList.add(oldSimCard)
            }
        }

        // When nothing is stored, there are no mids to copy and no rows to delete, so a plain
        // insert is enough.
        if (oldSimCardList.isNullOrEmpty()) {
            insert(dataList)
        } else {
            insertOrUpdate(dataList)
            if (deleteSimCardList.isNotEmpty()) {
                deleteAllSimCard(deleteSimCardList)
            }
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(data: List<SimCardBean>)

    fun deleteAll() {
        val simCardList = queryAll()
        if (simCardList != null) {
            ULog.d("deleteAll simCard data = ${simCardList.map { it.iccid }}")
            deleteAll(simCardList)
        }
    }

    @Query("DELETE FROM sim_card_table WHERE iccid = :iccid")
    fun deleteByIccid(iccid: String)

    @Delete
    fun deleteAll(data: List<SimCardBean>)

    fun deleteAllAndInsert(values: List<SimCardBean>) {
        deleteAllTable()
        insert(values)
    }

    @Query("DELETE FROM sim_card_table")
    fun deleteAllTable()
}
