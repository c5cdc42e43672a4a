/*
 * Room access to the networkControlAppBean table. update replaces the whole table with a new list,
 * and queryLiveData() lets observers see the rows again after each such change.
 */
package com.ixvonia.sdk.db.data.applist

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface NetworkControlAppDao {

    @Insert
    fun insert(data: List<NetworkControlAppBean>)

    @Delete
    fun delete(data: List<NetworkControlAppBean>)

    /**
     * Delete and insert run in one transaction, so readers never see the table empty in between. A
     * duplicate appId in data aborts the insert and rolls back the delete too.
     */
    @Transaction
    fun update(data: List<NetworkControlAppBean>) {
        delete(query())
        insert(data)
    }

    @Query("SELECT * FROM networkControlAppBean")
    fun queryLiveData(): LiveData<List<NetworkControlAppBean>>

    @Query("SELECT * FROM networkControlAppBean WHERE type=:type")
    fun queryLiveData(type: String): List<NetworkControlAppBean>

    @Query("SELECT * FROM networkControlAppBean")
    fun query(): List<NetworkControlAppBean>

    @Query("SELECT * FROM networkControlAppBean WHERE appId=:appId LIMIT 1")
    fun queryLiveDataByAppId(appId: String): NetworkControlAppBean?
}

