/*
 * Keeps the Global rows keyed by location; update clears the table with one DELETE and inserts the
 * new list, as two separate writes.
 */
package com.ixvonia.sdk.db.data.global

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface GlobalDao {

    @Insert
    fun insert(data: List<GlobalBean>)

    fun update(data: List<GlobalBean>) {
        delete()
        insert(data)
    }

    @Query("SELECT * FROM global")
    fun queryLiveData(): LiveData<List<GlobalBean>>

    /**
     * A negative limitSize means no limit in SQLite, and 0 returns no rows.
     */
    @Query("SELECT * FROM global limit :limitSize")
    fun queryLiveData(limitSize: Int): LiveData<List<GlobalBean>>

    @Query("SELECT * FROM global WHERE location !=:location")
    fun queryWithoutLocationLiveData(location: String?): LiveData<List<GlobalBean>>

    @Query("SELECT * FROM global")
    fun query(): List<GlobalBean>

    @Query("DELETE FROM global")
    fun delete()
}

