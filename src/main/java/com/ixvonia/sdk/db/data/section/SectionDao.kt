/*
 * Stores key and value sections, replaced as a set and read by key.
 */
package com.ixvonia.sdk.db.data.section

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SectionDao {

    @Insert
    fun insert(sectionList: List<Section>)

    @Delete
    fun delete(sectionList: List<Section>)

    /**
     * Calls the no-argument delete, which clears every row, not only the keys in sectionList, then
     * inserts the list.
     */
    fun update(sectionList: List<Section>) {
        delete()
        insert(sectionList)
    }

    @Query("SELECT * FROM section WHERE `key`=:key")
    fun queryLiveData(key: String): LiveData<Section>

    @Query("SELECT * FROM section WHERE `key`=:key")
    fun querySectionIdByKey(key: String): Section?

    @Query("DELETE FROM section")
    fun delete()
}

