/*
 * Room access to the Login table, which is read as its first row.
 */
package com.ixvonia.sdk.db.data.login

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface LoginDao {

    @Insert
    fun insert(bean: LoginBean)

    @Update
    fun update(bean: LoginBean)

    @Query("SELECT * FROM login LIMIT 1")
    fun queryLiveData(): LiveData<LoginBean>

    @Query("SELECT * FROM login LIMIT 1")
    fun query(): LoginBean?

    @Query("DELETE FROM login")
    fun delete()
}

