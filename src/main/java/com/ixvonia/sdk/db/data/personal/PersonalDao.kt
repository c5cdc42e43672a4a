/*
 * Reads and writes the stored profile, read as the first row or its LiveData.
 */
package com.ixvonia.sdk.db.data.personal

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PersonalDao {

    @Insert
    fun insert(bean: PersonalBean)

    @Update
    fun update(bean: PersonalBean)

    /**
     * Deletes all rows, then inserts bean, so only it remains.
     */
    fun updateWithDelete(bean: PersonalBean) {
        delete()
        insert(bean)
    }

    @Query("SELECT * FROM personal LIMIT 1")
    fun queryLiveData(): LiveData<PersonalBean>

    @Query("SELECT * FROM personal LIMIT 1")
    fun query(): PersonalBean?

    @Query("DELETE FROM personal")
    fun delete()
}

