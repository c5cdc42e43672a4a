/*
 * Keeps GlobalRegion rows keyed by location; update clears the table and inserts the new list, as
 * two separate writes.
 */
package com.ixvonia.sdk.db.data.global.region

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface GlobalRegionDao {

    @Insert
    fun insert(data: List<GlobalRegionBean>)

    fun update(data: List<GlobalRegionBean>) {
        delete()
        insert(data)
    }

    @Query("SELECT * FROM GlobalRegion")
    fun queryLiveData(): LiveData<List<GlobalRegionBean>>

    /**
     * A negative limitSize means no limit in SQLite, and 0 returns no rows.
     */
    @Query("SELECT * FROM GlobalRegion limit :limitSize")
    fun queryLiveData(limitSize: Int): LiveData<List<GlobalRegionBean>>

    @Query("SELECT * FROM GlobalRegion WHERE location !=:location")
    fun queryWithoutLocationLiveData(location: String?): LiveData<List<GlobalRegionBean>>

    @Query("SELECT * FROM GlobalRegion")
    fun query(): List<GlobalRegionBean>

    /**
     * No LIMIT: when several rows share the name, the first row returned is used; a null name
     * matches nothing.
     */
    @Query("SELECT * FROM GlobalRegion WHERE regionName =:name")
    fun queryByName(name: String?): GlobalRegionBean?

    @Query("SELECT * FROM GlobalRegion WHERE location=:location LIMIT 1")
    fun queryGlobalRegionByIso2(location: String?): GlobalRegionBean?

    @Query("DELETE FROM GlobalRegion")
    fun delete()
}

