/*
 * Reads and replaces the networkControlTypeBean rows. update reads every row with query, deletes
 * them by their type key and inserts the new list, as two separate writes.
 */
package com.ixvonia.sdk.db.data.apptype

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NetworkControlTypeDao {

    @Insert
    fun insert(data: List<NetworkControlTypeBean>)

    @Delete
    fun delete(data: List<NetworkControlTypeBean>)

    fun update(data: List<NetworkControlTypeBean>) {
        delete(query())
        insert(data)
    }

    @Query("SELECT * FROM networkControlTypeBean")
    fun queryLiveData(): LiveData<List<NetworkControlTypeBean>>

    /**
     * type is the key, so this list holds at most one element and is empty when no row has that
     * type.
     */
    @Query("SELECT * FROM networkControlTypeBean WHERE type=:type")
    fun queryLiveData(type: String): LiveData<List<NetworkControlTypeBean>>

    @Query("SELECT * FROM networkControlTypeBean")
    fun query(): List<NetworkControlTypeBean>
}

